// Stand-in for the old version's flight service (base.flight): the cities (airports), the flights of
// a route on a date, a flight's status by number and date, an airport's page; all computed from the
// "oldflight" section of data.json (airports, flights with their week days and planned times) and the
// date asked, measured against today's date and clock in Beijing.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Map;

class OldFlight {

    private final JsonObject data;

    OldFlight(Portal portal, JsonObject data) {
        this.data = data;
    }

    Object answer(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "flight_cities.do": return cities();
            case "flight_routes.do": return routes(p.get("start"), p.get("end"), p.get("date"));
            case "flight_status.do": return status(p.get("number"), p.get("date"));
            case "flight_airport.do": return airport(p.get("number"));
            default: return null;
        }
    }

    private JsonObject cities() {
        JsonArray cities = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("airports")) {
            JsonObject city = new JsonObject();
            city.addProperty("name", Portal.str(e.getAsJsonObject(), "city"));
            city.addProperty("code", Portal.str(e.getAsJsonObject(), "code"));
            cities.add(city);
        }
        return with("cities", cities);
    }

    /** The flights from start to end (airport codes) that fly on the date, in the route words. */
    private JsonObject routes(String start, String end, String date) {
        LocalDate day = date(date);
        if (day == null) {
            return Portal.result(false, "出发日期有误");
        }
        JsonArray routes = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("flights")) {
            JsonObject f = e.getAsJsonObject();
            if (Portal.str(f, "from").equalsIgnoreCase(val(start)) && Portal.str(f, "to").equalsIgnoreCase(val(end))
                    && flies(f, day)) {
                routes.add(state(f, day, true));
            }
        }
        return with("routes", routes);
    }

    /** One flight number on a date, in the detail words; result false when it does not fly that day. */
    private JsonObject status(String number, String date) {
        LocalDate day = date(date);
        if (day == null) {
            return Portal.result(false, "日期有误");
        }
        for (JsonElement e : data.getAsJsonArray("flights")) {
            JsonObject f = e.getAsJsonObject();
            if (Portal.str(f, "no").equalsIgnoreCase(val(number).trim()) && flies(f, day)) {
                return with("flight", state(f, day, false));
            }
        }
        return Portal.result(false, "没有该航班的信息");
    }

    /** The airport of a code (or city name) as an HTML body; "" for one not known. */
    private JsonObject airport(String number) {
        String content = "";
        for (JsonElement e : data.getAsJsonArray("airports")) {
            JsonObject a = e.getAsJsonObject();
            if (Portal.str(a, "code").equalsIgnoreCase(val(number).trim()) || Portal.str(a, "city").equals(number)) {
                content = "<h3>" + Portal.str(a, "name") + "（" + Portal.str(a, "code") + "）</h3>"
                        + "<p>航站楼：" + Portal.str(a, "terminals") + "</p>"
                        + "<p>地址：" + Portal.str(a, "address") + "</p>"
                        + "<p>问询电话：" + Portal.str(a, "phone") + "</p>"
                        + "<p>交通：" + Portal.str(a, "traffic") + "</p>";
            }
        }
        JsonObject o = Portal.result(true, "");
        o.addProperty("content", content);
        return o;
    }

    /**
     * The flight on a day: planned times from the data; the real ones are the planned plus a delay of
     * 0–30 minutes fixed by number and date, shown once that time has passed in Beijing.
     */
    private JsonObject state(JsonObject f, LocalDate day, boolean routeWords) {
        LocalTime take = LocalTime.parse(Portal.str(f, "take"));
        LocalTime arrive = LocalTime.parse(Portal.str(f, "arrive"));
        int delay = Math.floorMod((Portal.str(f, "no") + day).hashCode(), 4) * 10;
        LocalDateTime realTake = day.atTime(take).plusMinutes(delay);
        LocalDateTime realArrive = day.atTime(arrive).plusMinutes(delay);
        LocalDateTime now = LocalDateTime.now(ZoneId.of("Asia/Shanghai"));
        boolean tookOff = !now.isBefore(realTake);
        boolean landed = !now.isBefore(realArrive);
        String takeState = tookOff ? "已起飞" : now.isAfter(realTake.minusMinutes(40)) ? "正在登机" : "计划起飞";
        String landState = landed ? "已到达" : "计划到达";
        String[][] fields = {
                {"flightBegin", "cityStart", city(Portal.str(f, "from"))},
                {"flightEnd", "cityEnd", city(Portal.str(f, "to"))},
                {"flightRoom", "meal", Portal.str(f, "meal")},
                {"linerate", "rightPer", Portal.str(f, "rate")},
                {"begAir", "startCaption1", Portal.str(f, "begAir")},
                {"endAir", "startCaption2", Portal.str(f, "endAir")},
                {"begGate", "startGate", "登机口 " + Portal.str(f, "begGate")},
                {"endGate", "endGate", "到达口 " + Portal.str(f, "endGate")},
                {"takeTimeplan", "planStart", take.toString()},
                {"arriveTimeplan", "planEnd", arrive.toString()},
                {"takeTimereal", "realStart", tookOff ? realTake.toLocalTime().toString() : "--:--"},
                {"arriveTimereal", "realEnd", landed ? realArrive.toLocalTime().toString() : "--:--"},
                {"checkTable", "statusTalk", "值机柜台 " + Portal.str(f, "checkTable")},
                {"carousel", "statusBaggage", "行李转盘 " + Portal.str(f, "carousel")},
                {"takeNewstate", "statusBoarding", takeState},
                {"landNewstate", "statusClose", landState},
        };
        JsonObject o = new JsonObject();
        o.addProperty("flightNo", Portal.str(f, "no"));
        for (String[] field : fields) {
            o.addProperty(field[routeWords ? 0 : 1], field[2]);
        }
        return o;
    }

    /** The flight flies on the day's weekday ("days" holds 1 = Monday … 7 = Sunday). */
    private static boolean flies(JsonObject f, LocalDate day) {
        return Portal.str(f, "days").contains(String.valueOf(day.getDayOfWeek().getValue()));
    }

    private String city(String code) {
        for (JsonElement e : data.getAsJsonArray("airports")) {
            if (Portal.str(e.getAsJsonObject(), "code").equals(code)) {
                return Portal.str(e.getAsJsonObject(), "city");
            }
        }
        return code;
    }

    private static LocalDate date(String date) {
        try {
            return LocalDate.parse(val(date).trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static JsonObject with(String key, JsonElement value) {
        JsonObject o = Portal.result(true, "");
        o.add(key, value);
        return o;
    }

    private static String val(String s) {
        return s == null ? "" : s;
    }
}
