/*
 * Adds the order-book levels to the shared quote fields. Gson fills these and the inherited fields
 * from one JSON object, matching keys such as buy1Price or sell5Volume to the field names.
 */
package com.eldero.android.base.stock.data;

/** One A-share quote: the Hong Kong fields plus five buy and five sell levels (price, volume in 手). */
public class StockHsInfo extends StockHkInfo {
    /**
     * Levels run from 1 to 5 on each side, and a price pairs with the volume of the same number,
     * so buy3Price goes with buy3Volume.
     */
    private String buy1Price, buy2Price, buy3Price, buy4Price, buy5Price;
    private String buy1Volume, buy2Volume, buy3Volume, buy4Volume, buy5Volume;
    private String sell1Price, sell2Price, sell3Price, sell4Price, sell5Price;
    private String sell1Volume, sell2Volume, sell3Volume, sell4Volume, sell5Volume;

    /**
     * These are plain getters with no formatting or defaults; a level the answer leaves out reads
     * as null.
     */
    public String getBuy1Price() { return buy1Price; }
    public String getBuy2Price() { return buy2Price; }
    public String getBuy3Price() { return buy3Price; }
    public String getBuy4Price() { return buy4Price; }
    public String getBuy5Price() { return buy5Price; }
    public String getBuy1Volume() { return buy1Volume; }
    public String getBuy2Volume() { return buy2Volume; }
    public String getBuy3Volume() { return buy3Volume; }
    public String getBuy4Volume() { return buy4Volume; }
    public String getBuy5Volume() { return buy5Volume; }
    public String getSell1Price() { return sell1Price; }
    public String getSell2Price() { return sell2Price; }
    public String getSell3Price() { return sell3Price; }
    public String getSell4Price() { return sell4Price; }
    public String getSell5Price() { return sell5Price; }
    public String getSell1Volume() { return sell1Volume; }
    public String getSell2Volume() { return sell2Volume; }
    public String getSell3Volume() { return sell3Volume; }
    public String getSell4Volume() { return sell4Volume; }
    public String getSell5Volume() { return sell5Volume; }
}
