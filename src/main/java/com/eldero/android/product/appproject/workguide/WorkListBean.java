/*
 * Holds one row of the work list as string fields with getters and setters. Unlike WorkDetailBean,
 * its setters store values exactly as given, with no trimming, so null is accepted and kept and
 * whitespace is preserved. It is marked @Keep but is not Serializable. The list screen passes
 * field_52 and field_279 of a tapped row to WorkDetailActivity.start.
 */
package com.eldero.android.product.appproject.workguide;

import android.support.annotation.Keep;

@Keep
public class WorkListBean {

    private String field_386;	//（String）标识
    private String field_52;	//（String）办理项名称
    private String field_67;	//（String）办理项类型
    private String field_71;	//（String）办理项等级
    private String field_73;
    private String field_55;	//（String）承诺时限
    private String field_102;	//（String）办事次数
    private String field_107;	//（String）法定时限
    private String field_105;	//（String）收费收件
    private String field_108;	//（String）咨询电话
    private String field_334;	//（String）服务时间
    private String field_335;	//（String）困难与建议投诉电话
    private String field_109;	//（String）监督投诉电话
    private String field_60;	//（String）办理结果
    private String field_62;	//（String）办理地址
    private String field_76;	//（String）办事单位
    private String field_338;	//（String）E - mail
    private String field_104;	//（String）受理条件
    private String vc_name;         //事项名
    private String field_279;       //事项标识

    /**
     * Every field starts as null, and each getter returns the stored value unchanged.
     */
    public String getField_102() {
        return field_102;
    }

    public String getField_104() {
        return field_104;
    }

    public String getField_105() {
        return field_105;
    }

    public String getField_107() {
        return field_107;
    }

    public String getField_108() {
        return field_108;
    }

    public String getField_109() {
        return field_109;
    }

    public String getField_279() {
        return field_279;
    }

    public String getField_334() {
        return field_334;
    }

    public String getField_335() {
        return field_335;
    }

    public String getField_338() {
        return field_338;
    }

    public String getField_386() {
        return field_386;
    }

    public String getField_52() {
        return field_52;
    }

    public String getField_55() {
        return field_55;
    }

    public String getField_60() {
        return field_60;
    }

    public String getField_62() {
        return field_62;
    }

    public String getField_67() {
        return field_67;
    }

    public String getField_71() {
        return field_71;
    }

    public String getField_73() {
        return field_73;
    }

    public String getField_76() {
        return field_76;
    }

    public String getVc_name() {
        return vc_name;
    }

    /**
     * Stores the value as given; the matching WorkDetailBean setter would trim it and would throw
     * on null.
     */
    public void setField_102(String field_102) {
        this.field_102 = field_102;
    }

    public void setField_104(String field_104) {
        this.field_104 = field_104;
    }

    public void setField_105(String field_105) {
        this.field_105 = field_105;
    }

    public void setField_107(String field_107) {
        this.field_107 = field_107;
    }

    public void setField_108(String field_108) {
        this.field_108 = field_108;
    }

    public void setField_109(String field_109) {
        this.field_109 = field_109;
    }

    /**
     * field_279 and field_52 of the tapped row go straight to WorkDetailActivity.start, so a null
     * or untrimmed value here reaches that call unchanged.
     */
    public void setField_279(String field_279) {
        this.field_279 = field_279;
    }

    public void setField_334(String field_334) {
        this.field_334 = field_334;
    }

    public void setField_335(String field_335) {
        this.field_335 = field_335;
    }

    public void setField_338(String field_338) {
        this.field_338 = field_338;
    }

    public void setField_386(String field_386) {
        this.field_386 = field_386;
    }

    public void setField_52(String field_52) {
        this.field_52 = field_52;
    }

    public void setField_55(String field_55) {
        this.field_55 = field_55;
    }

    public void setField_60(String field_60) {
        this.field_60 = field_60;
    }

    public void setField_62(String field_62) {
        this.field_62 = field_62;
    }

    public void setField_67(String field_67) {
        this.field_67 = field_67;
    }

    public void setField_71(String field_71) {
        this.field_71 = field_71;
    }

    public void setField_73(String field_73) {
        this.field_73 = field_73;
    }

    public void setField_76(String field_76) {
        this.field_76 = field_76;
    }

    public void setVc_name(String vc_name) {
        this.vc_name = vc_name;
    }
}
