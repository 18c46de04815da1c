// Stand-in for the old version's subscription endpoints (the 订阅分类 tree, the columns of a class, subscribe,
// unsubscribe and 置顶) and for the one per-user subscription store behind them, which Portal's mysubscribe.do
// reads too (Portal.answer, synchronized, makes every call). The tree is data.json's "oldsubscribe" section; the columns are the portal's resources.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OldSubscribe {

    private final Portal portal;
    /** Classes by id, in data order; "0" is the top. */
    private final Map<String, JsonObject> classes = new LinkedHashMap<>();
    /** loginid -> subscribed column id -> pinned, in the order subscribed; a new user starts with data's "subscribe". */
    private final Map<String, LinkedHashMap<String, Boolean>> store = new HashMap<>();

    OldSubscribe(Portal portal, JsonObject data) {
        this.portal = portal;
        for (JsonElement e : data.getAsJsonArray("classes")) {
            classes.put(Portal.str(e.getAsJsonObject(), "classid"), e.getAsJsonObject());
        }
    }

    Object answer(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "oldsub_classes.do": return classes(val(p.get("classid")));
            case "oldsub_columns.do": return columns(val(p.get("classid")));
            case "oldsub_subscribe.do":
            case "oldsub_unsubscribe.do":
            case "oldsub_top.do": return change(name, p, files);
            default: return null;
        }
    }

    /** A user's subscribed column ids, pinned first, each group in the order subscribed. */
    List<String> subscribed(String loginId) {
        List<String> list = new ArrayList<>();
        for (boolean pinned : new boolean[]{true, false}) {
            for (Map.Entry<String, Boolean> e : of(loginId).entrySet()) {
                if (e.getValue() == pinned) {
                    list.add(e.getKey());
                }
            }
        }
        return list;
    }

    boolean pinned(String loginId, String columnId) {
        return Boolean.TRUE.equals(of(loginId).get(columnId));
    }

    private LinkedHashMap<String, Boolean> of(String loginId) {
        LinkedHashMap<String, Boolean> mine = store.get(loginId);
        if (mine == null) {
            store.put(loginId, mine = new LinkedHashMap<>());
            for (JsonElement e : portal.data.getAsJsonArray("subscribe")) {
                mine.put(e.getAsString(), false);
            }
        }
        return mine;
    }

    /** The classes below a class; below "" every class that holds columns. */
    private JsonObject classes(String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : classes.values()) {
            boolean holdsColumns = !Portal.str(c, "columns").isEmpty();
            if (parentId.isEmpty() ? holdsColumns : parentId.equals(Portal.str(c, "parentid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("classid", Portal.str(c, "classid"));
                o.addProperty("classname", Portal.str(c, "classname"));
                JsonObject parent = classes.get(Portal.str(c, "parentid"));
                o.addProperty("parentname", parent == null ? "" : Portal.str(parent, "classname"));
                o.addProperty("haschild", holdsColumns ? "0" : "1");
                out.add(o);
            }
        }
        JsonObject o = Portal.result(true, "");
        o.add("classes", out);
        return o;
    }

    /** The columns of a class, or of every class. */
    private JsonObject columns(String classId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : classes.values()) {
            if (classId.isEmpty() || classId.equals(Portal.str(c, "classid"))) {
                for (String id : Portal.str(c, "columns").split(",")) {
                    if (!id.isEmpty()) {
                        JsonObject o = new JsonObject();
                        o.addProperty("resourceid", id);
                        o.addProperty("resourcename", portal.resourceName(id));
                        o.addProperty("classid", Portal.str(c, "classid"));
                        out.add(o);
                    }
                }
            }
        }
        JsonObject o = Portal.result(true, "");
        o.add("columns", out);
        return o;
    }

    /** Subscribe, unsubscribe (the 删除 of 我的订阅 too) or pin/unpin; the answer is the user's list as mysubscribe.do gives it. */
    private Object change(String name, Map<String, String> p, Map<String, byte[]> files) {
        JsonObject before = (JsonObject) portal.answer("mysubscribe.do", p, files);
        if (before.has("modecode")) { // no such account
            return before;
        }
        String id = val(p.get("resourceid"));
        if (portal.resourceName(id).isEmpty()) {
            return Portal.error("栏目不存在");
        }
        LinkedHashMap<String, Boolean> mine = of(val(p.get("loginid")));
        if ("oldsub_subscribe.do".equals(name)) {
            if (mine.containsKey(id)) {
                return Portal.error("已订阅");
            }
            mine.put(id, false);
        } else if (!mine.containsKey(id)) {
            return Portal.error("未订阅");
        } else if ("oldsub_unsubscribe.do".equals(name)) {
            mine.remove(id);
        } else {
            mine.put(id, "1".equals(p.get("topflag")));
        }
        return portal.answer("mysubscribe.do", p, files);
    }

    private static String val(String s) {
        return s == null ? "" : s;
    }
}
