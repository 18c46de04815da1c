/*
 * Holds the detail record of one work item: many plain string fields, a name, lists of materials,
 * questions and fees, and one Lct object with flag, picture and words. Every string setter, in the
 * outer class and in each nested class, trims its argument before storing it. The list and Lct
 * setters store the given reference as is. The class and its nested types are all Serializable and
 * marked @Keep, so the whole object graph can go through Java serialization and shrinking tools
 * keep these class and member names.
 */
package com.eldero.android.product.appproject.workguide;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class WorkDetailBean implements Serializable {

    /**
     * The three lists and lct start as empty objects, so getters on a new bean return non-null
     * values until a setter replaces them; the setters accept any reference, including null.
     */
    private ArrayList<Material> materials = new ArrayList<>();
    private ArrayList<Question> questions = new ArrayList<>();
    private ArrayList<Fee> fees = new ArrayList<>();
    private Lct lct = new Lct();
    /**
     * The scalar strings have no initial value, unlike the fields of the nested classes, so each
     * getter returns null until its setter runs.
     */
    private String vc_name;
    private String field_52;
    private String field_67;
    private String field_71;
    private String field_73;
    private String field_55;
    private String field_102;
    private String field_107;
    private String field_105;
    private String field_108;
    private String field_386;
    private String field_334;
    private String field_335;
    private String field_109;
    private String field_50;
    private String field_104;
    private String field_60;
    private String field_62;
    private String field_64;
    private String field_94;
    private String field_75;
    private String field_74;
    private String field_76;
    private String field_77;
    private String field_338;
    private String field_114;
    private String field_279;
    private String field_121;

    /**
     * Every field here defaults to the empty string, so getters return "" rather than null for
     * values never set.
     */
    @Keep
    public static class Material implements Serializable {
        private String MaterialName = "";//（String）材料名称
        private String MaterialType = "";//（String）材料类型
        private String IsNeed = "";//（String）是否必须
        private String SourceType = "";//（String）来源渠道
        private String PageNum = "";//（String）页码
        private String PageFormat = "";//（String）页面格式
        private String ExampleGuid = "";//（String）标识
        private String ByLaw = "";//（String）法律依据
        private String FillExplian = "";//（String）材料填报样例
        private String AcceptStand = "";//（String）受理标准

        public String getAcceptStand() {
            return AcceptStand;
        }

        public String getByLaw() {
            return ByLaw;
        }

        public String getExampleGuid() {
            return ExampleGuid;
        }

        public String getFillExplian() {
            return FillExplian;
        }

        public String getIsNeed() {
            return IsNeed;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public String getMaterialType() {
            return MaterialType;
        }

        public String getPageFormat() {
            return PageFormat;
        }

        public String getPageNum() {
            return PageNum;
        }

        public String getSourceType() {
            return SourceType;
        }

        public void setAcceptStand(String acceptStand) {
            // Like every setter in this class, trims before storing, so " A1 " is kept as "A1" and
            // an all-whitespace value becomes "". Because trim is called on the argument, a null
            // argument throws NullPointerException; callers must pass a non-null string.
            AcceptStand = acceptStand.trim();
        }

        public void setByLaw(String byLaw) {
            ByLaw = byLaw.trim();
        }

        public void setExampleGuid(String exampleGuid) {
            ExampleGuid = exampleGuid.trim();
        }

        public void setFillExplian(String fillExplian) {
            FillExplian = fillExplian.trim();
        }

        public void setIsNeed(String isNeed) {
            IsNeed = isNeed.trim();
        }

        public void setMaterialName(String materialName) {
            MaterialName = materialName.trim();
        }

        public void setMaterialType(String materialType) {
            MaterialType = materialType.trim();
        }

        public void setPageFormat(String pageFormat) {
            PageFormat = pageFormat.trim();
        }

        public void setPageNum(String pageNum) {
            PageNum = pageNum.trim();
        }

        public void setSourceType(String sourceType) {
            SourceType = sourceType.trim();
        }
    }

    /**
     * Follows the Material pattern with five fields: empty-string defaults and setters that trim
     * and need a non-null argument.
     */
    @Keep
    public static class Fee implements Serializable {
        private String FeeName = "";
        private String FeeStand = "";
        private String ByLaw = "";
        private String IsDesc = "";
        private String DescExplain = "";

        public String getByLaw() {
            return ByLaw;
        }

        public String getDescExplain() {
            return DescExplain;
        }

        public String getFeeName() {
            return FeeName;
        }

        public String getFeeStand() {
            return FeeStand;
        }

        public String getIsDesc() {
            return IsDesc;
        }

        public void setByLaw(String byLaw) {
            ByLaw = byLaw.trim();
        }

        public void setDescExplain(String descExplain) {
            DescExplain = descExplain.trim();
        }

        public void setFeeName(String feeName) {
            FeeName = feeName.trim();
        }

        public void setFeeStand(String feeStand) {
            FeeStand = feeStand.trim();
        }

        public void setIsDesc(String isDesc) {
            IsDesc = isDesc.trim();
        }
    }

    /**
     * Unlike Material and Fee, both fields start with no value, so getQuestion and getAnswer
     * return null until set.
     */
    @Keep
    public static class Question implements Serializable {
        /**
         * The field shares its name with the enclosing class; Java keeps field and type names
         * apart, so both resolve without a clash.
         */
        private String Question;
        private String Answer;

        public String getAnswer() {
            return Answer;
        }

        public String getQuestion() {
            return Question;
        }

        public void setAnswer(String answer) {
            Answer = answer.trim();
        }

        public void setQuestion(String question) {
            Question = question.trim();
        }
    }

    /**
     * Fields default to "" and the setters trim, as in the other nested types.
     */
    @Keep
    public static class Lct implements Serializable {
        private String flag = ""; //（String）流程标志
        private String picture = ""; //（String）流程图片
        private String words = ""; //（String）流程文字

        public String getFlag() {
            return flag;
        }

        public String getPicture() {
            return picture;
        }

        public String getWords() {
            return words;
        }

        public void setFlag(String flag) {
            this.flag = flag.trim();
        }

        public void setPicture(String picture) {
            this.picture = picture.trim();
        }

        public void setWords(String words) {
            this.words = words.trim();
        }
    }

    /**
     * Returns the bean's own list, not a copy, so changes a caller makes to it are visible through
     * the bean.
     */
    public ArrayList<Fee> getFees() {
        return fees;
    }

    /**
     * The scalar getters return the stored value, already trimmed if a setter ran, or null if none
     * did.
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

    public String getField_114() {
        return field_114;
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

    public String getField_50() {
        return field_50;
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

    public String getField_64() {
        return field_64;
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

    public String getField_74() {
        return field_74;
    }

    public String getField_75() {
        return field_75;
    }

    public String getField_76() {
        return field_76;
    }

    public String getField_77() {
        return field_77;
    }

    public String getField_94() {
        return field_94;
    }

    public Lct getLct() {
        return lct;
    }

    public ArrayList<Material> getMaterials() {
        return materials;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public String getVc_name() {
        return vc_name;
    }

    /**
     * Stores the caller's list reference without copying it or trimming its entries, so later
     * edits to that list show through; passing null makes getFees return null.
     */
    public void setFees(ArrayList<Fee> fees) {
        this.fees = fees;

    }

    public void setField_102(String field_102) {
        // Drops surrounding whitespace, so " 3 " is stored as "3"; a null argument throws
        // NullPointerException from trim.
        this.field_102 = field_102.trim();
    }

    public void setField_104(String field_104) {
        this.field_104 = field_104.trim();
    }

    public void setField_105(String field_105) {
        this.field_105 = field_105.trim();
    }

    public void setField_107(String field_107) {
        this.field_107 = field_107.trim();
    }

    public void setField_108(String field_108) {
        this.field_108 = field_108.trim();
    }

    public void setField_109(String field_109) {
        this.field_109 = field_109.trim();
    }

    public void setField_114(String field_114) {
        this.field_114 = field_114.trim();
    }

    public void setField_279(String field_279) {
        this.field_279 = field_279.trim();
    }

    public void setField_334(String field_334) {
        this.field_334 = field_334.trim();
    }

    public void setField_335(String field_335) {
        this.field_335 = field_335.trim();
    }

    public void setField_338(String field_338) {
        this.field_338 = field_338.trim();
    }

    public void setField_386(String field_386) {
        this.field_386 = field_386.trim();
    }

    public void setField_50(String field_50) {
        this.field_50 = field_50.trim();
    }

    public void setField_52(String field_52) {
        this.field_52 = field_52.trim();
    }

    public void setField_55(String field_55) {
        this.field_55 = field_55.trim();
    }

    public void setField_60(String field_60) {
        this.field_60 = field_60.trim();
    }

    public void setField_62(String field_62) {
        this.field_62 = field_62.trim();
    }

    public void setField_64(String field_64) {
        this.field_64 = field_64.trim();
    }

    public void setField_67(String field_67) {
        this.field_67 = field_67.trim();
    }

    public void setField_71(String field_71) {
        this.field_71 = field_71.trim();
    }

    public void setField_73(String field_73) {
        this.field_73 = field_73.trim();
    }

    public void setField_74(String field_74) {
        this.field_74 = field_74.trim();
    }

    public void setField_75(String field_75) {
        this.field_75 = field_75.trim();
    }

    public void setField_76(String field_76) {
        this.field_76 = field_76.trim();
    }

    public void setField_77(String field_77) {
        this.field_77 = field_77.trim();
    }

    public void setField_94(String field_94) {
        this.field_94 = field_94.trim();
    }

    /**
     * Replaces the default empty Lct wholesale. Its fields are trimmed only if they were set
     * through Lct's own setters.
     */
    public void setLct(Lct lct) {
        this.lct = lct;
    }

    public void setMaterials(ArrayList<Material> materials) {
        this.materials = materials;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    public void setVc_name(String vc_name) {
        // Trims like the field setters; getVc_name returns null until this has run.
        this.vc_name = vc_name.trim();
    }
}
