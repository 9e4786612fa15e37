package com.lormelor.hszxproject.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (not app code): the "me" tab's endpoints: the badge counts, the user's shop
 * bookings and their status changes, the app activity (popup advert) for a place, and the points
 * (Account.credit) with their history and gifts between users. Seed data (shops, bookings, points
 * history, activities) comes from backend/seed-wode.json.
 */
public final class WodeApi {
    /** Booking states as the app reads them. */
    public static final int CANCELLED = 0, WAITING = 1, ACCEPTED = 2, ARRIVED = 3, DONE = 4;

    private final BackendState state;
    private final Map<Integer, JsonObject> shops = new LinkedHashMap<>();
    /** Booking id → the booking in ShopBookBean's shape, plus "userId" and "acceptBefore". */
    private final Map<Integer, JsonObject> bookings = new LinkedHashMap<>();
    /** User id → points movements, newest first (UserCreditBean.Creditse's shape). */
    private final Map<Integer, List<JsonObject>> history = new HashMap<>();
    /** User id → points earned by orders but not credited yet. */
    private final Map<Integer, Integer> unearned = new HashMap<>();
    private final List<JsonObject> activities = new ArrayList<>();
    private int nextBookingId = 1;

    WodeApi(BackendState state) {
        this.state = state;
        JsonObject seed = loadSeed();
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            shops.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("credits")) {
            JsonObject c = e.getAsJsonObject();
            Account account = state.account(c.get("phone").getAsString());
            for (JsonElement h : c.getAsJsonArray("history")) {
                JsonObject m = h.getAsJsonObject();
                int amount = m.get("orderIntegral").getAsInt();
                if (m.get("creditsType").getAsInt() == 1) {
                    account.credit += amount;
                } else {
                    unearned.put(account.id, unearned(account) + amount);
                }
                record(account, m.get("reason").getAsString(), 1, amount, m.get("creditsType").getAsInt());
            }
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject booking = book(state.account(b.get("phone").getAsString()), b.get("shopId").getAsInt(),
                    b.get("bookingCount").getAsInt(), now + b.get("inHours").getAsLong() * 3600000L,
                    b.get("acceptMinutes").getAsLong() * 60000L);
            if (b.get("status").getAsInt() == ACCEPTED) {
                accept(booking.get("id").getAsInt());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("appActivities")) {
            activities.add(e.getAsJsonObject());
        }
        state.register(this);
    }

    void addTo(Routes routes) {
        routes.json("GET", "/order/user/info", new Handler() {
            @Override
            public Object handle(Call call) {
                return badges(call.user());
            }
        });
        routes.json("POST", "/shop/booking/getMyShopBookingList", new Handler() {
            @Override
            public Object handle(Call call) {
                return myBookings(call.user());
            }
        });
        routes.json("POST", "/shop/booking/updateStatus", new Handler() {
            @Override
            public Object handle(Call call) {
                return updateStatus(call);
            }
        });
        routes.json("POST", "/marketing/appActivity/getAppActivity", new Handler() {
            @Override
            public Object handle(Call call) {
                return appActivity(call);
            }
        });
        routes.json("GET", "/account/user/credit", new Handler() {
            @Override
            public Object handle(Call call) {
                return credits(call.user());
            }
        });
        routes.rsa("POST", "/account/user/giftUserCredits", new Handler() {
            @Override
            public Object handle(Call call) {
                return giftCredits(call);
            }
        });
    }

    /** A new booking waiting for the shop, which has acceptWithin ms to take it. */
    public synchronized JsonObject book(Account user, int shopId, int count, long bookingDate, long acceptWithin) {
        JsonObject shop = shops.get(shopId);
        if (shop == null) {
            throw new ApiError(50001, "店铺不存在");
        }
        long now = System.currentTimeMillis();
        JsonObject b = new JsonObject();
        int id = nextBookingId++;
        b.addProperty("id", id);
        b.addProperty("userId", user.id);
        b.addProperty("shopId", shopId);
        b.add("shopVo", shop);
        b.addProperty("code", String.format("YY%06d", id));
        b.addProperty("bookingCount", count);
        b.addProperty("bookingDate", bookingDate);
        b.addProperty("startBookingDate", now);
        b.addProperty("createTime", now);
        b.addProperty("acceptBefore", now + acceptWithin);
        b.addProperty("status", WAITING);
        b.addProperty("consumerIsArrive", false);
        bookings.put(id, b);
        return b;
    }

