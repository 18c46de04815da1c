// Stand-in for the portal server's endpoints of the old version's stock screens, computed from the
// request and the "oldstock" section of data.json: quotes of the A-share (hs), Hong Kong (hk) and US (usa)
// markets by code, and their chart pictures per period.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

class OldStock {

    private final Portal portal;
    private final JsonObject data;

    OldStock(Portal portal, JsonObject data) {
        this.portal = portal;
        this.data = data;
    }

    /** The answer of one endpoint of this area, or null when the name is not one of its own. */
    Object answer(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "stock_hs.do": return quote("hs", p.get("code"));
            case "stock_hk.do": return quote("hk", p.get("code"));
            case "stock_usa.do": return quote("usa", p.get("code"));
            case "stock_chart.do": return chart(p.get("market"), p.get("code"), p.get("period"));
            default: return null;
        }
    }

    private JsonObject stock(String market, String code) {
        for (JsonElement e : data.getAsJsonArray(market == null ? "" : market)) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code == null ? "" : code.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The quote: change, rate, amplitude and turnover from the day's prices; A-shares in 手 with five levels a side. */
    private JsonObject quote(String market, String code) {
        if (code == null || code.trim().isEmpty()) {
            return Portal.error("请输入股票代码");
        }
        JsonObject s = stock(market, code);
        if (s == null) {
            return Portal.error("没有找到股票" + code.trim());
        }
        double prev = value(s, "prevClose"), open = value(s, "open"), high = value(s, "high"), low = value(s, "low"), price = value(s, "price");
        long shares = s.get("volume").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("price", twoDecimals(price));
        o.addProperty("change", String.format("%+.2f", price - prev));
        o.addProperty("changeRate", String.format("%+.2f%%", (price - prev) * 100 / prev));
        o.addProperty("open", twoDecimals(open));
        o.addProperty("high", twoDecimals(high));
        o.addProperty("low", twoDecimals(low));
        o.addProperty("amplitude", String.format("%.2f%%", (high - low) * 100 / prev));
        o.addProperty("volume", String.valueOf("hs".equals(market) ? shares / 100 : shares));
        // The day's turnover at the mean of its four prices; the US screen shows this slot under 贝塔系数.
        double turnover = shares * (open + high + low + price) / 4;
        o.addProperty("turnover", "usa".equals(market) ? s.get("beta").getAsString()
                : "hs".equals(market) ? String.format("%.2f亿", turnover / 1e8) : String.valueOf(Math.round(turnover)));
        o.addProperty("chartUrl", "http://demo.portal.example/api/interfaces/stock_chart.do?market=" + market + "&code="
                + s.get("code").getAsString());
        if ("hs".equals(market)) {
            // Level n: buy at price - 0.01(n-1), sell at price + 0.01n; the volumes (手) are the data's "book".
            String[] book = s.get("book").getAsString().split(" ");
            for (int n = 1; n <= 5; n++) {
                o.addProperty("buy" + n + "Price", twoDecimals(price - 0.01 * (n - 1)));
                o.addProperty("buy" + n + "Volume", book[n - 1]);
                o.addProperty("sell" + n + "Price", twoDecimals(price + 0.01 * n));
                o.addProperty("sell" + n + "Volume", book[n + 4]);
            }
        }
        return o;
    }

    /** A PNG line chart of the period: min from the day's prices, the others from the data's series; red up, green down. */
    private Object chart(String market, String code, String period) {
        JsonObject s = stock(market, code);
        String series = s == null ? null : "min".equals(period) || period == null
                ? s.get("prevClose").getAsString() + " " + s.get("open").getAsString() + " " + s.get("low").getAsString()
                + " " + s.get("high").getAsString() + " " + s.get("price").getAsString()
                : s.getAsJsonObject("k").has(period) ? s.getAsJsonObject("k").get(period).getAsString() : null;
        if (series == null) {
            return null;
        }
        double[] v = Arrays.stream(series.split(" ")).mapToDouble(Double::parseDouble).toArray();
        double min = Arrays.stream(v).min().getAsDouble(), span = Math.max(Arrays.stream(v).max().getAsDouble() - min, 0.01);
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 320, 160);
        g.setColor(v[v.length - 1] >= v[0] ? new Color(0xD32F2F) : new Color(0x2E7D32));
        g.setStroke(new BasicStroke(2));
        for (int i = 1; i < v.length; i++) {
            g.drawLine(10 + 300 * (i - 1) / (v.length - 1), (int) (150 - 140 * (v[i - 1] - min) / span),
                    10 + 300 * i / (v.length - 1), (int) (150 - 140 * (v[i] - min) / span));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static double value(JsonObject s, String key) {
        return s.get(key).getAsDouble();
    }

    private static String twoDecimals(double v) {
        return String.format("%.2f", v);
    }
}
