package com.lormelor.hszxproject.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in (not app code): wishes ("express" orders) on GoodsApi's goods. The owner opens
 * one (goods variant, qty, copies = shares, comment, address, private flag); supporters pay shares
 * through OrderApi's /order/express/prePay (orderId = orderNo), the owner the rest through
 * /order/express/prePay/balance (orderId = id); the owner confirms a fully paid wish (status 2,
 * the stock is taken) or cancels an open one (3, red-envelope parts go back). Public wishes are
 * listed with filters, liked and commented. Status: 1 open, 2 confirmed, 3 cancelled, 6 expired.
 */
public final class WishApi {
    static final long LIFETIME = 7L * 24 * 60 * 60 * 1000;

    /** One wish and what happened to it. */
    static final class Wish {
        String id;
        String orderNo;
        int ownerId;
        long detailId;
        int qty;
        int copies;
        float totalPrice;
        String comment;
        JsonObject address;
        boolean isPrivate;
        long createTime;
        long updateTime;
        int status = 1;
        final List<JsonObject> supports = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<JsonObject> comments = new ArrayList<>();

        int paidCount() {
            int n = 0;
            for (JsonObject s : supports) {
                n += s.get("sincerityCount").getAsInt();
            }
            return n;
        }

        float share() {
            return totalPrice / copies;
        }
    }

    private final BackendState state;
    private final Map<String, Wish> wishes = new LinkedHashMap<>();
    private int nextId = 1;
    private boolean payee;

    WishApi(BackendState state) {
        this.state = state;
        state.register(this);
    }

