// Stand-in for the portal server's endpoints of the old version's fact screens, computed from the
// request and the "oldfact" section of data.json: the fact-report categories, the reports sent
// (kept in memory, listed per user) and the leader mailbox's SMS code, made for any phone and
// checked. The micro-blog posts' pictures are plain files under /files/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OldFact {

    private final Portal portal;
    private final JsonObject data;
    /** The reports by token (the sender's login id), oldest first. */
    private final Map<String, List<JsonObject>> reports = new HashMap<>();
    private int lastId;

    OldFact(Portal portal, JsonObject data) {
        this.portal = portal;
        this.data = data;
    }

    /** The answer of one endpoint of this area, or null when the name is not one of its own. */
    Object answer(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "fact_sorts.do": return sorts();
            case "fact_upload.do": return upload(p, files);
            case "fact_mylist.do": return mine(p.get("token"));
            case "leaderbox_sendcode.do":
                return val(p.get("phone")).isEmpty() ? Portal.result(false, "请输入手机号") : portal.newCode(p.get("phone"));
            case "leaderbox_checkcode.do": return checkCode(p.get("phone"), p.get("code"));
            default: return null;
        }
    }

    private JsonObject sorts() {
        JsonObject o = Portal.result(true, "");
        o.add("sorts", data.getAsJsonArray("sorts").deepCopy());
        return o;
    }

    private JsonObject sort(String id) {
        for (JsonElement e : data.getAsJsonArray("sorts")) {
            if (Portal.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject upload(Map<String, String> p, Map<String, byte[]> files) {
        String token = val(p.get("token"));
        String content = val(p.get("content")).trim();
        JsonObject sort = sort(val(p.get("sortid")));
        if (token.isEmpty()) {
            return Portal.result(false, "请先登录");
        }
        if (content.isEmpty()) {
            return Portal.result(false, "没有任何报料内容");
        }
        if (sort == null) {
            return Portal.result(false, "请选择报料分类");
        }
        if (val(p.get("contact")).length() > 30) {
            return Portal.result(false, "联系方式过长请重新输入");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(++lastId));
        r.addProperty("content", content);
        r.addProperty("sortid", Portal.str(sort, "id"));
        r.addProperty("sortname", Portal.str(sort, "name"));
        r.addProperty("anonymous", "0".equals(p.get("type")) ? "1" : "0");
        r.addProperty("contact", val(p.get("contact")));
        JsonArray attached = new JsonArray();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("field", f.getKey());
            a.addProperty("size", f.getValue().length);
            attached.add(a);
        }
        r.add("files", attached);
        r.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        reports.computeIfAbsent(token, k -> new ArrayList<>()).add(r);
        JsonObject o = Portal.result(true, "报料已提交，感谢您的参与");
        o.addProperty("id", Portal.str(r, "id"));
        return o;
    }

    /** The user's reports, newest first. */
    private JsonObject mine(String token) {
        JsonArray list = new JsonArray();
        List<JsonObject> own = reports.getOrDefault(val(token), new ArrayList<>());
        for (int i = own.size() - 1; i >= 0; i--) {
            list.add(own.get(i).deepCopy());
        }
        JsonObject o = Portal.result(true, "");
        o.add("reports", list);
        return o;
    }

    private JsonObject checkCode(String phone, String code) {
        String sent = portal.lastCode(val(phone));
        if (sent == null) {
            return Portal.result(false, "请先获取验证码");
        }
        return sent.equals(val(code).trim()) ? Portal.result(true, "验证成功") : Portal.result(false, "验证码错误");
    }

    private static String val(String s) {
        return s == null ? "" : s;
    }
}
