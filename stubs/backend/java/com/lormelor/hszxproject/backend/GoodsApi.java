package com.lormelor.hszxproject.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in (not app code): the goods catalogue read from backend/seed-goods.json (goods
 * with a publish id "id", a goods id "goodsId", spec groups, variants = "goodsPublishDetails" with
 * price and stock), the goods detail endpoints in the shape GoodsInfo parses (a treasure
 * activity's goods and activityVo come from RunApi), favourites, add to cart and buy now (handed
 * to OrderApi) and the goods page's red envelope (RedPacketApi's); its addTo also adds WishApi's
 * routes. Other areas (cart, orders) read the catalogue through the public lookups.
 */
public final class GoodsApi {
    private final BackendState state;
    /** Publish id → the goods in GoodsInfo.DataBean's shape (variants carry live stock). */
    private final Map<Long, JsonObject> goods = new LinkedHashMap<>();
    /** Variant (publish detail) id → the variant; the variant's "publishId" names its goods. */
    private final Map<Long, JsonObject> details = new HashMap<>();
    /** User id → the publish ids they keep as favourites. */
    private final Map<Integer, Set<Long>> favourites = new HashMap<>();

    GoodsApi(BackendState state) {
        this.state = state;
        JsonObject seed = loadSeed();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            add(e.getAsJsonObject());
        }
        state.register(this);
    }

    void addTo(Routes routes) {
        new WishApi(state).addTo(routes);
        Handler byGoodsId = new Handler() {
            @Override
            public Object handle(Call call) {
                return detailReply(call, byGoodsId(call.required("goodsId", "商品不存在"), call.str("activityId")));
            }
        };
        routes.json("POST", "/goods/shop/goodsDetail", byGoodsId);
        routes.json("POST", "/goods/kupao/goodsDetail", byGoodsId);
        routes.json("GET", "/goodsDetail/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                return detailReply(call, goods.get(number(call.pathVar("id"))));
            }
        });
        routes.json("POST", "/order/shoppingCar/item", new Handler() {
            @Override
            public Object handle(Call call) {
                Account user = call.user();
                state.area(OrderApi.class).addToCart(user, variantId(call, "detailId"), quantity(call));
                call.message("添加购物车成功");
                return null;
            }
        });
        routes.json("POST", "/order/buyNow", new Handler() {
            @Override
            public Object handle(Call call) {
                Account user = call.user();
                return state.area(OrderApi.class).buyNow(user, variantId(call, "publishDetailId"), quantity(call));
            }
        });
        routes.rsa("POST", "/account/envelope/click", new Handler() {
            @Override
            public Object handle(Call call) {
                return envelopeInfo(call.user(), call.required("id", "红包不存在"));
            }
        });
        routes.json("POST", "/order/collection/item", new Handler() {
            @Override
            public Object handle(Call call) {
                long publishId = number(call.required("publishId", "商品不存在"));
                if (!goods.containsKey(publishId)) {
                    throw new ApiError(40001, "商品不存在");
                }
                favourites(call.user().id).add(publishId);
                call.message("收藏成功");
                return null;
            }
        });
        routes.json("DELETE", "/order/collection/item/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                favourites(call.user().id).remove(number(call.pathVar("id")));
                call.message("已取消收藏");
                return null;
            }
        });
    }

    // ---- lookups for other areas ----

    /** The goods with this publish id in GoodsInfo.DataBean's shape (a copy), or null. */
    public JsonObject goods(long publishId) {
        JsonObject g = goods.get(publishId);
        return g == null ? null : g.deepCopy();
    }

    /**
     * The variant: id, publishId, goodsId, name (the goods'), spec (values joined by a space),
     * sellingPrice, originalPrice, integral, qty (stock), soldQty, image (url); null if unknown.
     */
    public JsonObject detail(long publishDetailId) {
        JsonObject d = details.get(publishDetailId);
        if (d == null) {
            return null;
        }
        JsonObject g = goods.get(d.get("publishId").getAsLong());
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "publishId", "goodsId", "sellingPrice", "originalPrice",
                "integral", "qty", "soldQty"}) {
            o.add(key, d.get(key));
        }
        o.addProperty("name", g.get("name").getAsString());
        StringBuilder spec = new StringBuilder();
        for (JsonElement s : d.getAsJsonArray("goodsSpec")) {
            spec.append(spec.length() > 0 ? " " : "").append(s.getAsJsonObject().get("attrValue").getAsString());
        }
        o.addProperty("spec", spec.toString());
        o.addProperty("image", d.has("image") ? d.getAsJsonObject("image").get("url").getAsString()
                : g.getAsJsonArray("images").get(0).getAsJsonObject().get("url").getAsString());
        return o;
    }

    /** Takes qty from the variant's stock (adds it back when qty < 0); false if there is too little. */
    public boolean reduceStock(long publishDetailId, int qty) {
        JsonObject d = details.get(publishDetailId);
        if (d == null || d.get("qty").getAsInt() < qty) {
            return false;
        }
        d.addProperty("qty", d.get("qty").getAsInt() - qty);
        d.addProperty("soldQty", d.get("soldQty").getAsInt() + qty);
        return true;
    }

    /** The user's publish ids kept as favourites. */
    public Set<Long> favourites(int userId) {
        Set<Long> set = favourites.get(userId);
        if (set == null) {
            favourites.put(userId, set = new HashSet<>());
        }
        return set;
    }

    /**
     * A red envelope (RedPacketApi's share) as OpenRedPacketBean: the sender, the comment, and
     * click = the user may still open it (not the sender, not grabbed yet, some left).
     */
    private JsonObject envelopeInfo(Account user, String id) {
        for (RedPacketApi.Share share : state.area(RedPacketApi.class).shares()) {
            if (share.id.equals(id)) {
                boolean taken = share.senderId == user.id;
                for (RedPacketApi.Grab g : share.grabs) {
                    taken |= g.userId == user.id;
                }
                JsonObject sender = new JsonObject();
                Account a = state.accountById(share.senderId);
                sender.addProperty("id", share.senderId);
                sender.addProperty("userType", a == null ? 0 : a.userType);
                sender.addProperty("userName", a == null ? share.senderName : a.userName);
                sender.addProperty("headImg", a == null ? "" : a.headImg);
                JsonObject o = new JsonObject();
                o.addProperty("comment", share.comment);
                o.addProperty("redEnvName", sender.get("userName").getAsString() + "的红包");
                o.addProperty("click", !taken && !share.left.isEmpty());
                o.add("sendUser", sender);
                return o;
            }
        }
        throw new ApiError(60021, "红包不存在");
    }

    // ---- the catalogue ----

    private void add(JsonObject g) {
        long publishId = g.get("id").getAsLong();
        Map<String, JsonObject> values = new HashMap<>();
        if (g.has("goodsSpec")) {
            for (JsonElement group : g.getAsJsonArray("goodsSpec")) {
                for (JsonElement v : group.getAsJsonObject().getAsJsonArray("goodsSpec")) {
                    values.put(v.getAsJsonObject().get("id").getAsString(), v.getAsJsonObject());
                }
            }
        }
        float min = Float.MAX_VALUE;
        float original = 0;
        int integral = 0;
        int qty = 0;
        int sold = 0;
        int index = 0;
        for (JsonElement e : g.getAsJsonArray("goodsPublishDetails")) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("index", index++);
            d.addProperty("publishId", publishId);
            d.add("goodsId", g.get("goodsId"));
            JsonArray spec = new JsonArray();
            if (d.has("goodsSpecId")) {
                for (String id : d.get("goodsSpecId").getAsString().split("#")) {
                    spec.add(values.get(id));
                }
            }
            d.add("goodsSpec", spec);
            details.put(d.get("id").getAsLong(), d);
            if (d.get("sellingPrice").getAsFloat() < min) {
                min = d.get("sellingPrice").getAsFloat();
                original = d.get("originalPrice").getAsFloat();
                integral = d.get("integral").getAsInt();
            }
            qty += d.get("qty").getAsInt();
            sold += d.get("soldQty").getAsInt();
        }
        g.addProperty("sellingPrice", String.valueOf(min));
        g.addProperty("price", String.valueOf(min));
        g.addProperty("originalPrice", String.valueOf(original));
        g.addProperty("integral", String.valueOf(integral));
        g.addProperty("qty", qty);
        g.addProperty("soldQty", sold);
        g.addProperty("status", 1);
        goods.put(publishId, g);
    }

    /** The goods with this goods id: from the catalogue, else the prize of the treasure activity named. */
    private JsonObject byGoodsId(String goodsId, String activityId) {
        for (JsonObject g : goods.values()) {
            if (g.get("goodsId").getAsString().equals(goodsId)) {
                return g;
            }
        }
        RunApi.Activity a = treasure(activityId);
        return a != null && a.goods.get("goodsId").getAsString().equals(goodsId) ? a.goods : null;
    }

    private RunApi.Activity treasure(String activityId) {
        RunApi run = state.area(RunApi.class);
        if (run == null || activityId == null) {
            return null;
        }
        for (RunApi.Activity a : run.activities()) {
            if (String.valueOf(a.id).equals(activityId)) {
                return a;
            }
        }
        return null;
    }

    /** The treasure activity as RunGiftBean (activityVo). */
    private static JsonObject activityVo(RunApi.Activity a, Account user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("title", a.title);
        o.addProperty("startTime", a.startTime);
        o.addProperty("remainTime", Math.max(0, a.startTime - System.currentTimeMillis()));
        o.addProperty("prizeNum", a.prizeNum);
        o.addProperty("prizeRule", "活动开始后比赛排名前" + a.prizeNum + "名的参与者获得本商品");
        o.addProperty("joinPeoples", a.race.entries.size());
        o.addProperty("isJoin", user != null && a.race.entry(user.id) != null);
        o.addProperty("isPassword", !a.password.isEmpty());
        o.addProperty("status", a.race.status == RunApi.ENDED ? 2 : 1);
        o.addProperty("goodsDetailId", a.goodsDetailId);
        return o;
    }

    /**
     * The goods as the detail endpoints answer it: live stock and sold counts, the caller's
     * favourite flag and share link (empty when no one is signed in), and the lottery activity
     * named by activityId when it is on this goods.
     */
    private JsonObject detailReply(Call call, JsonObject g) {
        if (g == null) {
            throw new ApiError(40001, "商品不存在或已下架");
        }
        Account user = state.accountByToken(call.token());
        JsonObject o = g.deepCopy();
        int qty = 0;
        int sold = 0;
        for (JsonElement e : o.getAsJsonArray("goodsPublishDetails")) {
            JsonObject d = e.getAsJsonObject();
            qty += d.has("qty") ? d.get("qty").getAsInt() : 0;
            sold += d.has("soldQty") ? d.get("soldQty").getAsInt() : 0;
        }
        o.addProperty("qty", qty);
        o.addProperty("soldQty", sold);
        String id = o.has("id") ? o.get("id").getAsString() : o.get("goodsId").getAsString();
        o.addProperty("isCollection", user != null && favourites(user.id).contains(Long.parseLong(id)));
        o.addProperty("shareTitle", o.get("name").getAsString());
        o.addProperty("shareDesc", o.has("goodsDesc") ? o.get("goodsDesc").getAsString() : "");
        o.addProperty("shareUrl", user == null ? "" : "https://mobile.store.example/goodsDetail?id="
                + id + "&shareUserId=" + user.id);
        RunApi.Activity a = treasure(call.str("activityId"));
        if (a != null && a.goods.get("goodsId").getAsInt() == o.get("goodsId").getAsInt()) {
            o.add("activityVo", activityVo(a, user));
        }
        return o;
    }

    /** The variant named by the field, or the only variant of the goods "publishId" (sent empty for goods without specs). */
    private long variantId(Call call, String field) {
        String id = call.str(field);
        if (id != null && !id.trim().isEmpty()) {
            return number(id);
        }
        JsonObject g = goods.get(number(call.required("publishId", "商品不存在")));
        if (g == null || g.getAsJsonArray("goodsPublishDetails").size() != 1) {
            throw new ApiError(40002, "请选择商品规格");
        }
        return g.getAsJsonArray("goodsPublishDetails").get(0).getAsJsonObject().get("id").getAsLong();
    }

    private static int quantity(Call call) {
        int qty = call.integer("qty", 1);
        if (qty < 1) {
            throw new ApiError(10019, "购买数量不正确");
        }
        return qty;
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            throw new ApiError(40001, "商品不存在");
        }
    }

    private static JsonObject loadSeed() {
        InputStream in = GoodsApi.class.getClassLoader().getResourceAsStream("backend/seed-goods.json");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed-goods.json: " + e.getMessage(), e);
        }
    }
}
