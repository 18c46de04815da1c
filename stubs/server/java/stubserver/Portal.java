// Stand-in for the portal server's logic: the endpoints' answers, computed from data.json and the
// state the requests build up (accounts, SMS codes, favourites, feedback).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

class Portal {

    final JsonObject data;
    /** Resources by id, in data order. */
    private final Map<String, JsonObject> resources = new LinkedHashMap<>();
    /** Infos by titleid. */
    private final Map<String, JsonObject> infos = new LinkedHashMap<>();
    /** Each resource's infos as list items: topid first, then newest first; orderid is the rank. */
    private final Map<String, List<JsonObject>> lists = new HashMap<>();

    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** userId -> "type/collectId" -> favourite. */
    private final Map<String, Map<String, JsonObject>> favourites = new HashMap<>();
    private final List<JsonObject> opinions = new ArrayList<>();
    /** Uploaded head pictures by file name, served under /files/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private final OldShell shellArea;
    private final OldTransport transportArea;
    private final OldSubscribe subscribeArea;
    private final OldCarBreak carbreakArea;
    private final OldStock stockArea;
    private final OldFlight flightArea;
    private final OldFact factArea;
    private final OldSurvey surveyArea;
    private final OldShop shopArea;
    private final OldUser userArea;

    Portal(JsonObject data) {
        this.data = data;
        shellArea = new OldShell(this, data.getAsJsonObject("oldshell"));
        transportArea = new OldTransport(this, data.getAsJsonObject("oldtransport"));
        subscribeArea = new OldSubscribe(this, data.getAsJsonObject("oldsubscribe"));
        carbreakArea = new OldCarBreak(this, data.getAsJsonObject("oldcarbreak"));
        stockArea = new OldStock(this, data.getAsJsonObject("oldstock"));
        flightArea = new OldFlight(this, data.getAsJsonObject("oldflight"));
        factArea = new OldFact(this, data.getAsJsonObject("oldfact"));
        surveyArea = new OldSurvey(this, data.getAsJsonObject("oldsurvey"));
        shopArea = new OldShop(this, data.getAsJsonObject("oldshop"));
        userArea = new OldUser(this, data.getAsJsonObject("olduser"));
        for (JsonElement e : data.getAsJsonArray("resources")) {
            resources.put(str(e.getAsJsonObject(), "resourceid"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("infos")) {
            JsonObject info = e.getAsJsonObject();
            infos.put(str(info, "titleid"), info);
            List<JsonObject> list = lists.get(str(info, "res"));
            if (list == null) {
                lists.put(str(info, "res"), list = new ArrayList<>());
            }
            list.add(info);
        }
        for (Map.Entry<String, List<JsonObject>> entry : lists.entrySet()) {
            List<JsonObject> sorted = entry.getValue();
            sorted.sort(Comparator.comparingInt((JsonObject o) -> -num(o, "topid"))
                    .thenComparing(o -> -millis(str(o, "time"))));
            List<JsonObject> items = new ArrayList<>();
            for (int i = 0; i < sorted.size(); i++) {
                items.add(item(sorted.get(i), i + 1));
            }
            entry.setValue(items);
        }
        JsonArray given = data.getAsJsonArray("opinions");
        for (int i = 0; i < given.size(); i++) {
            JsonObject o = given.get(i).getAsJsonObject().deepCopy();
            o.addProperty("cursor", String.valueOf(i + 1));
            opinions.add(o);
        }
    }

    /** The old version's endpoints, each area's in its own class; null when no area has the name. */
    private Object old(String name, Map<String, String> p, Map<String, byte[]> files) {
        Object[] answers = {
            shellArea.answer(name, p, files),
            transportArea.answer(name, p, files),
            subscribeArea.answer(name, p, files),
            carbreakArea.answer(name, p, files),
            stockArea.answer(name, p, files),
            flightArea.answer(name, p, files),
            factArea.answer(name, p, files),
            surveyArea.answer(name, p, files),
            shopArea.answer(name, p, files),
            userArea.answer(name, p, files),
        };
        for (Object answer : answers) {
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }

    synchronized String lastCode(String phoneOrLoginid) {
        return codes.get(phoneOrLoginid);
    }

    /** The answer of one endpoint, or null when there is none of that name. */
    synchronized Object answer(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "first.do": return flagged("channels", data.getAsJsonArray("channels").deepCopy());
            case "splash.do": return data.getAsJsonObject("splash").deepCopy();
            case "version.do": return version(p.get("version"));
            case "chancates.do": return columns(inChannel(p.get("channelid")), false);
            case "cates.do": return columns(descendants(p.get("cateid")), false);
            case "getcomppage.do": return columns(inChannel(p.get("channelid")), true);
            case "infolist.do": return infoList(p);
            case "infocontent.do": return content(p.get("titleid"), p.get("resourceid"));
            case "infoftcontent.do": return page(p.get("titleid"), p.get("type"));
            case "pic.do": return photos(p.get("titleid"));
            case "infocount.do": return count(p.get("titleid"));
            case "searchinfolist.do": return search(p);
            case "pushinfolist.do": return messages(p.get("sendtime"), p.get("type"), p.get("page"));
            case "selectdeplist.do": return matters(p.get("page"), p.get("pageSize"));
            case "selectDetail.do": return matter(p.get("i_id"), p.get("ecode"));
            case "list.do": return banjian(p.get("pagenum"), p.get("pagesize"));
            case "sendcode.do": return sendCode(p.get("phone"), p.get("loginid"));
            case "regist.do": return register(p);
            case "updatepass.do": return updatePass(p);
            case "login.do": return login(p.get("loginid"), p.get("password"), p.get("type"));
            case "user_activate.do":
            case "receipt.do":
                // Account state and message receipts are only acknowledged; StubServer.log keeps them.
                return val(p.get("uname")).isEmpty() ? result(false, "缺少用户名") : result(true, "");
            case "uploadheadpic.do": return uploadHead(p.get("loginid"), files.get("headpic"));
            case "getAllCount.do": return withResult("allCount", data.get("allcount").deepCopy());
            case "collect.do": return collect(p);
            case "cancelCollect.do": return cancelCollect(p);
            case "realCollect.do": return realCollect(p);
            case "inquireCollect.do": return inquireCollect(p.get("userId"), p.get("type"));
            case "mysubscribe.do": return subscribed(p.get("loginid"));
            case "feedback.do": return feedback(p);
            case "feedbacklist.do": return feedbackList(p.get("cursor"));
            default: return old(name, p, files);
        }
    }

