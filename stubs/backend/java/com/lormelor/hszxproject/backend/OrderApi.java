/*
 * Keeps carts, orders, payments and after-sale applications in memory, with one nextId counter
 * giving ids to cart rows, orders, sub-orders, logistics records, after-sale applications and
 * trade numbers. An order is built from cart rows or a buy-now row: the stock is reduced at
 * creation, and the total is summed in BigDecimal from each variant's sellingPrice times its
 * quantity. Looking an order up through a route expires it once its pay time has run out, which
 * also gives the stock back. Both pay routes end in pay, which records a Payment; payType 0
 * completes it at once, while the others stay open until notifyPaid picks the newest open payment
 * for the target. Completing takes the red-envelope part off the balance, then either marks every
 * sub-order paid or, when a prePay path has been registered through payee, hands the payment to
 * that Payee. The public methods take the lock on state.
 */
package com.lormelor.hszxproject.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Backend stand-in (not app code): the cart, orders and payment. Cart rows and sub-orders point at
 * a goods variant of GoodsApi and answer in GoodsShopCarBean's shape (goodsPublish + detail);
 * orders in ReponseCreateOrderBean's. Sub-order states: 1 unpaid, 2 paid (awaiting shipment),
 * 3 cancelled, 4 shipped, 5 received, 6 expired (not paid within PAY_MINUTES).
 * Paying: payType 0 takes the whole amount from Account.redEnvelope at once; 1 (WeChat) and
 * 2 (Alipay) answer a pay request and leave the payment open, since no money moves here: only
 * notifyPaid (the pay platform's notice, which a test's own call gives) completes it, taking the
 * red-envelope part then. The same goes for what web pages sell (/thd/.../prePay, /order/pay, sent
 * in both forms) and for other areas' orders paid through their own prePay paths (Payee: wishes).
 * The merchant's shipping (ship) is a test's call; logistics traces and after-sale applications
 * follow the sub-order. The receive addresses come from backend/seed-order.json.
 */
public final class OrderApi {
    static final int PAY_MINUTES = 30;
    static final int UNPAID = 1, PAID = 2, CANCELLED = 3, SHIPPED = 4, RECEIVED = 5, EXPIRED = 6;

    private final BackendState state;
    private int nextId = 1;
    /** User id → cart rows: id, detailId, qty, createTime. */
    private final Map<Integer, List<JsonObject>> carts = new LinkedHashMap<>();
    /** User id → receive addresses (AddresBean's shape); the first is the default. */
    private final Map<Integer, List<JsonObject>> addresses = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** After-sale applications by id (AfterSaleDetailBean's shape, goods rows added on reading). */
    private final Map<String, JsonObject> afterSales = new LinkedHashMap<>();
    private final List<Payment> payments = new ArrayList<>();

    /** An order: its sub-orders are cart-row-shaped objects with status and logistics. */
    static final class Order {
        String id;
        String orderNo;
        int userId;
        long createTime;
        float totalPrice;
        JsonObject receiveAddr;
        String buyerComment = "";
        String payType;
        float redEnvelope;
        float actualPaid;
        final List<JsonObject> subOrder = new ArrayList<>();
    }

    /**
     * One payment asked for: of an order (kind "order"), another area's order (kind = its prePay
     * path), or of what a web page sells (kind "third": phone or WeChat-account top-up, "pay": the
     * page's action). Open until paid.
     */
    public static final class Payment {
        public final String tradeNo;
        public final String kind;
        public final int userId;
        /** The order id, or the page's account / action. */
        public final String target;
        public final int payType;
        public final float actualPaid;
        public final float redEnvelope;
        public boolean paid;

        Payment(String tradeNo, String kind, int userId, String target, int payType, float actualPaid,
                float redEnvelope) {
            this.tradeNo = tradeNo;
            this.kind = kind;
            this.userId = userId;
            this.target = target;
            this.payType = payType;
            this.actualPaid = actualPaid;
            this.redEnvelope = redEnvelope;
        }
    }

    /**
     * Another area's order paid through a prePay path of its own (a wish: /order/express/prePay
     * and its /balance path): it answers the amount due and records the payment once it is paid.
     */
    public interface Payee {
        /** The amount due for this order id (an ApiError when it cannot be paid). */
        float due(Account payer, String orderId);

        /** The amount due when the payer offers `offered` (a wish is paid share by share). */
        default float due(Account payer, String orderId, float offered) {
            return due(payer, orderId);
        }

        void paid(Account payer, String orderId, Payment payment);
    }

    private final Map<String, Payee> payees = new LinkedHashMap<>();

    OrderApi(BackendState state) {
        this.state = state;
        InputStream in = OrderApi.class.getClassLoader().getResourceAsStream("backend/seed-order.json");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("addresses")) {
                JsonObject a = e.getAsJsonObject();
                Account owner = state.account(a.remove("owner").getAsString());
                addresses(owner.id).add(a);
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed-order.json: " + e.getMessage(), e);
        }
        state.register(this);
    }

