/*
 * Opens the A-share, Hong Kong and US quote screens with a stock code extra against the test
 * server. It reads each screen as one line of shown texts to check the quote, its captions and the
 * 盘口 order book. tab() taps a chart period and requires both a new picture in the chart view and
 * exactly one request for that period in the server's log. requests() counts that over the whole
 * log of the test. An unknown code must end with the server's message and an empty screen.
 */
package com.eldero.android.base.stock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.base.stock.activity.StockHkContent;
import com.eldero.android.base.stock.activity.StockHsContent;
import com.eldero.android.base.stock.activity.StockUsaContent;
import com.eldero.android.product.R;
import com.eldero.android.product.run.AppScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StockTest {

    /** A quote screen as the host starts it: an explicit intent with the code. */
    private static Activity open(Class<? extends Activity> screen, String code) throws Exception {
        AppScreen.server();
        // The code is the only extra the screens get.
        return AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("code", code)).get();
    }

    /** The shown texts of a screen (or of a part of it), in order, one space between. */
    private static String shown(Activity activity) {
        // Each line of AppScreen.texts that ends in : "text" is cut to the text between the
        // quotes, so a line ending ': "7.93"' becomes 7.93; the lines are then joined with spaces.
        // The greedy (.*) runs to the last quote on the line, so quotes inside a text are kept.
        return AppScreen.texts(activity).replaceAll("(?m)^.*?: \"(.*)\"$", "$1").replace('\n', ' ').trim();
    }

    /** Requests of the server stand-in holding all the pieces. */
    private static long requests(String... pieces) throws Exception {
        // A request counts only when it contains every piece; with no pieces, every request
        // counts.
        return AppScreen.server().log.stream().filter(r -> {
            for (String piece : pieces) {
                if (!r.contains(piece)) return false;
            }
            return true;
        }).count();
    }

    /** Taps a chart tab and waits for its picture, a new one in the chart view. */
    private static void tab(Activity activity, String caption, String period) throws Exception {
        ImageView chart = activity.findViewById(R.id.stock_chart_image);
        // The picture shown before the tap has come, so a late one is not taken for the tab's.
        assertTrue(AppScreen.waitFor(() -> chart.getDrawable() != null));
        // Compared by identity below, so the new picture must be a different object.
        Object before = chart.getDrawable();
        AppScreen.click(activity, caption);
        assertTrue(AppScreen.waitFor(() -> chart.getDrawable() != null && chart.getDrawable() != before));
        // The log covers the whole test, so 1 also means the period was not fetched before or
        // twice by one tap.
        assertEquals(1, requests("stock_chart.do", "period=" + period));
    }

    @Test
    public void aShareQuoteOrderBookChartsAndQuery() throws Exception {
        Activity hs = open(StockHsContent.class, "600000");
        ImageView chart = hs.findViewById(R.id.stock_chart_image);
        // The quote, the captions, then the minute chart's picture.
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(hs, "江城银行") != null && chart.getDrawable() != null));
        assertEquals("返回 江城银行 查询 7.93 +0.08 +1.02% 昨收 最高价 7.96 成交额 3.61亿 今开 7.88 最低价 7.82 成交量（手） 456789 1.78% "
                + "分时 盘口 日K 周K 月K", shown(hs));
        // The loading bar is hidden once the quote has arrived.
        assertEquals(View.GONE, hs.findViewById(R.id.stock_loading_bar).getVisibility());
        // 盘口: five sell levels over five buy levels (price, 手) in place of the picture.
        AppScreen.click(hs, "盘口");
        // 盘口 hides the picture and shows the levels as texts.
        assertEquals(View.GONE, chart.getVisibility());
        assertTrue(shown(hs).endsWith("卖五 7.98 1316 卖四 7.97 875 卖三 7.96 2033 卖二 7.95 1402 卖一 7.94 690 "
                + "买一 7.93 812 买二 7.92 1530 买三 7.91 964 买四 7.90 2210 买五 7.89 1785"));
        tab(hs, "日K", "daily");
        assertEquals(View.GONE, hs.findViewById(R.id.stock_chart_layout).getVisibility());
        tab(hs, "月K", "monthly");
        // 查询 asks for the quote of the code again.
        AppScreen.click(hs, "查询");
        assertTrue(AppScreen.waitFor(() -> {
            try {
                // 2 means one request when the screen opened and one from 查询.
                return requests("stock_hs.do", "code=600000") == 2;
            } catch (Exception e) {
                // Rethrown unchecked, so a failure inside the wait's condition fails the test.
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void hongKongAndUsQuotesWithTheirTabs() throws Exception {
        Activity hk = open(StockHkContent.class, "00700");
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(hk, "港湾控股") != null));
        assertEquals("返回 港湾控股 查询 372.60 +4.40 +1.20% 昨收 最高价 375.40 成交额（元） 5654860800 今开 370.00 最低价 366.80 "
                + "成交量（股） 15234000 2.34% 分时 日K 周K 月K", shown(hk));
        // The Hong Kong screen has no 盘口 caption; here the weekly chart is fetched.
        tab(hk, "周K", "weekly");
        Activity usa = open(StockUsaContent.class, "hzx");
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(usa, "海智信息") != null));
        assertEquals("返回 海智信息 查询 84.12 -1.18 -1.38% 昨收 最高价 86.10 贝塔系数 0.52 今开 84.90 最低价 83.75 "
                + "成交量（股） 12345600 2.75% 分时 5日 日K 周K 月K", shown(usa));
        // Only the US screen has 5日, which is fetched with period "5day".
        tab(usa, "5日", "5day");
        // A code the market does not have: the server's message, the screen stays empty.
        Activity none = open(StockHkContent.class, "12345");
        assertTrue(AppScreen.waitFor(() -> "没有找到股票12345".equals(ShadowToast.getTextOfLatestToast())));
        // Only the two header buttons keep a text.
        assertEquals("返回 查询", shown(none));
    }
}
