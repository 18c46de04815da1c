/*
 * Holds the data for one card in the personal-center card wallet: issuing organisation, card name
 * and number, icon and background drawable ids, the short service labels shown on the card, a web
 * address to open and an enabled flag. MineNewFragment gives the list from getDefaultCards to its
 * card adapter, and it rebuilds that list on each tap to find the tapped card's address.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.product.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so a card can be written into a Bundle or Intent extra; this works because every
 * field is a string, an int, a boolean or a String array.
 */
public class MineCard implements Serializable {

    /**
     * Fields start as empty strings, 0, an empty array and false, so a card made with the
     * no-argument constructor returns no nulls from its getters.
     */
    private String cardId = "";//卡片ID
    private String orgName = "";//机构名称
    private String name = "";//名称
    private String number = "";//号码
    private int iconRes = 0;
    private String subtitle = "";
    private int bgRes = 0;
    private String hint = "";
    private String[] items = {};//["项目一","项目二"]
    private String url = "";//跳转链接
    private boolean enabled = false;

    public MineCard() {
    }

    /**
     * Stores every argument as given, with no null checks or copying, so the items array is shared
     * with the caller and later changes to it show in the card.
     */
    public MineCard(String cardId, String orgName, String name, String number,
                    int iconRes, String subtitle, int bgRes, String hint,
                    String[] items, String url, boolean enabled) {
        this.cardId = cardId;
        this.orgName = orgName;
        this.name = name;
        this.number = number;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        this.bgRes = bgRes;
        this.hint = hint;
        this.items = items;
        this.url = url;
        this.enabled = enabled;
    }

    /**
     * Builds a new list on every call, so callers may change it freely. The six cards always come
     * out in the same order, which matters because callers look a card up by position. All six
     * have an empty cardId, subtitle and hint, and enabled set to false.
     */
    public static List<MineCard> getDefaultCards() {
        List<MineCard> cards = new ArrayList<>();
        cards.clear();

        String[] gongjijing = {"缴存明细", "公积金提取"};
        cards.add(new MineCard("", "南京市住房公积金管理中心", "住房公积金", "888888888888888888",
                R.drawable.card_gongjijing, "", R.drawable.card_gongjijing_bg, "",
                gongjijing, "https://demo.server.example/jmpjtb/resources/lightapps/apps/accumulation_money/index.html", false));

        String[] shebao = {"社保查询"};
        cards.add(new MineCard("", "南京市人力资源和社会保障局", "社会保障卡", "888888888888888888",
                R.drawable.card_shebao, "", R.drawable.card_shebao_bg, "",
                shebao, "https://demo.server.example/jmpjtb/resources/lightapps/apps/social_security/index.html", false));

        String[] jiaotong = {"余额查询", "乘车记录"};
        cards.add(new MineCard("", "南京市公安局", "交通卡", "888888888888888888",
                R.drawable.card_transport, "", R.drawable.card_transport_bg, "",
                jiaotong, "https://www.baidu.com/", false));

        String[] jiashi = {"交通违法缴款", "自助移车"};
        cards.add(new MineCard("", "南京市公安局", "驾驶证", "888888888888888888",
                R.drawable.card_driver, "", R.drawable.card_driver_bg, "",
                jiashi, "https://app.province.example/jmopen/webapp/html5/whgatcc/index.html", false));

        String[] huzhao = {"出入境预约", "出入境办理进度查询"};
        cards.add(new MineCard("", "南京市公安局", "护照", "888888888888888888",
                R.drawable.card_passport, "", R.drawable.card_passport_bg, "",
                huzhao, "https://www.baidu.com/", false));

        String[] jiehun = {"结婚登记预约", "领补婚姻证预约"};
        cards.add(new MineCard("", "南京市民政局", "结婚证", "888888888888888888",
                R.drawable.card_marry, "", R.drawable.card_marry_bg, "",
                jiehun, "https://www.baidu.com/", false));

        return cards;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getBgRes() {
        return bgRes;
    }

    public String getHint() {
        return hint;
    }

    /**
     * Returns the stored array itself, so writing into it changes this card's labels.
     */
    public String[] getItems() {
        return items;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