    void addTo(Routes routes) {
        routes.json("GET", "/order/shoppingCar", new Handler() {
            @Override
            public Object handle(Call call) {
                JsonArray rows = new JsonArray();
                for (JsonObject item : cart(call.user().id)) {
                    JsonObject row = goodsRow(item.get("detailId").getAsLong());
                    row.add("id", item.get("id"));
                    row.add("qty", item.get("qty"));
                    row.add("createTime", item.get("createTime"));
                    // A variant sold out shows as invalid (status 5).
                    row.addProperty("status", row.getAsJsonObject("detail").get("qty").getAsInt() > 0 ? 1 : 5);
                    rows.add(row);
                }
                return rows;
            }
        });
        routes.json("PUT", "/order/shoppingCar/item/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                JsonObject item = cartItem(call.user().id, call.pathVar("id"));
                int qty = call.integer("qty", 0);
                int stock = goods().detail(item.get("detailId").getAsLong()).get("qty").getAsInt();
                if (qty < 1 || qty > stock) {
                    throw new ApiError(50003, qty < 1 ? "数量不能小于1" : "库存不足");
                }
                item.addProperty("qty", qty);
                return null;
            }
        });
        routes.json("DELETE", "/order/shoppingCar/item/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                List<JsonObject> cart = cart(call.user().id);
                for (String id : call.pathVar("id").split(",")) {
                    cart.remove(cartItem(call.user().id, id));
                }
                call.message("删除成功");
                return null;
            }
        });
        routes.json("POST", "/order", new Handler() {
            @Override
            public Object handle(Call call) {
                Account user = call.user();
                List<JsonObject> rows = new ArrayList<>();
                if (call.body.has("carItems")) {
                    for (JsonElement id : call.body.getAsJsonArray("carItems")) {
                        rows.add(cartItem(user.id, id.getAsString()));
                    }
                }
                if (rows.isEmpty()) {
                    throw new ApiError(10019, "还没有选中商品！");
                }
                Order order = createOrder(user, rows);
                cart(user.id).removeAll(rows);
                return reply(order);
            }
        });
        routes.json("GET", "/order/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                return reply(order(call.user(), call.pathVar("id")));
            }
        });
        routes.json("DELETE", "/order/cancel/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                cancel(order(call.user(), call.pathVar("id")));
                call.message("订单取消成功");
                return null;
            }
        });
        routes.json("POST", "/order/confirm", new Handler() {
            @Override
            public Object handle(Call call) {
                Order order = order(call.user(), call.required("id", "订单不存在"));
                JsonObject sub = subOrder(order, call.required("subOrderId", "订单不存在"));
                if (sub.get("status").getAsInt() != SHIPPED) {
                    throw new ApiError(50005, "订单未发货");
                }
                sub.addProperty("status", RECEIVED);
                trace(sub, "3", "已签收，签收人：" + order.receiveAddr.get("contact").getAsString());
                call.message("订单确认成功");
                return null;
            }
        });
        Handler prePay = new Handler() {
            @Override
            public Object handle(Call call) {
                return prePay(call);
            }
        };
        routes.rsa("POST", "/order/prePay", prePay);
        routes.rsa("POST", "/order/express/prePay", prePay);
        routes.rsa("POST", "/order/express/prePay/balance", prePay);
        Handler thirdPay = new Handler() {
            @Override
            public Object handle(Call call) {
                return thirdPay(call);
            }
        };
        for (String path : new String[]{"/thd/wecbill/prePay", "/thd/phone/prePay", "/order/pay"}) {
            routes.rsa("POST", path, thirdPay);
            routes.json("POST", path, thirdPay);
        }
        routes.json("POST", "/order/exception/apply", new Handler() {
            @Override
            public Object handle(Call call) {
                return applyAfterSale(call);
            }
        });
        routes.json("GET", "/order/exception/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                JsonObject a = afterSales.get(call.pathVar("id"));
                if (a == null || a.get("userId").getAsInt() != call.user().id) {
                    throw new ApiError(50006, "售后单不存在");
                }
                Order order = orders.get(a.get("orderId").getAsString());
                JsonObject o = a.deepCopy();
                o.add("subOrder", row(subOrder(order, a.get("subOrderId").getAsString())));
                JsonObject prime = new JsonObject();
                prime.add("subOrder", reply(order).get("subOrder"));
                o.add("primeOrder", prime);
                return o;
            }
        });
        routes.json("POST", "/order/expressLogistics/getExpressLogistics", new Handler() {
            @Override
            public Object handle(Call call) {
                return logistics(call);
            }
        });
        routes.json("GET", "/account/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                Account user = call.user();
                if (!call.pathVar("id").equals(String.valueOf(user.id))) {
                    throw new ApiError(10023, "无权查看该账户");
                }
                JsonObject o = new JsonObject();
                o.addProperty("redEnvelope", user.redEnvelope);
                return o;
            }
        });
    }

    // ---- for other areas and tests ----

    /** Puts a goods variant into the user's cart (adds to the row of the same variant). */
    public JsonObject addToCart(Account user, long publishDetailId, int qty) {
        synchronized (state) {
            JsonObject variant = goods().detail(publishDetailId);
            if (variant == null) {
                throw new ApiError(40001, "商品不存在");
            }
            for (JsonObject item : cart(user.id)) {
                if (item.get("detailId").getAsLong() == publishDetailId) {
                    qty += item.get("qty").getAsInt();
                    checkStock(variant, qty);
                    item.addProperty("qty", qty);
                    return item;
                }
            }
            checkStock(variant, qty);
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(nextId++));
            item.addProperty("detailId", publishDetailId);
            item.addProperty("qty", qty);
            item.addProperty("createTime", System.currentTimeMillis());
            cart(user.id).add(item);
            return item;
        }
    }

    /** Buy now: an unpaid order of one variant, in ReponseCreateOrderBean's shape. */
    public JsonObject buyNow(Account user, long publishDetailId, int qty) {
        synchronized (state) {
            JsonObject row = new JsonObject();
            row.addProperty("detailId", publishDetailId);
            row.addProperty("qty", qty);
            List<JsonObject> rows = new ArrayList<>();
            rows.add(row);
            return reply(createOrder(user, rows));
        }
    }

    /** Lets another area's orders be paid through this prePay path. */
    public void payee(String prePayPath, Payee payee) {
        payees.put(prePayPath, payee);
    }

    /** The user's cart rows (id, detailId, qty, createTime), live. */
    public List<JsonObject> cart(int userId) {
        List<JsonObject> cart = carts.get(userId);
        if (cart == null) {
            carts.put(userId, cart = new ArrayList<>());
        }
        return cart;
    }

    /** The user's receive addresses, live; the first is the default one. */
    public List<JsonObject> addresses(int userId) {
        List<JsonObject> list = addresses.get(userId);
        if (list == null) {
            addresses.put(userId, list = new ArrayList<>());
        }
        return list;
    }

    /** The order as GET /order/{id} answers it, or null. */
    public JsonObject order(String id) {
        synchronized (state) {
            Order order = orders.get(id);
            return order == null ? null : reply(order);
        }
    }

    /** The ids of the user's orders, oldest first. */
    public List<String> orderIds(int userId) {
        synchronized (state) {
            List<String> ids = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.userId == userId) {
                    ids.add(o.id);
                }
            }
            return ids;
        }
    }

    /** The payments asked for so far, oldest first. */
    public List<Payment> payments() {
        synchronized (state) {
            return new ArrayList<>(payments);
        }
    }

    /** The after-sale applications so far (id, orderNo, orderId, subOrderId, reason, status). */
    public List<JsonObject> afterSales() {
        synchronized (state) {
            return new ArrayList<>(afterSales.values());
        }
    }

    /** The merchant ships a paid sub-order (state 2 → 4) with this courier and tracking number. */
    public void ship(String orderId, String subOrderId, String company, String companyCode, String number) {
        synchronized (state) {
            JsonObject sub = subOrder(orders.get(orderId), subOrderId);
            if (sub.get("status").getAsInt() != PAID) {
                throw new IllegalStateException("sub-order " + subOrderId + " is not awaiting shipment");
            }
            JsonObject logistics = new JsonObject();
            logistics.addProperty("id", String.valueOf(nextId++));
            logistics.addProperty("expressCompany", company);
            logistics.addProperty("expressCompanyCode", companyCode);
            logistics.addProperty("expressNumber", number);
            logistics.addProperty("status", "0");
            logistics.addProperty("createTime", System.currentTimeMillis());
            logistics.add("expressData", new JsonArray());
            sub.add("logistics", logistics);
            sub.addProperty("status", SHIPPED);
            trace(sub, "0", "[" + company + "] 商家已发货，快递已揽件");
        }
    }

    /**
     * The pay platform's notice that the open WeChat/Alipay payment of this order id (or page
     * target) was paid: the red-envelope part is taken then and the order is paid. False if there is
     * no open payment, the order is no longer unpaid or the balance no longer covers its red part.
     */
    public boolean notifyPaid(String target) {
        synchronized (state) {
            for (int i = payments.size() - 1; i >= 0; i--) {
                Payment p = payments.get(i);
                if (!p.paid && p.target.equals(target)) {
                    Account payer = state.accountById(p.userId);
                    Order order = p.kind.equals("order") ? orders.get(p.target) : null;
                    if (payer.redEnvelope + 0.001f < p.redEnvelope
                            || order != null && order.subOrder.get(0).get("status").getAsInt() != UNPAID) {
                        return false;
                    }
                    complete(p, payer);
                    return true;
                }
            }
            return false;
        }
    }

    // ---- orders ----

    private Order createOrder(Account user, List<JsonObject> rows) {
        if (addresses(user.id).isEmpty()) {
            throw new ApiError(50002, "请先配置收货地址");
        }
        for (JsonObject row : rows) {
            JsonObject variant = goods().detail(row.get("detailId").getAsLong());
            if (variant == null) {
                throw new ApiError(40001, "商品不存在");
            }
            checkStock(variant, row.get("qty").getAsInt());
        }
        Order order = new Order();
        order.id = String.valueOf(nextId++);
        order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.id;
        order.userId = user.id;
        order.createTime = System.currentTimeMillis();
        order.receiveAddr = addresses(user.id).get(0).deepCopy();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            long detailId = row.get("detailId").getAsLong();
            int qty = row.get("qty").getAsInt();
            goods().reduceStock(detailId, qty);
            JsonObject sub = new JsonObject();
            sub.addProperty("id", String.valueOf(nextId++));
            sub.addProperty("detailId", detailId);
            sub.addProperty("qty", qty);
            sub.addProperty("status", UNPAID);
            order.subOrder.add(sub);
            total = total.add(new BigDecimal(goods().detail(detailId).get("sellingPrice").getAsString())
                    .multiply(BigDecimal.valueOf(qty)));
        }
        order.totalPrice = total.setScale(2, RoundingMode.HALF_UP).floatValue();
        orders.put(order.id, order);
        return order;
    }

    private Order order(Account user, String id) {
        Order order = orders.get(id);
        if (order == null || order.userId != user.id) {
            throw new ApiError(50004, "订单不存在");
        }
        expire(order);
        return order;
    }

    /** An unpaid order past its pay time is expired, its stock given back. */
    private void expire(Order order) {
        if (remaining(order) > 0) {
            return;
        }
        for (JsonObject sub : order.subOrder) {
            if (sub.get("status").getAsInt() == UNPAID) {
                sub.addProperty("status", EXPIRED);
                goods().reduceStock(sub.get("detailId").getAsLong(), -sub.get("qty").getAsInt());
            }
        }
    }

    private long remaining(Order order) {
        return Math.max(0, order.createTime + PAY_MINUTES * 60000L - System.currentTimeMillis());
    }

    /** Unpaid or not yet shipped orders can be cancelled; a paid one gets its balance part back. */
    private void cancel(Order order) {
        for (JsonObject sub : order.subOrder) {
            int status = sub.get("status").getAsInt();
            if (status != UNPAID && status != PAID) {
                throw new ApiError(50005, "订单已发货，无法取消");
            }
        }
        for (JsonObject sub : order.subOrder) {
            sub.addProperty("status", CANCELLED);
            goods().reduceStock(sub.get("detailId").getAsLong(), -sub.get("qty").getAsInt());
        }
        if (order.payType != null) {
            state.accountById(order.userId).redEnvelope += order.redEnvelope;
        }
    }

    private JsonObject reply(Order order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", order.id);
        o.addProperty("orderNo", order.orderNo);
        o.addProperty("totalPrice", order.totalPrice);
        o.addProperty("orderType", 1);
        o.addProperty("createTime", String.valueOf(order.createTime));
        o.addProperty("remainingTime", String.valueOf(remaining(order)));
        o.addProperty("buyerComment", order.buyerComment);
        if (order.payType != null) {
            o.addProperty("payType", order.payType);
            o.addProperty("redEnvelope", money(order.redEnvelope));
            o.addProperty("actualPaid", money(order.actualPaid));
        }
        o.add("receiveAddr", order.receiveAddr);
        JsonArray subs = new JsonArray();
        for (JsonObject sub : order.subOrder) {
            subs.add(row(sub));
        }
        o.add("subOrder", subs);
        return o;
    }

    /** A sub-order as GoodsShopCarBean: its goods and variant, state and logistics. */
    private JsonObject row(JsonObject sub) {
        JsonObject row = goodsRow(sub.get("detailId").getAsLong());
        for (String key : new String[]{"id", "qty", "status", "logistics"}) {
            if (sub.has(key)) {
                row.add(key, sub.get(key));
            }
        }
        return row;
    }

    /** goodsPublish (the goods) and detail (the variant with its stock and spec values). */
    private JsonObject goodsRow(long detailId) {
        JsonObject variant = goods().detail(detailId);
        JsonObject g = goods().goods(variant.get("publishId").getAsLong());
        JsonObject publish = new JsonObject();
        for (String key : new String[]{"id", "goodsId", "name", "title", "images", "sellingPrice",
                "originalPrice", "integral"}) {
            publish.add(key, g.get(key));
        }
        JsonObject row = new JsonObject();
        for (JsonElement e : g.getAsJsonArray("goodsPublishDetails")) {
            if (e.getAsJsonObject().get("id").getAsLong() == detailId) {
                row.add("detail", e);
                publish.add("qty", e.getAsJsonObject().get("qty"));
            }
        }
        row.add("goodsPublish", publish);
        return row;
    }

    private JsonObject cartItem(int userId, String id) {
        for (JsonObject item : cart(userId)) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        throw new ApiError(50001, "购物车中没有该商品");
    }

    private static JsonObject subOrder(Order order, String subOrderId) {
        if (order != null) {
            for (JsonObject sub : order.subOrder) {
                if (sub.get("id").getAsString().equals(subOrderId)) {
                    return sub;
                }
            }
        }
        throw new ApiError(50004, "订单不存在");
    }

    private static void checkStock(JsonObject variant, int qty) {
        if (qty < 1) {
            throw new ApiError(10019, "数量不能小于1");
        }
        if (qty > variant.get("qty").getAsInt()) {
            throw new ApiError(50003, "库存不足");
        }
    }

    private GoodsApi goods() {
        return state.area(GoodsApi.class);
    }

    // ---- paying ----

    /**
     * The three prePay paths (RSA): orderId, addressId, buyerComment and payInfo (JSON text:
     * payType 0 red envelope, 1 WeChat, 2 Alipay; actualPaid + redEnvelope must be the amount due).
     */
    private Object prePay(Call call) {
        Account user = call.user();
        if (!call.path.equals("/order/prePay")) {
            Payee payee = payees.get(call.path);
            if (payee == null) {
                throw new ApiError(50004, "订单不存在");
            }
            String orderId = call.required("orderId", "订单不存在");
            JsonObject offer = payInfo(call);
            return pay(call, user, call.path, orderId, payee.due(user, orderId,
                    amount(offer, "actualPaid") + amount(offer, "redEnvelope")), orderId);
        }
        Order order = order(user, call.required("orderId", "订单不存在"));
        for (JsonObject sub : order.subOrder) {
            if (sub.get("status").getAsInt() != UNPAID) {
                throw new ApiError(50005, sub.get("status").getAsInt() == EXPIRED ? "订单已失效"
                        : "订单已支付或已取消");
            }
        }
        JsonObject address = call.has("addressId") ? address(user, call.str("addressId")) : order.receiveAddr;
        Object reply = pay(call, user, "order", order.id, order.totalPrice, order.orderNo);
        order.receiveAddr = address.deepCopy();
        if (call.has("buyerComment")) {
            order.buyerComment = call.str("buyerComment");
        }
        return reply;
    }

    /** Top-ups and page payments: the amount is what the page asked for (actualPaid + red part). */
    private Object thirdPay(Call call) {
        Account user = call.user();
        String kind = call.path.equals("/order/pay") ? "pay" : "third";
        String target = kind.equals("pay") ? call.required("action", "参数错误")
                : call.path.endsWith("/phone/prePay") ? call.required("phone", "请输入手机号码")
                : call.required("wecaccount", "请输入充值账号");
        JsonObject info = payInfo(call);
        float due = amount(info, "actualPaid") + amount(info, "redEnvelope");
        if (due <= 0) {
            throw new ApiError(10019, "支付金额不正确");
        }
        return pay(call, user, kind, target, due, target);
    }

    private Object pay(Call call, Account user, String kind, String target, float due, String subject) {
        JsonObject info = payInfo(call);
        int payType = info.has("payType") ? info.get("payType").getAsInt() : -1;
        float actual = amount(info, "actualPaid");
        float red = amount(info, "redEnvelope");
        if (payType < 0 || payType > 2 || Math.abs(actual + red - due) > 0.005f
                || payType == 0 && actual > 0 || payType != 0 && actual <= 0) {
            throw new ApiError(50007, "支付金额不正确");
        }
        if (red > user.redEnvelope + 0.001f) {
            throw new ApiError(50008, "红包余额不足");
        }
        Payment p = new Payment(String.valueOf(System.currentTimeMillis()) + nextId++, kind, user.id,
                target, payType, actual, red);
        payments.add(p);
        if (payType == 0) {
            complete(p, user);
            call.message("支付成功");
            return null;
        }
        if (payType == 2) {
            // Unlike an Alipay app-pay order string, this one has no biz_content or sign_type:
            // out_trade_no, total_amount and subject sit at the top level unencoded, and sign is
            // an MD5 hex of the trade number and amount rather than an RSA2 signature over the
            // parameters.
            return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                    + p.tradeNo + "&total_amount=" + money(actual) + "&subject=" + subject
                    + "&sign=" + md5(p.tradeNo + money(actual));
        }
        // Unlike the pay request WeChat's app SDK takes, this map has no package field
        // (Sign=WXPay), so the MD5 sign is over appid, noncestr, partnerid, prepayid and timestamp
        // only, with a fixed text as the key.
        Map<String, String> req = new TreeMap<>();
        req.put("appid", "wx0000000000000000");
        req.put("partnerid", "1900000109");
        req.put("prepayid", "wx" + p.tradeNo);
        req.put("noncestr", md5(p.tradeNo).substring(0, 16));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : req.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            o.addProperty(e.getKey(), e.getValue());
        }
        o.addProperty("sign", md5(text + "key=stand-in").toUpperCase());
        return o;
    }

    /** The money moves: the red-envelope part leaves the balance and the order is paid. */
    private void complete(Payment p, Account payer) {
        payer.redEnvelope = new BigDecimal(String.valueOf(payer.redEnvelope))
                .subtract(new BigDecimal(String.valueOf(p.redEnvelope))).setScale(2, RoundingMode.HALF_UP).floatValue();
        p.paid = true;
        if (payees.containsKey(p.kind)) {
            payees.get(p.kind).paid(payer, p.target, p);
        }
        Order order = p.kind.equals("order") ? orders.get(p.target) : null;
        if (order != null) {
            order.payType = p.payType == 0 ? "rp" : String.valueOf(p.payType);
            order.redEnvelope = p.redEnvelope;
            order.actualPaid = p.actualPaid;
            for (JsonObject sub : order.subOrder) {
                sub.addProperty("status", PAID);
            }
        }
    }

    /** payInfo arrives as JSON text in the RSA form and as an object in the JSON form. */
    private static JsonObject payInfo(Call call) {
        JsonElement e = call.body.get("payInfo");
        try {
            if (e != null && e.isJsonPrimitive()) {
                e = JsonParser.parseString(e.getAsString());
            }
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            throw new ApiError(10019, "请求数据格式错误");
        }
    }

    private static float amount(JsonObject info, String name) {
        try {
            return info.has(name) && !info.get(name).isJsonNull() ? Float.parseFloat(info.get(name).getAsString()) : 0;
        } catch (NumberFormatException e) {
            throw new ApiError(50007, "支付金额不正确");
        }
    }

    private JsonObject address(Account user, String id) {
        for (JsonObject a : addresses(user.id)) {
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        throw new ApiError(50002, "收货地址不存在");
    }

    // ---- after-sale, logistics ----

    private Object applyAfterSale(Call call) {
        Account user = call.user();
        String orderNo = call.required("orderNo", "订单不存在");
        String reason = call.required("reason", "请说明您需要的服务!");
        Order order = null;
        for (Order o : orders.values()) {
            if (o.orderNo.equals(orderNo) && o.userId == user.id) {
                order = o;
            }
        }
        JsonObject sub = subOrder(order, call.required("subOrderId", "订单不存在"));
        int status = sub.get("status").getAsInt();
        if (status != SHIPPED && status != RECEIVED) {
            throw new ApiError(50005, "该订单不能申请售后");
        }
        for (JsonObject a : afterSales.values()) {
            if (a.get("subOrderId").getAsString().equals(sub.get("id").getAsString()) && a.get("status").getAsInt() == 1) {
                throw new ApiError(50009, "该商品已在售后处理中");
            }
        }
        JsonObject a = new JsonObject();
        String id = String.valueOf(nextId++);
        a.addProperty("id", id);
        a.addProperty("orderNo", "SH" + order.orderNo + id);
        a.addProperty("status", 1);
        a.addProperty("reason", reason);
        a.addProperty("userPhone", call.str("userPhone"));
        a.addProperty("orderId", order.id);
        a.addProperty("subOrderId", sub.get("id").getAsString());
        a.addProperty("userId", user.id);
        afterSales.put(id, a);
        call.message("提交成功");
        return null;
    }

    /** The trace of a shipped sub-order with this tracking number, newest step first. */
    private Object logistics(Call call) {
        Account user = call.user();
        String number = call.required("expressNumber", "快递单号不能为空");
        for (Order order : orders.values()) {
            for (JsonObject sub : order.subOrder) {
                JsonObject l = sub.getAsJsonObject("logistics");
                if (order.userId == user.id && l != null && l.get("expressNumber").getAsString().equals(number)
                        && l.get("expressCompanyCode").getAsString().equals(call.str("expressCompanyCode"))) {
                    l.addProperty("queryNum", l.has("queryNum") ? l.get("queryNum").getAsInt() + 1 : 1);
                    l.addProperty("updateTime", System.currentTimeMillis());
                    l.addProperty("userPhone", call.str("userPhone"));
                    l.addProperty("issign", l.get("status").getAsString().equals("3") ? 1 : 0);
                    return l;
                }
            }
        }
        throw new ApiError(50010, "暂无物流信息");
    }

    private static void trace(JsonObject sub, String status, String text) {
        JsonObject l = sub.getAsJsonObject("logistics");
        if (l == null) {
            return;
        }
        JsonObject step = new JsonObject();
        step.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        step.addProperty("status", text);
        JsonArray steps = new JsonArray();
        steps.add(step);
        steps.addAll(l.getAsJsonArray("expressData"));
        l.add("expressData", steps);
        l.addProperty("status", status);
    }

    private static String money(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
