// Stand-in for the old version's traffic-violation and social-security services (base.carbreak,
// base.shebaoInfo): vehicle types, provinces with their cities' rules, violations by city and plate
// checked against the engine / frame number the city asks for, social-security records by name and
// password, all from the "oldcarbreak" section of data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OldCarBreak {

    private final JsonObject data;

    OldCarBreak(Portal portal, JsonObject data) {
        this.data = data;
    }

    Object answer(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "carbreak_types.do": return list(data.getAsJsonArray("types").deepCopy());
            case "carbreak_cities.do": return list(data.getAsJsonArray("provinces").deepCopy());
            case "carbreak_query.do": return violations(p.get("city"), p.get("hphm"), p.get("engineno"), p.get("classno"));
            case "shebao_query.do": return shebao(val(p.get("username")).trim(), val(p.get("password")));
            default: return null;
        }
    }

    /** The violations in a city of a vehicle whose numbers match those the city's rules ask for. */
    private JsonObject violations(String cityCode, String plate, String engineNo, String frameNo) {
        JsonObject city = null;
        for (JsonElement province : data.getAsJsonArray("provinces")) {
            for (JsonElement c : province.getAsJsonObject().getAsJsonArray("citys")) {
                if (Portal.str(c.getAsJsonObject(), "city_code").equals(cityCode)) {
                    city = c.getAsJsonObject();
                }
            }
        }
        if (city == null) {
            return Portal.result(false, "暂不支持该城市的查询");
        }
        // The app URL-encodes the city abbreviation before the form encoding: decode it once more.
        String wanted = decode(val(plate)).trim().toUpperCase();
        JsonObject vehicle = null;
        for (JsonElement v : data.getAsJsonArray("vehicles")) {
            if (Portal.str(v.getAsJsonObject(), "plate").equals(wanted)) {
                vehicle = v.getAsJsonObject();
            }
        }
        if (vehicle == null
                || !matches(city, "engine", "engineno", Portal.str(vehicle, "engineno"), engineNo)
                || !matches(city, "classa", "classno", Portal.str(vehicle, "classno"), frameNo)) {
            return Portal.result(false, "车辆信息不符，请核对车牌号、发动机号及车架号");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("violations")) {
            JsonObject v = e.getAsJsonObject();
            if (Portal.str(v, "city").equals(cityCode) && Portal.str(v, "plate").equals(wanted)) {
                JsonObject item = v.deepCopy();
                item.remove("city");
                item.remove("plate");
                found.add(item);
            }
        }
        found.sort((a, b) -> Portal.str(b, "date").compareTo(Portal.str(a, "date")));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return list(out);
    }

    /** A number the city does not ask for always matches; else the whole number, or its last N characters. */
    private static boolean matches(JsonObject city, String askedKey, String lengthKey, String actual, String given) {
        if ("0".equals(Portal.str(city, askedKey))) {
            return true;
        }
        String g = val(given).trim().toUpperCase();
        int n = Integer.parseInt(Portal.str(city, lengthKey));
        return n == 0 ? actual.equals(g) : g.length() == n && actual.endsWith(g);
    }

    /** The record of the account with that name and password, with the month's five payments from the base. */
    private JsonObject shebao(String userName, String password) {
        JsonObject section = data.getAsJsonObject("shebao");
        for (JsonElement e : section.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (Portal.str(account, "username").equals(userName) && Portal.str(account, "password").equals(password)) {
                JsonObject record = account.deepCopy();
                record.remove("username");
                record.remove("password");
                BigDecimal base = new BigDecimal(Portal.str(account, "salaryBase"));
                JsonArray rates = section.getAsJsonArray("rates");
                for (int i = 0; i < rates.size(); i++) {
                    record.addProperty("monthlyAmount" + (i + 1),
                            base.multiply(rates.get(i).getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP).toPlainString());
                }
                JsonObject o = Portal.result(true, "");
                o.add("record", record);
                return o;
            }
        }
        return Portal.result(false, "用户名或密码错误");
    }

    private static JsonObject list(JsonArray list) {
        JsonObject o = Portal.result(true, "");
        o.add("list", list);
        return o;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String val(String s) {
        return s == null ? "" : s;
    }
}