    // ---- channels, columns, infos ----

    private JsonObject version(String client) {
        JsonObject v = data.getAsJsonObject("version");
        String newest = str(v, "newversion");
        JsonObject o = new JsonObject();
        o.addProperty("hasnew", compare(client, str(v, "minversion")) < 0 ? "2"
                : compare(client, newest) < 0 ? "1" : "0");
        o.addProperty("downloadurl", str(v, "downloadurl"));
        JsonObject msg = new JsonObject();
        msg.addProperty("newversion", newest);
        msg.addProperty("prompt", str(v, "prompt"));
        o.add("updatemsg", msg);
        return o;
    }

    private List<JsonObject> inChannel(String channelId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : resources.values()) {
            if (("," + str(r, "chan") + ",").contains("," + channelId + ",")) {
                list.add(r);
            }
        }
        return list;
    }

    /** All columns below a column, children before grandchildren. */
    private List<JsonObject> descendants(String id) {
        List<JsonObject> list = new ArrayList<>();
        List<String> parents = new ArrayList<>();
        parents.add(val(id));
        for (int i = 0; i < parents.size(); i++) {
            for (JsonObject r : resources.values()) {
                if (parents.get(i).equals(str(r, "parid"))) {
                    list.add(r);
                    parents.add(str(r, "resourceid"));
                }
            }
        }
        return list;
    }

    /** Column list (chancates/cates), or with each column's first infos and apps (getcomppage). */
    private JsonObject columns(List<JsonObject> list, boolean withContent) {
        JsonArray out = new JsonArray();
        for (JsonObject r : list) {
            String id = str(r, "resourceid");
            JsonObject c = r.deepCopy();
            c.remove("chan");
            c.addProperty("orderid", out.size() + 1);
            List<JsonObject> items = items(id);
            c.addProperty("time", items.isEmpty() ? "" : str(items.get(0), "time"));
            if (withContent && "2".equals(str(r, "resourcetype"))) {
                c.add("infos", array(items.subList(0, Math.min(6, items.size()))));
            } else if (withContent && "3".equals(str(r, "resourcetype"))) {
                c.add("apps", apps(id));
            }
            out.add(c);
        }
        return flagged("resource", out);
    }

    /** Pages of one or more columns (resourceid "a,b"): type 1 from the top, type 2 after orderid. */
    private JsonObject infoList(Map<String, String> p) {
        int size = num(p.get("page"), 10);
        int after = "2".equals(p.get("type")) ? num(p.get("orderid"), 0) : 0;
        JsonArray groups = new JsonArray();
        for (String id : val(p.get("resourceid")).split(",")) {
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject item : items(id)) {
                if (num(item, "orderid") > after && page.size() < size) {
                    page.add(item);
                }
            }
            groups.add(group(id, resourceName(id), items(id).size(), page));
        }
        return flagged("resource", groups);
    }

    /** One info by titleid, or a column's single info by resourceid. */
    private JsonObject content(String titleId, String resourceId) {
        JsonObject info = find(titleId, resourceId);
        if (info == null) {
            return error("信息不存在");
        }
        JsonObject o = item(info, 0);
        o.remove("orderid");
        o.addProperty("titlecontent", body(info));
        return o;
    }

    /** The web page of a live broadcast (type 1) or an interview (type 2). */
    private String page(String titleId, String type) {
        JsonObject info = infos.get(val(titleId));
        if (info == null) {
            return html("信息不存在", "");
        }
        String kind = "2".equals(type) ? "在线访谈" : "网上直播";
        return html(str(info, "titletext"), "<p>" + kind + " · " + str(info, "source") + " · " + str(info, "time")
                + "</p>" + body(info));
    }

    private JsonObject photos(String titleId) {
        JsonObject info = infos.get(val(titleId));
        if (info == null) {
            JsonObject o = error("图集不存在");
            o.add("pics", new JsonArray());
            return o;
        }
        JsonObject o = new JsonObject();
        o.addProperty("titletext", str(info, "titletext"));
        o.addProperty("titlesubtext", str(info, "titlesubtext"));
        JsonArray pics = new JsonArray();
        JsonArray given = info.has("pics") ? info.getAsJsonArray("pics") : new JsonArray();
        if (given.size() == 0 && !str(info, "imageurl").isEmpty()) {
            JsonObject one = new JsonObject();
            one.addProperty("url", str(info, "imageurl"));
            given.add(one);
        }
        for (JsonElement e : given) {
            JsonObject pic = e.getAsJsonObject().deepCopy();
            pic.addProperty("subtitle", str(info, "titletext"));
            pics.add(pic);
        }
        o.add("pics", pics);
        return o;
    }

    private JsonObject count(String titleId) {
        JsonObject info = infos.get(val(titleId));
        if (info == null) {
            return error("信息不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("commentnum", String.valueOf(num(info, "commentcount")));
        return o;
    }

    /** Titles containing the keyword in the column and the columns below it, num per page. */
    private JsonObject search(Map<String, String> p) {
        String keyword = val(p.get("keyword")).trim();
        String id = val(p.get("resourceid"));
        if (keyword.isEmpty()) {
            return error("请输入搜索关键字");
        }
        if (!resources.containsKey(id)) {
            return error("栏目不存在");
        }
        List<JsonObject> scope = descendants(id);
        scope.add(0, resources.get(id));
        int size = num(p.get("num"), 10);
        int skip = (num(p.get("page"), 1) - 1) * size;
        JsonArray groups = new JsonArray();
        for (JsonObject r : scope) {
            String rid = str(r, "resourceid");
            List<JsonObject> found = new ArrayList<>();
            int total = 0;
            for (JsonObject item : items(rid)) {
                if (!str(item, "titletext").contains(keyword)) {
                    continue;
                }
                total++;
                if (skip-- <= 0 && size > 0) {
                    found.add(item);
                    size--;
                }
            }
            if (!found.isEmpty()) {
                groups.add(group(rid, str(r, "resourcename"), total, found));
            }
        }
        return flagged("resource", groups);
    }

    /** Pushed messages, newest first; type 2 continues before the given sendtime. */
    private JsonObject messages(String sendTime, String type, String size) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject info = infos.get(str(m, "titleid"));
            JsonObject item = item(info, 0);
            item.addProperty("sendtime", String.valueOf(millis(str(m, "sendtime"))));
            all.add(item);
        }
        all.sort(Comparator.comparing((JsonObject o) -> -Long.parseLong(str(o, "sendtime"))));
        long before = "2".equals(type) && !val(sendTime).isEmpty() ? Long.parseLong(sendTime) : Long.MAX_VALUE;
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject item : all) {
            if (Long.parseLong(str(item, "sendtime")) < before && page.size() < num(size, 10)) {
                item.addProperty("orderid", all.indexOf(item) + 1);
                page.add(item);
            }
        }
        JsonArray groups = new JsonArray();
        groups.add(group("push", "消息推送", all.size(), page));
        return flagged("resource", groups);
    }

    // ---- work guide and cases ----

    private JsonObject matters(String page, String pageSize) {
        JsonArray items = data.getAsJsonObject("matters").getAsJsonArray("items");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject m = merged(e.getAsJsonObject());
            for (String nested : new String[]{"lct", "materials", "fees", "questions"}) {
                m.remove(nested);
            }
            list.add(m);
        }
        JsonObject o = new JsonObject();
        o.add("list", array(pageOf(list, page, pageSize)));
        return o;
    }

    /** A matter by i_id (its field_52) or ecode (field_279); nested parts as JSON text fields. */
    private JsonObject matter(String itemId, String ecode) {
        for (JsonElement e : data.getAsJsonObject("matters").getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (val(itemId).isEmpty() ? str(item, "field_279").equals(ecode) : str(item, "field_52").equals(itemId)) {
                JsonObject m = merged(item);
                m.addProperty("field_121", listText(m.remove("fees")));
                m.addProperty("field_122", m.remove("lct").toString());
                m.addProperty("field_123", listText(m.remove("materials")));
                m.addProperty("field_124", listText(m.remove("questions")));
                JsonObject o = new JsonObject();
                o.addProperty("success", true);
                o.add("matter", m);
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        return o;
    }

    private JsonObject banjian(String page, String size) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banjian")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("_timestamp_long_", String.valueOf(millis(str(b, "ApplyDate"))));
            list.add(b);
        }
        JsonObject o = new JsonObject();
        o.add("data", array(pageOf(list, page, size)));
        return o;
    }

    // ---- accounts ----

    /** A 6-digit code for a phone to register, or for an account (by loginid) to reset. */
    private JsonObject sendCode(String phone, String loginId) {
        String key = val(phone).isEmpty() ? val(loginId) : phone;
        if (key.isEmpty()) {
            return result(false, "请输入手机号");
        }
        if (!val(phone).isEmpty() && accounts.containsKey(phone)) {
            return result(false, "该手机号已注册");
        }
        if (val(phone).isEmpty() && !accounts.containsKey(loginId)) {
            return result(false, "账号不存在");
        }
        return newCode(key);
    }

    /** A new SMS code for a phone or a loginid, in place of an earlier one. */
    JsonObject newCode(String key) {
        codes.put(key, String.format("%06d", random.nextInt(1000000)));
        return result(true, "验证码已发送");
    }

    /** Phone (1) and e-mail (0) accounts register once; sign-ins by QQ, Weibo, WeChat (2-5) update. */
    private JsonObject register(Map<String, String> p) {
        String loginId = val(p.get("loginid"));
        String type = val(p.get("type"));
        boolean social = !"0".equals(type) && !"1".equals(type);
        if (loginId.isEmpty()) {
            return result(false, "账号不能为空");
        }
        if (!social) {
            if (accounts.containsKey(loginId)) {
                return result(false, "该账号已注册");
            }
            if ("1".equals(type) && !checkCode(loginId, p.get("phonecode"))) {
                return result(false, "验证码错误");
            }
            if (val(p.get("password")).isEmpty()) {
                return result(false, "密码不能为空");
            }
        }
        JsonObject a = new JsonObject();
        for (String key : new String[]{"loginid", "name", "type", "headurl", "phone", "email"}) {
            a.addProperty(key, val(p.get(key)));
        }
        if (str(a, "name").isEmpty()) {
            a.addProperty("name", loginId);
        }
        if ("1".equals(type)) {
            a.addProperty("phone", loginId);
        }
        a.addProperty("password", social ? "" : md5(p.get("password")));
        accounts.put(loginId, a);
        return result(true, "注册成功");
    }

    private JsonObject updatePass(Map<String, String> p) {
        String loginId = val(p.get("loginid"));
        JsonObject a = accounts.get(loginId);
        if (a == null) {
            return result(false, "账号不存在");
        }
        if (!checkCode(loginId, p.get("phonecode"))) {
            return result(false, "验证码错误");
        }
        if (val(p.get("password")).isEmpty()) {
            return result(false, "密码不能为空");
        }
        a.addProperty("password", md5(p.get("password")));
        return result(true, "密码修改成功");
    }

    /** The password arrives as EncryptUtil.encrypt(plain), the MD5 hex kept at registration. */
    private JsonObject login(String loginId, String password, String type) {
        JsonObject a = accounts.get(val(loginId));
        if (a == null) {
            return result(false, "账号不存在");
        }
        if (str(a, "password").isEmpty() || !str(a, "password").equals(password)) {
            return result(false, "密码错误");
        }
        JsonObject o = a.deepCopy();
        o.remove("password");
        if (!val(type).isEmpty()) {
            o.addProperty("type", type);
        }
        o.addProperty("result", "true");
        o.addProperty("message", "登录成功");
        return o;
    }

    private JsonObject uploadHead(String loginId, byte[] picture) {
        JsonObject a = accounts.get(val(loginId));
        if (a == null) {
            return result(false, "账号不存在");
        }
        if (picture == null || picture.length == 0) {
            return result(false, "请选择头像");
        }
        String name = "head_" + md5(loginId).substring(0, 8) + "_" + (uploads.size() + 1) + ".jpg";
        uploads.put(name, picture);
        a.addProperty("headurl", "http://demo.portal.example/files/" + name);
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.addProperty("headurl", str(a, "headurl"));
        return o;
    }

    private JsonObject subscribed(String loginId) {
        if (!accounts.containsKey(val(loginId))) {
            return error("请先登录");
        }
        // The one per-user store (OldSubscribe): pinned first, each with its topflag.
        List<JsonObject> list = new ArrayList<>();
        for (String id : subscribeArea.subscribed(loginId)) {
            list.add(resources.get(id));
        }
        JsonObject o = columns(list, false);
        for (JsonElement e : o.getAsJsonArray("resource")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("topflag", subscribeArea.pinned(loginId, str(c, "resourceid")) ? "1" : "0");
        }
        return o;
    }

    // ---- favourites ----

    private Map<String, JsonObject> favouritesOf(String userId) {
        Map<String, JsonObject> map = favourites.get(userId);
        if (map == null) {
            favourites.put(userId, map = new LinkedHashMap<>());
        }
        return map;
    }

    private JsonObject collect(Map<String, String> p) {
        String userId = val(p.get("userId"));
        if (userId.isEmpty()) {
            return result(false, "请先登录");
        }
        String key = val(p.get("type")) + "/" + val(p.get("collectId"));
        if (favouritesOf(userId).containsKey(key)) {
            return result(false, "已收藏");
        }
        JsonObject f = new JsonObject();
        f.addProperty("collectid", val(p.get("collectId")));
        f.addProperty("type", val(p.get("type")));
        f.addProperty("name", val(p.get("infoName")));
        favouritesOf(userId).put(key, f);
        return result(true, "收藏成功");
    }

    private JsonObject cancelCollect(Map<String, String> p) {
        String key = val(p.get("type")) + "/" + val(p.get("collectId"));
        boolean removed = favouritesOf(val(p.get("userId"))).remove(key) != null;
        return result(removed, removed ? "已取消收藏" : "未收藏");
    }

    private JsonObject realCollect(Map<String, String> p) {
        String key = val(p.get("type")) + "/" + val(p.get("collectId"));
        JsonObject o = result(true, "");
        o.addProperty("iscollect", favouritesOf(val(p.get("userId"))).containsKey(key) ? "1" : "0");
        return o;
    }

    /** The user's favourites of a type: light apps (type 1) as apps, others as info items. */
    private JsonObject inquireCollect(String userId, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject f : favouritesOf(val(userId)).values()) {
            if (!str(f, "type").equals(type)) {
                continue;
            }
            JsonObject found = null;
            for (JsonElement e : apps(null)) {
                if ("1".equals(type) && str(e.getAsJsonObject(), "appid").equals(str(f, "collectid"))) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null && !"1".equals(type) && infos.containsKey(str(f, "collectid"))) {
                found = item(infos.get(str(f, "collectid")), 0);
            }
            out.add(found != null ? found : f);
        }
        return withResult("resources", out);
    }

    // ---- feedback ----

    private JsonObject feedback(Map<String, String> p) {
        if (val(p.get("content")).trim().isEmpty()) {
            return result(false, "反馈内容不能为空");
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", val(p.get("title")));
        o.addProperty("content", p.get("content").trim());
        o.addProperty("time", format(new Date()));
        o.addProperty("reply", "");
        o.addProperty("cursor", String.valueOf(opinions.size() + 1));
        opinions.add(o);
        return result(true, "反馈成功");
    }

    /** Newest first, 10 a page, continuing below the given cursor. */
    private JsonObject feedbackList(String cursor) {
        int below = val(cursor).isEmpty() ? Integer.MAX_VALUE : num(cursor, 0);
        JsonArray out = new JsonArray();
        for (int i = opinions.size() - 1; i >= 0 && out.size() < 10; i--) {
            if (num(opinions.get(i), "cursor") < below) {
                out.add(opinions.get(i));
            }
        }
        return withResult("opinions", out);
    }

    /** A light app's page, for app addresses under the server's paths. */
    String appPage(String path) {
        for (JsonElement e : apps(null)) {
            JsonObject app = e.getAsJsonObject();
            if (str(app, "url").endsWith(path)) {
                return html(str(app, "appname"), "<p>" + str(app, "appname") + "服务页面</p>");
            }
        }
        return null;
    }

    // ---- building blocks ----

    private List<JsonObject> items(String resourceId) {
        List<JsonObject> list = lists.get(resourceId);
        return list == null ? new ArrayList<>() : list;
    }

    String resourceName(String id) {
        JsonObject r = resources.get(id);
        return r == null ? "" : str(r, "resourcename");
    }

    private JsonObject find(String titleId, String resourceId) {
        if (!val(titleId).isEmpty()) {
            return infos.get(titleId);
        }
        List<JsonObject> list = items(val(resourceId));
        return list.isEmpty() ? null : infos.get(str(list.get(0), "titleid"));
    }

    /** An info as list item: the data fields with the time in milliseconds and its rank. */
    private JsonObject item(JsonObject info, int orderId) {
        JsonObject o = info.deepCopy();
        o.remove("res");
        o.remove("text");
        o.remove("pics");
        o.addProperty("time", String.valueOf(millis(str(info, "time"))));
        o.addProperty("orderid", orderId);
        return o;
    }

    private JsonArray apps(String resourceId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("apps")) {
            if (resourceId == null || resourceId.equals(str(e.getAsJsonObject(), "res"))) {
                JsonObject app = e.getAsJsonObject().deepCopy();
                app.remove("res");
                out.add(app);
            }
        }
        return out;
    }

    private static JsonObject group(String id, String name, int total, List<JsonObject> items) {
        JsonObject g = new JsonObject();
        g.addProperty("resourceid", id);
        g.addProperty("resname", name);
        g.addProperty("infonum", String.valueOf(total));
        g.add("resourcetitle", array(items));
        return g;
    }

    /** The article body: the info's picture, then its text (or summary, or title). */
    private static String body(JsonObject info) {
        String text = str(info, "text");
        if (text.isEmpty()) {
            text = str(info, "titlesubtext").isEmpty() ? str(info, "titletext") : str(info, "titlesubtext");
        }
        String img = str(info, "imageurl");
        return (img.isEmpty() ? "" : "<p><img src=\"" + img + "\"/></p>") + "<p>" + text + "</p>";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /** A JSON merge of the matters' common fields and one item's own. */
    private JsonObject merged(JsonObject item) {
        JsonObject m = data.getAsJsonObject("matters").getAsJsonObject("common").deepCopy();
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            m.add(e.getKey(), e.getValue().deepCopy());
        }
        return m;
    }

    private static String listText(JsonElement list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o.toString();
    }

    private static List<JsonObject> pageOf(List<JsonObject> list, String page, String size) {
        int n = num(size, 10);
        int from = Math.min(list.size(), Math.max(0, (num(page, 1) - 1) * n));
        return list.subList(from, Math.min(list.size(), from + n));
    }

    private boolean checkCode(String key, String code) {
        String kept = codes.get(key);
        if (kept == null || !kept.equals(code)) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /** The answer with a flag that changes whenever its content does. */
    private static JsonObject flagged(String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", Integer.toHexString(list.toString().hashCode()));
        o.add(key, list);
        return o;
    }

    private static JsonObject withResult(String key, JsonElement value) {
        JsonObject o = result(true, "");
        o.add(key, value);
        return o;
    }

    static JsonObject result(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", String.valueOf(ok));
        o.addProperty("message", message);
        return o;
    }

    /** The failure answer the portal parsers check: modecode and message. */
    static JsonObject error(String message) {
        JsonObject o = result(false, message);
        o.addProperty("modecode", "1");
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String val(String s) {
        return s == null ? "" : s;
    }

    private static int num(JsonObject o, String key) {
        return num(str(o, key), 0);
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(val(s).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Compares dotted version numbers, e.g. "1.10" > "1.6". */
    private static int compare(String a, String b) {
        String[] x = val(a).split("\\.");
        String[] y = val(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i], 0) : 0, i < y.length ? num(y[i], 0) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f;
    }

    /** Data times ("2024-05-20 09:30", Beijing time) as epoch milliseconds. */
    private static long millis(String time) {
        try {
            return dateFormat().parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String format(Date date) {
        return dateFormat().format(date);
    }

    /** EncryptUtil.encrypt: lowercase hex MD5 of the UTF-8 text. */
    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(val(text).getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
