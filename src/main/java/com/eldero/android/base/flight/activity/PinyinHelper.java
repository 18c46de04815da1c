/*
 * Converts text one char at a time through pinyin4j, using a lazily created singleton that holds
 * one lowercase, toneless output format. Each convertible character gives its first reading and
 * any other character is copied as it is, so "北京A" becomes "beijingA".
 */
package com.eldero.android.base.flight.activity;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Chinese text to pinyin (pinyin4j, first reading of each character); other characters stay as they are. */
class PinyinHelper {

    private static PinyinHelper instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * Synchronized, so two threads calling at once never create two instances.
     */
    static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // Returns null for a char that is not Chinese, which is then kept as it is; for a
                // character with several readings, only the first one listed is used.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
