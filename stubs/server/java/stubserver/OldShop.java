// Stand-in for the portal server's endpoints of the old version's shop screens, computed from the
// request and the "oldshop" section of data.json: the goods (id, name, price, unit) that orders and the
// cart name; per user (openid) the orders placed, the cart and the delivery addresses, kept in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OldShop {

    private final Portal portal;
    private final JsonObject data;
    /** Orders by openid, oldest first. */
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    /** Cart by openid: goods id to quantity. */
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();
    /** Addresses by openid, in the order added. */
    private final Map<String, List<JsonObject>> places = new HashMap<>();
    private int lastOrder = 10000;
    private int lastPlace;

    OldShop(Portal portal, JsonObject data) {
        this.portal = portal;
        this.data = data;
    }

    /** The answer of one endpoint of this area, or null when the name is not one of its own. */
    Object answer(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "shop_submitorder.do": return submit(val(p.get("openid")), goods(p.get("goodsid")), p.get("count"));
            case "shop_orderlist.do": return orders(val(p.get("openid")), val(p.get("cursor")), p.get("size"));
            case "shop_addcart.do": return addToCart(val(p.get("openid")), goods(p.get("goodsid")));
            case "shop_placelist.do": return places(val(p.get("openid")));
            case "shop_saveplace.do": return savePlace(val(p.get("openid")), p);
            case "shop_deleteplace.do": return deletePlace(val(p.get("openid")), val(p.get("id")));
            default: return null;
        }
    }

    private JsonObject goods(String id) {
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (Portal.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject submit(String openId, JsonObject goods, String count) {
        int n = num(count);
        if (openId.isEmpty()) {
            return Portal.result(false, "请先登录");
        }
        if (goods == null) {
            return Portal.result(false, "该商品已下架");
        }
        if (n < 1) {
            return Portal.result(false, "购买数量至少为1");
        }
        BigDecimal price = new BigDecimal(Portal.str(goods, "price"));
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(++lastOrder));
        order.addProperty("goodsid", Portal.str(goods, "id"));
        order.addProperty("name", Portal.str(goods, "name"));
        order.addProperty("price", price.toPlainString());
        order.addProperty("count", String.valueOf(n));
        order.addProperty("unit", Portal.str(goods, "unit"));
        order.addProperty("total", price.multiply(BigDecimal.valueOf(n)).stripTrailingZeros().toPlainString());
        order.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        orders.computeIfAbsent(openId, k -> new ArrayList<>()).add(order);
        JsonObject o = Portal.result(true, "订单已提交，合计" + Portal.str(order, "total") + "元");
        o.addProperty("id", Portal.str(order, "id"));
        return o;
    }

    /** The user's orders newest first, the page after the order whose id is cursor ("" from the newest). */
    private JsonObject orders(String openId, String cursor, String size) {
        if (openId.isEmpty()) {
            return Portal.result(false, "请先登录");
        }
        List<JsonObject> own = orders.getOrDefault(openId, new ArrayList<>());
        int from = own.size() - 1;
        if (!cursor.isEmpty()) {
            while (from >= 0 && !Portal.str(own.get(from), "id").equals(cursor)) {
                from--;
            }
            from--;
        }
        int n = Math.max(1, num(size));
        JsonArray list = new JsonArray();
        for (int i = from; i >= 0 && list.size() < n; i--) {
            list.add(own.get(i).deepCopy());
        }
        JsonObject o = Portal.result(true, "");
        o.add("orders", list);
        o.addProperty("more", from - list.size() >= 0);
        return o;
    }

    private JsonObject addToCart(String openId, JsonObject goods) {
        if (openId.isEmpty()) {
            return Portal.result(false, "请先登录");
        }
        if (goods == null) {
            return Portal.result(false, "该商品已下架");
        }
        Map<String, Integer> cart = carts.computeIfAbsent(openId, k -> new HashMap<>());
        cart.merge(Portal.str(goods, "id"), 1, Integer::sum);
        int total = 0;
        for (int c : cart.values()) {
            total += c;
        }
        return Portal.result(true, "已加入购物车，购物车共" + total + "件商品");
    }

    private JsonObject places(String openId) {
        if (openId.isEmpty()) {
            return Portal.result(false, "请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject place : places.getOrDefault(openId, new ArrayList<>())) {
            list.add(place.deepCopy());
        }
        JsonObject o = Portal.result(true, "");
        o.add("places", list);
        return o;
    }

    private JsonObject savePlace(String openId, Map<String, String> p) {
        if (openId.isEmpty()) {
            return Portal.result(false, "请先登录");
        }
        if (val(p.get("name")).trim().isEmpty()) {
            return Portal.result(false, "请填写收货人姓名");
        }
        if (!val(p.get("phone")).matches("1\\d{10}")) {
            return Portal.result(false, "请填写正确的手机号码");
        }
        if (val(p.get("street")).trim().isEmpty()) {
            return Portal.result(false, "请填写详细地址");
        }
        if (!val(p.get("postcode")).matches("\\d{6}|")) {
            return Portal.result(false, "邮政编码为6位数字");
        }
        JsonObject place = new JsonObject();
        place.addProperty("id", String.valueOf(++lastPlace));
        for (String key : new String[] {"name", "phone", "province", "city", "district", "street", "postcode"}) {
            place.addProperty(key, val(p.get(key)).trim());
        }
        places.computeIfAbsent(openId, k -> new ArrayList<>()).add(place);
        return Portal.result(true, "收货地址已保存");
    }

    private JsonObject deletePlace(String openId, String id) {
        List<JsonObject> own = places.getOrDefault(openId, new ArrayList<>());
        for (int i = 0; i < own.size(); i++) {
            if (Portal.str(own.get(i), "id").equals(id)) {
                own.remove(i);
                return Portal.result(true, "收货地址已删除");
            }
        }
        return Portal.result(false, "该地址不存在");
    }

    private static String val(String s) {
        return s == null ? "" : s;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(val(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
