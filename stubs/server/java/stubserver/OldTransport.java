// Stand-in for the portal server's endpoints of the old version's transport screens, computed from the
// request and the "oldtransport" section of data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class OldTransport {

    private final Portal portal;
    private final JsonObject data;

    OldTransport(Portal portal, JsonObject data) {
        this.portal = portal;
        this.data = data;
    }

    /** The answer of one endpoint of this area, or null when the name is not one of its own. */
    Object answer(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "transport_rulelist.do": return rules(p);
            case "transport_hudonglist.do": return hudong(p);
            default: return null;
        }
    }

    /** 法规查询: title contains the text, force and validity match when given ("" is 全部); newest first, paged. */
    private JsonObject rules(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("rules")) {
            JsonObject r = e.getAsJsonObject();
            if (Portal.str(r, "title").contains(val(p.get("title")))
                    && (val(p.get("force")).isEmpty() || val(p.get("force")).equals(Portal.str(r, "force")))
                    && (val(p.get("rule")).isEmpty() || val(p.get("rule")).equals(Portal.str(r, "valid")))) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> Portal.str(r, "time")).reversed());
        int size = num(p.get("pagesize"), 10);
        int from = (Math.max(num(p.get("pageindex"), 1), 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (JsonObject r : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            JsonObject o = new JsonObject();
            for (String key : new String[] {"title", "time", "source", "content"}) {
                o.addProperty(key, Portal.str(r, key));
            }
            page.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("rules", page);
        return answer;
    }

    /**
     * The 互动 list of a resource: ordertype 1 newest first with the cursor nextid + nexttime, ordertype 2
     * by order number with the cursor nextsubid. loadtype 1 answers the first page, 2 the page after the cursor.
     */
    private JsonObject hudong(Map<String, String> p) {
        boolean byOrder = "2".equals(p.get("ordertype"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("hudong")) {
            if (Portal.str(e.getAsJsonObject(), "res").equals(val(p.get("resourceid")))) {
                items.add(e.getAsJsonObject());
            }
        }
        Comparator<JsonObject> order = byOrder ? Comparator.comparingInt(o -> num(Portal.str(o, "orderid"), 0))
                : Comparator.comparing((JsonObject o) -> Portal.str(o, "time"))
                        .thenComparingInt(o -> num(Portal.str(o, "id"), 0)).reversed();
        items.sort(order);
        int start = 0;
        if ("2".equals(p.get("loadtype"))) {
            JsonObject cursor = new JsonObject();
            cursor.addProperty("id", val(p.get("nextid")));
            cursor.addProperty("time", val(p.get("nexttime")));
            cursor.addProperty("orderid", val(p.get("nextsubid")));
            while (start < items.size() && order.compare(items.get(start), cursor) <= 0) {
                start++;
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : items.subList(start, Math.min(start + num(p.get("pagesize"), 10), items.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("infoId", Portal.str(o, "id"));
            row.addProperty("itemId", Portal.str(o, "id"));
            row.addProperty("itemTime", Portal.str(o, "time"));
            row.addProperty("orderId", Portal.str(o, "orderid"));
            row.addProperty("title", Portal.str(o, "title"));
            row.addProperty("url", Portal.str(o, "url"));
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private static String val(String s) {
        return s == null ? "" : s;
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