    /** The shop takes a waiting booking (what the merchant's app does). */
    public synchronized void accept(int bookingId) {
        JsonObject b = bookings.get(bookingId);
        if (b == null || b.get("status").getAsInt() != WAITING) {
            throw new ApiError(50003, "预约状态已变更");
        }
        b.addProperty("status", ACCEPTED);
        b.addProperty("ordersDate", System.currentTimeMillis());
    }

    public synchronized JsonObject booking(int bookingId) {
        return bookings.get(bookingId);
    }

    /** The shops in ShopVo's shape (the "shops" of the seed file). */
    public Collection<JsonObject> shops() {
        return shops.values();
    }

    /** The bookings of the user, in the order they were made. */
    public synchronized List<JsonObject> bookings(Account user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : bookings.values()) {
            if (b.get("userId").getAsInt() == user.id) {
                list.add(b);
            }
        }
        return list;
    }

    /** The user's points history, newest first. */
    public synchronized List<JsonObject> history(Account user) {
        List<JsonObject> list = history.get(user.id);
        return list == null ? new ArrayList<JsonObject>() : new ArrayList<>(list);
    }

    private int unearned(Account user) {
        Integer n = unearned.get(user.id);
        return n == null ? 0 : n;
    }

    /**
     * Adds a points movement to the user's history (optType 1 in, 2 out; creditsType 1 credited,
     * 2 pending). Other areas that move Account.credit record it here.
     */
    public synchronized void record(Account user, String reason, int optType, int amount, int creditsType) {
        JsonObject m = new JsonObject();
        m.addProperty("reason", reason);
        m.addProperty("optType", optType);
        m.addProperty("orderIntegral", amount);
        m.addProperty("createTime", System.currentTimeMillis());
        m.addProperty("creditsType", creditsType);
        List<JsonObject> list = history.get(user.id);
        if (list == null) {
            history.put(user.id, list = new ArrayList<>());
        }
        list.add(0, m);
    }

    /**
     * MsgNumberBean: the user's orders by the states of their sub-orders (OrderApi), the goods
     * (GoodsApi) and shops (ImApi) kept as favourites.
     */
    private JsonObject badges(Account user) {
        String[] keys = {"waitPay", "waitDelivery", "cancelOrder", "waitReceive", "complete", "disabled"};
        int[] states = {OrderApi.UNPAID, OrderApi.PAID, OrderApi.CANCELLED, OrderApi.SHIPPED, OrderApi.RECEIVED, OrderApi.EXPIRED};
        int[] counts = new int[keys.length];
        OrderApi orders = state.area(OrderApi.class);
        for (String id : orders == null ? new ArrayList<String>() : orders.orderIds(user.id)) {
            JsonArray subs = orders.order(id).getAsJsonArray("subOrder");
            for (int i = 0; i < states.length; i++) {
                for (JsonElement sub : subs) {
                    if (sub.getAsJsonObject().get("status").getAsInt() == states[i]) {
                        counts[i]++;
                        break;
                    }
                }
            }
        }
        JsonObject o = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            o.addProperty(keys[i], counts[i]);
        }
        GoodsApi goods = state.area(GoodsApi.class);
        o.addProperty("collectNum", goods == null ? 0 : goods.favourites(user.id).size());
        ImApi shops = state.area(ImApi.class);
        o.addProperty("collectShopNum", shops == null ? 0 : shops.favourites(user.id).size());
        return o;
    }

    /**
     * ShopBookListBean: the user's bookings still in hand (waiting, accepted, arrived). A waiting
     * booking whose accept time ran out is cancelled here first; remainTime is the ms left.
     */
    private synchronized JsonObject myBookings(Account user) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject b : bookings(user)) {
            int status = b.get("status").getAsInt();
            if (status == WAITING && b.get("acceptBefore").getAsLong() <= now) {
                cancel(b, "商家超时未接单", 1);
                status = CANCELLED;
            }
            if (status == WAITING || status == ACCEPTED || status == ARRIVED) {
                JsonObject item = b.deepCopy();
                item.remove("userId");
                item.remove("acceptBefore");
                item.addProperty("remainTime", status == WAITING ? b.get("acceptBefore").getAsLong() - now : 0);
                list.add(item);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", 1);
        page.addProperty("pageSize", Math.max(list.size(), 10));
        page.addProperty("totalCount", list.size());
        page.addProperty("pages", 1);
        page.addProperty("prePage", 0);
        page.addProperty("nextPage", 0);
        page.add("list", list);
        return page;
    }

    /** The user arrives at the shop (3, once the shop took the booking) or cancels it (0). */
    private synchronized Object updateStatus(Call call) {
        Account user = call.user();
        JsonObject b = bookings.get(call.integer("id", 0));
        if (b == null || b.get("userId").getAsInt() != user.id) {
            throw new ApiError(50002, "预约不存在");
        }
        int current = b.get("status").getAsInt();
        int status = call.integer("status", -1);
        if (status == ARRIVED) {
            if (current != ACCEPTED) {
                throw new ApiError(50003, current == WAITING ? "商家尚未接单" : "预约状态已变更");
            }
            b.addProperty("status", ARRIVED);
            b.addProperty("consumerIsArrive", true);
            b.addProperty("arriveDate", System.currentTimeMillis());
        } else if (status == CANCELLED) {
            if (current != WAITING && current != ACCEPTED) {
                throw new ApiError(50003, "预约状态已变更");
            }
            cancel(b, call.required("cancelReason", "请填写取消原因"), 2);
        } else {
            throw new ApiError(10019, "状态不正确");
        }
        return null;
    }

    private static void cancel(JsonObject b, String reason, int byUserType) {
        b.addProperty("status", CANCELLED);
        b.addProperty("cancelReason", reason);
        b.addProperty("cancelDate", System.currentTimeMillis());
        b.addProperty("cancelUserType", byUserType);
    }

    /**
     * MainAdvBean: the activity for the place sent (an empty province or city in the seed matches
     * any), the most local one first.
     */
    private Object appActivity(Call call) {
        String province = call.str("province");
        String city = call.str("city");
        JsonObject best = null;
        int bestScore = -1;
        for (JsonObject a : activities) {
            int score = match(a, "province", province) + match(a, "city", city);
            if (score > bestScore) {
                best = a;
                bestScore = score;
            }
        }
        if (best == null || bestScore < 0) {
            throw new ApiError(60001, "暂无活动");
        }
        JsonObject o = best.deepCopy();
        o.addProperty("longitude", call.str("longitude"));
        o.addProperty("latitude", call.str("latitude"));
        return o;
    }

    /** 1 when the seed names this place, 0 when it names none, a large negative when another. */
    private static int match(JsonObject a, String key, String value) {
        String want = a.get(key).getAsString();
        if (want.isEmpty()) {
            return 0;
        }
        return want.equals(value) ? 1 : -100;
    }

    /** UserCreditBean: the balance, the points not credited yet and the history. */
    private synchronized JsonObject credits(Account user) {
        JsonObject o = new JsonObject();
        o.addProperty("totalUserCredits", user.credit);
        o.addProperty("totalUnearnedCredits", unearned(user));
        JsonArray list = new JsonArray();
        for (JsonObject m : history(user)) {
            list.add(m);
        }
        o.add("creditses", list);
        return o;
    }

    /** costCredits points go from the signed-in user to the user donorUserId. */
    private synchronized Object giftCredits(Call call) {
        Account from = call.user();
        int count = call.integer("costCredits", 0);
        Account to = state.accountById(call.integer("donorUserId", 0));
        if (to == null || to.id == from.id) {
            throw new ApiError(70001, "受赠用户不存在");
        }
        if (count <= 0) {
            throw new ApiError(10019, "赠送积分必须大于0");
        }
        if (count > from.credit) {
            throw new ApiError(70002, "积分不足");
        }
        from.credit -= count;
        to.credit += count;
        record(from, "赠送积分给" + to.userName, 2, count, 1);
        record(to, from.userName + "赠送积分", 1, count, 1);
        call.message("赠送成功");
        return null;
    }

    private static JsonObject loadSeed() {
        InputStream in = WodeApi.class.getClassLoader().getResourceAsStream("backend/seed-wode.json");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed-wode.json: " + e.getMessage(), e);
        }
    }
}