    void addTo(Routes routes) {
        routes.json("GET", "/security/address/default", new Handler() {
            @Override
            public Object handle(Call call) {
                List<JsonObject> list = orders().addresses(call.user().id);
                if (list.isEmpty()) {
                    throw new ApiError(1002, "请先添加收货地址");
                }
                return list.get(0);
            }
        });
        routes.json("POST", "/order/express", new Handler() {
            @Override
            public Object handle(Call call) {
                return open(call);
            }
        });
        routes.json("GET", "/order/express/myHoney", new Handler() {
            @Override
            public Object handle(Call call) {
                return honey(call.user());
            }
        });
        routes.json("GET", "/order/express/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                return detail(wish(call.pathVar("id")));
            }
        });
        routes.rsa("POST", "/order/express/complete", new Handler() {
            @Override
            public Object handle(Call call) {
                Wish w = own(call, call.required("orderNo", "愿望不存在"));
                if (w.status != 1 || w.paidCount() < w.copies) {
                    throw new ApiError(50021, "愿望还未达成");
                }
                if (!goods().reduceStock(w.detailId, w.qty)) {
                    throw new ApiError(50003, "库存不足");
                }
                w.status = 2;
                w.updateTime = System.currentTimeMillis();
                call.message("订单确认成功");
                return null;
            }
        });
        routes.json("DELETE", "/order/express/cancel/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                Wish w = own(call, call.pathVar("id"));
                if (w.status != 1) {
                    throw new ApiError(50022, "该愿望不能取消");
                }
                for (JsonObject s : w.supports) {
                    Account a = state.accountById(s.getAsJsonObject("expressUser").get("id").getAsInt());
                    a.redEnvelope = Math.round((a.redEnvelope + s.get("redEnvelope").getAsFloat()) * 100) / 100f;
                }
                w.status = 3;
                w.updateTime = System.currentTimeMillis();
                call.message("取消成功");
                return null;
            }
        });
        routes.json("POST", "/order/list", new Handler() {
            @Override
            public Object handle(Call call) {
                Account user = call.user();
                JsonObject content = call.body.has("content") ? call.body.getAsJsonObject("content") : new JsonObject();
                int status = content.has("status") ? content.get("status").getAsInt() : 0;
                List<JsonObject> rows = new ArrayList<>();
                for (Wish w : newestFirst()) {
                    if (w.ownerId == user.id && (status == 0 || status(w) == status)) {
                        rows.add(detail(w));
                    }
                }
                return call.page(rows);
            }
        });
        routes.json("POST", "/order/queryCond", new Handler() {
            @Override
            public Object handle(Call call) {
                return query(call);
            }
        });
        routes.json("POST", "/order/getPopularOrders", new Handler() {
            @Override
            public Object handle(Call call) {
                List<Wish> list = publicOpen();
                list.sort((a, b) -> b.likes.size() - a.likes.size());
                List<JsonObject> rows = new ArrayList<>();
                for (Wish w : list) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", w.id);
                    o.addProperty("orderNo", w.orderNo);
                    o.add("user", state.accountById(w.ownerId).profile());
                    rows.add(o);
                }
                return call.page(rows);
            }
        });
        routes.json("POST", "/order/express/like", new Handler() {
            @Override
            public Object handle(Call call) {
                wish(call.required("orderNo", "愿望不存在")).likes.add(call.user().id);
                return null;
            }
        });
        routes.json("DELETE", "/order/express/unlike/{no}", new Handler() {
            @Override
            public Object handle(Call call) {
                wish(call.pathVar("no")).likes.remove(call.user().id);
                return null;
            }
        });
        routes.json("POST", "/order/express/criticism/pageList", new Handler() {
            @Override
            public Object handle(Call call) {
                JsonObject content = call.body.has("content") ? call.body.getAsJsonObject("content") : new JsonObject();
                Wish w = wish(content.has("orderNo") ? content.get("orderNo").getAsString() : null);
                List<JsonObject> rows = new ArrayList<>(w.comments);
                java.util.Collections.reverse(rows);
                return call.page(rows);
            }
        });
        routes.json("POST", "/order/express/criticism", new Handler() {
            @Override
            public Object handle(Call call) {
                Account user = call.user();
                Wish w = wish(call.required("orderNo", "愿望不存在"));
                String message = call.required("message", "请输入评论内容");
                JsonObject c = new JsonObject();
                c.addProperty("id", String.valueOf(nextId++));
                c.addProperty("orderNo", w.orderNo);
                c.add("reviewer", user.profile());
                c.addProperty("message", message);
                c.addProperty("createTime", System.currentTimeMillis());
                w.comments.add(c);
                call.message("评论成功");
                return null;
            }
        });
    }

    // ---- for tests ----

    /** The wish with this id or orderNo, as GET /order/express/{id} answers it; null if unknown. */
    public JsonObject detailOf(String idOrNo) {
        Wish w = find(idOrNo);
        return w == null ? null : detail(w);
    }

    /** The users who like this wish. */
    public Set<Integer> likes(String idOrNo) {
        return new LinkedHashSet<>(wish(idOrNo).likes);
    }

    // ---- opening and paying ----

    private Object open(Call call) {
        Account user = call.user();
        String comment = call.required("shareComment", "请输入你要对他们说的话!");
        int copies = call.integer("copies", 1);
        int qty = call.integer("qty", 1);
        if (copies < 1 || qty < 1) {
            throw new ApiError(10019, "份数不正确");
        }
        long detailId;
        String detail = call.str("publishDetailId");
        if (detail == null || detail.isEmpty()) {
            JsonObject g = goods().goods(Long.parseLong(call.required("publishId", "商品不存在")));
            if (g == null) {
                throw new ApiError(40001, "商品不存在");
            }
            detailId = g.getAsJsonArray("goodsPublishDetails").get(0).getAsJsonObject().get("id").getAsLong();
        } else {
            detailId = Long.parseLong(detail);
        }
        JsonObject variant = goods().detail(detailId);
        if (variant == null) {
            throw new ApiError(40001, "商品不存在");
        }
        if (variant.get("qty").getAsInt() < qty) {
            throw new ApiError(50003, "库存不足");
        }
        JsonObject address = null;
        for (JsonObject a : orders().addresses(user.id)) {
            if (a.get("id").getAsString().equals(call.str("addressId"))) {
                address = a.deepCopy();
            }
        }
        if (address == null) {
            throw new ApiError(1002, "请先选择收货地址");
        }
        for (Wish w : wishes.values()) {
            if (w.ownerId == user.id && status(w) == 1) {
                throw new ApiError(50016, "您已有进行中的愿望");
            }
        }
        if (!payee) {
            payee = true;
            orders().payee("/order/express/prePay", new Supporter());
            orders().payee("/order/express/prePay/balance", new Balance());
        }
        Wish w = new Wish();
        w.id = String.valueOf(nextId++);
        w.orderNo = "BB" + (System.currentTimeMillis() / 1000) + w.id;
        w.ownerId = user.id;
        w.detailId = detailId;
        w.qty = qty;
        w.copies = copies;
        w.totalPrice = Math.round(variant.get("sellingPrice").getAsFloat() * qty * 100) / 100f;
        w.comment = comment;
        w.address = address;
        w.isPrivate = Boolean.parseBoolean(call.str("isPrivate"));
        w.createTime = w.updateTime = System.currentTimeMillis();
        wishes.put(w.id, w);
        call.message("愿望发起成功");
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        return o;
    }

    /** A supporter pays whole shares of an open wish: the amount offered must be 1..left shares. */
    private final class Supporter implements OrderApi.Payee {
        @Override
        public float due(Account payer, String orderId) {
            return wish(orderId).share();
        }

        @Override
        public float due(Account payer, String orderId, float offered) {
            Wish w = payable(orderId);
            int shares = Math.round(offered / w.share());
            if (shares < 1 || shares > w.copies - w.paidCount() || Math.abs(offered - shares * w.share()) > 0.011f) {
                throw new ApiError(50023, "支持份数不正确");
            }
            return offered;
        }

        @Override
        public void paid(Account payer, String orderId, OrderApi.Payment p) {
            Wish w = wish(orderId);
            support(w, payer, Math.round((p.actualPaid + p.redEnvelope) / w.share()), p);
        }
    }

    /** The owner pays what is left (needPaidMoney). */
    private final class Balance implements OrderApi.Payee {
        @Override
        public float due(Account payer, String orderId) {
            Wish w = payable(orderId);
            if (w.ownerId != payer.id) {
                throw new ApiError(50024, "只有发起人可以支付尾款");
            }
            return needPaid(w);
        }

        @Override
        public void paid(Account payer, String orderId, OrderApi.Payment p) {
            Wish w = wish(orderId);
            support(w, payer, w.copies - w.paidCount(), p);
        }
    }

    private Wish payable(String idOrNo) {
        Wish w = wish(idOrNo);
        if (status(w) != 1 || w.paidCount() >= w.copies) {
            throw new ApiError(50025, "该愿望不能再支持");
        }
        return w;
    }

    private void support(Wish w, Account payer, int shares, OrderApi.Payment p) {
        JsonObject user = payer.profile();
        JsonObject s = new JsonObject();
        s.addProperty("id", p.tradeNo);
        s.addProperty("orderNo", w.orderNo);
        s.addProperty("paidMoney", Math.round(w.share() * 100) / 100f);
        s.addProperty("paidMoneyTotal", Math.round((p.actualPaid + p.redEnvelope) * 100) / 100f);
        s.addProperty("actualPaid", p.actualPaid);
        s.addProperty("redEnvelope", p.redEnvelope);
        s.addProperty("expressTime", System.currentTimeMillis());
        s.addProperty("status", 1);
        s.addProperty("sincerityCount", shares);
        s.add("expressUser", user);
        w.supports.add(s);
        w.updateTime = System.currentTimeMillis();
    }

    // ---- answers ----

    private JsonObject detail(Wish w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("orderNo", w.orderNo);
        o.addProperty("copies", w.copies);
        o.addProperty("totalPrice", w.totalPrice);
        o.addProperty("goodsCount", w.qty);
        o.addProperty("status", status(w));
        o.addProperty("orderType", 2);
        o.add("user", state.accountById(w.ownerId).profile());
        JsonObject variant = goods().detail(w.detailId);
        o.addProperty("totalIntegral", variant.get("integral").getAsInt() * w.qty);
        o.addProperty("paidCount", w.paidCount());
        o.addProperty("needPaidMoney", needPaid(w));
        o.addProperty("remainingTime", remaining(w));
        o.addProperty("createTime", w.createTime);
        o.addProperty("updateTime", w.updateTime);
        o.add("receiveAddr", w.address);
        o.addProperty("phone", w.address.get("phone").getAsString());
        o.addProperty("shareUrl", "https://mobile.shop.example/wish?orderNo=" + w.orderNo);
        o.addProperty("shareComment", w.comment);
        JsonArray supports = new JsonArray();
        for (JsonObject s : w.supports) {
            supports.add(s);
        }
        o.add("expressOrders", supports);
        JsonArray sub = new JsonArray();
        sub.add(goodsRow(w));
        o.add("subOrder", sub);
        return o;
    }

    /** GoodsShopCarBean's shape: the goods, the variant, the quantity. */
    private JsonObject goodsRow(Wish w) {
        JsonObject variant = goods().detail(w.detailId);
        JsonObject g = goods().goods(variant.get("publishId").getAsLong());
        JsonObject row = new JsonObject();
        row.addProperty("id", w.id);
        row.addProperty("qty", w.qty);
        row.addProperty("status", status(w));
        g.remove("goodsDescDetail");
        row.add("goodsPublish", g);
        for (com.google.gson.JsonElement d : g.getAsJsonArray("goodsPublishDetails")) {
            if (d.getAsJsonObject().get("id").getAsLong() == w.detailId) {
                row.add("detail", d);
            }
        }
        return row;
    }

    private List<JsonObject> honey(Account user) {
        List<JsonObject> rows = new ArrayList<>();
        for (Wish w : newestFirst()) {
            float paid = 0;
            float red = 0;
            long time = 0;
            for (JsonObject s : w.supports) {
                if (s.getAsJsonObject("expressUser").get("id").getAsInt() == user.id && w.ownerId != user.id) {
                    paid += s.get("paidMoneyTotal").getAsFloat();
                    red += s.get("redEnvelope").getAsFloat();
                    time = s.get("expressTime").getAsLong();
                }
            }
            if (time == 0) {
                continue;
            }
            JsonObject row = goodsRow(w);
            JsonObject o = new JsonObject();
            o.addProperty("id", w.id);
            o.addProperty("orderNo", w.orderNo);
            o.add("publisher", state.accountById(w.ownerId).profile());
            o.addProperty("actualPaid", paid - red);
            o.addProperty("redEnvelope", red);
            o.add("goodsPublish", row.get("goodsPublish"));
            o.add("detail", row.get("detail"));
            o.addProperty("status", status(w));
            o.addProperty("paidMoneyTotal", Math.round(paid * 100) / 100f);
            o.addProperty("copies", w.copies);
            o.addProperty("paidMoney", Math.round(w.share() * 100) / 100f);
            o.addProperty("paidCount", w.paidCount());
            o.addProperty("shareComment", w.comment);
            o.addProperty("expressTime", time);
            o.addProperty("remainingTime", status(w) == 1 ? remaining(w) : -1);
            rows.add(o);
        }
        return rows;
    }

    /** Open public wishes filtered by searchAge "min,max", sex, districtCode (prefix) and timeGap (ms). */
    private JsonObject query(Call call) {
        Account viewer = state.accountByToken(call.token());
        JsonObject c = call.body.has("content") ? call.body.getAsJsonObject("content") : new JsonObject();
        String[] age = c.has("searchAge") ? c.get("searchAge").getAsString().split(",") : new String[]{"0", "200"};
        String district = c.has("districtCode") ? c.get("districtCode").getAsString() : "";
        long gap = c.has("timeGap") && !c.get("timeGap").getAsString().isEmpty() ? c.get("timeGap").getAsLong() : Long.MAX_VALUE;
        List<JsonObject> rows = new ArrayList<>();
        for (Wish w : publicOpen()) {
            Account owner = state.accountById(w.ownerId);
            if (owner.age < Integer.parseInt(age[0].trim()) || owner.age > Integer.parseInt(age[1].trim())
                    || c.has("sex") && c.get("sex").getAsInt() != owner.sex
                    || !String.valueOf(owner.districtCode).startsWith(district)
                    || System.currentTimeMillis() - w.createTime > gap) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", w.orderNo);
            o.addProperty("orderId", w.id);
            o.addProperty("createTime", w.createTime);
            o.addProperty("userId", owner.id);
            o.addProperty("userType", owner.userType);
            o.addProperty("userName", owner.userName);
            o.addProperty("headImg", owner.headImg);
            o.addProperty("sex", owner.sex);
            o.addProperty("age", owner.age);
            o.addProperty("address", owner.address);
            o.addProperty("price", Math.round(w.share() * 100) / 100f);
            o.addProperty("totalPrice", w.totalPrice);
            o.addProperty("paidCount", w.paidCount());
            o.addProperty("copies", w.copies);
            o.addProperty("commentNums", w.comments.size());
            o.addProperty("likeNums", w.likes.size());
            o.addProperty("isLike", viewer != null && w.likes.contains(viewer.id));
            rows.add(o);
        }
        return call.page(rows);
    }

    // ---- helpers ----

    private int status(Wish w) {
        return w.status == 1 && remaining(w) <= 0 ? 6 : w.status;
    }

    private static long remaining(Wish w) {
        return Math.max(0, w.createTime + LIFETIME - System.currentTimeMillis());
    }

    private static float needPaid(Wish w) {
        return Math.round((w.copies - w.paidCount()) * w.share() * 100) / 100f;
    }

    private List<Wish> newestFirst() {
        List<Wish> list = new ArrayList<>(wishes.values());
        java.util.Collections.reverse(list);
        return list;
    }

    private List<Wish> publicOpen() {
        List<Wish> list = new ArrayList<>();
        for (Wish w : newestFirst()) {
            if (!w.isPrivate && status(w) == 1) {
                list.add(w);
            }
        }
        return list;
    }

    private Wish find(String idOrNo) {
        for (Wish w : wishes.values()) {
            if (w.id.equals(idOrNo) || w.orderNo.equals(idOrNo)) {
                return w;
            }
        }
        return null;
    }

    private Wish wish(String idOrNo) {
        Wish w = find(idOrNo);
        if (w == null) {
            throw new ApiError(50020, "愿望不存在");
        }
        return w;
    }

    private Wish own(Call call, String idOrNo) {
        Wish w = wish(idOrNo);
        if (w.ownerId != call.user().id) {
            throw new ApiError(50020, "愿望不存在");
        }
        return w;
    }

    private GoodsApi goods() {
        return state.area(GoodsApi.class);
    }

    private OrderApi orders() {
        return state.area(OrderApi.class);
    }
}
