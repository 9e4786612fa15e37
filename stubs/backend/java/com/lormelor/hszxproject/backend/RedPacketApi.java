/*
 * Keeps red-envelope balances, recharges, shares and grabs in in-memory maps and lists.
 * preRecharge records an open Recharge, and rechargePaid later adds its amount to
 * Account.redEnvelope. share takes the total from the sender's balance and fills Share.left with
 * random amounts from split. grab hands the first remaining amount to a user who has not taken one
 * yet. Amounts are BigDecimal at scale 2 and are written back to the float balance through money's
 * string conversion. Seeded envelopes carry sender id 0 and an activity id, which the getEnvelope
 * route checks and the plain envelope route does not.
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Backend stand-in (not app code): red envelopes. Account.redEnvelope is the balance (yuan).
 * - Recharge (/account/redEnvelope/preRecharge, RSA for WeChat, JSON for Alipay) answers a pay
 *   request and leaves the recharge open: no money moves here, so only rechargePaid (the pay
 *   platform's notice, which a test's own call gives) credits the balance.
 * - A share (/account/sharing) takes totalMoney from the sender's balance at once and splits it
 *   into `number` envelopes of random size (at least 0.01 each).
 * - A grab (/account/envelope, or the agent host's getEnvelope for an agent's activity
 *   envelopes from backend/seed-redpacket.json) gives the user the next envelope of the share,
 *   once per user, and answers everyone's grabs so far. Senders don't grab their own share.
 * - getMyRedEnvRecordPage pages the grabs the user received or gave; getMyRedEnvelopPage pages
 *   the shares the user sent or grabbed from. Newest first, pages from 1.
 */
public final class RedPacketApi {
    static final long EXPIRE_MILLIS = 24L * 60 * 60 * 1000;
    static final BigDecimal MAX_RECHARGE = new BigDecimal("10000");

    private final BackendState state;
    private final Random random = new Random();
    private int nextId = 1;
    private final Map<String, Share> shares = new LinkedHashMap<>();
    private final Map<String, Recharge> recharges = new LinkedHashMap<>();
    /** Every grab, oldest first. */
    private final List<Grab> grabs = new ArrayList<>();

    /** A share: its envelopes not grabbed yet, and the grabs so far (oldest first). */
    public static final class Share {
        public final String id;
        /** 0 for an agent's activity envelope (no app account). */
        public final int senderId;
        final String senderName;
        public final String activityId;
        public final String comment;
        public final BigDecimal totalMoney;
        public final int number;
        final long createTime;
        final List<BigDecimal> left = new ArrayList<>();
        public final List<Grab> grabs = new ArrayList<>();

        Share(String id, int senderId, String senderName, String activityId, String comment,
              BigDecimal totalMoney, int number, long createTime) {
            this.id = id;
            this.senderId = senderId;
            this.senderName = senderName;
            this.activityId = activityId;
            this.comment = comment;
            this.totalMoney = totalMoney;
            this.number = number;
            this.createTime = createTime;
        }
    }

    public static final class Grab {
        public final Share share;
        public final int userId;
        public final BigDecimal bonus;
        final long time;

        Grab(Share share, int userId, BigDecimal bonus, long time) {
            this.share = share;
            this.userId = userId;
            this.bonus = bonus;
            this.time = time;
        }
    }

    /** A recharge asked for: payType 1 WeChat, 2 Alipay; open until paid. */
    public static final class Recharge {
        public final String tradeNo;
        public final int userId;
        public final BigDecimal amount;
        public final int payType;
        public boolean paid;

        Recharge(String tradeNo, int userId, BigDecimal amount, int payType) {
            this.tradeNo = tradeNo;
            this.userId = userId;
            this.amount = amount;
            this.payType = payType;
        }
    }

    RedPacketApi(BackendState state) {
        this.state = state;
        InputStream in = RedPacketApi.class.getClassLoader().getResourceAsStream("backend/seed-redpacket.json");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("agentEnvelopes")) {
                JsonObject a = e.getAsJsonObject();
                BigDecimal total = BigDecimal.ZERO;
                List<BigDecimal> amounts = new ArrayList<>();
                for (JsonElement m : a.getAsJsonArray("amounts")) {
                    amounts.add(m.getAsBigDecimal().setScale(2, RoundingMode.HALF_UP));
                    total = total.add(amounts.get(amounts.size() - 1));
                }
                Share share = new Share(a.get("redEnvId").getAsString(), 0, a.get("sender").getAsString(),
                        a.get("activityId").getAsString(), a.get("comment").getAsString(), total,
                        amounts.size(), System.currentTimeMillis());
                share.left.addAll(amounts);
                shares.put(share.id, share);
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed-redpacket.json: " + e.getMessage(), e);
        }
        state.register(this);
    }

    void addTo(Routes routes) {
        routes.rsa("POST", "/account/redEnvelope/preRecharge", new Handler() {
            @Override
            public Object handle(Call call) {
                return preRecharge(call, 1);
            }
        });
        routes.json("POST", "/account/redEnvelope/preRecharge", new Handler() {
            @Override
            public Object handle(Call call) {
                return preRecharge(call, 2);
            }
        });
        routes.rsa("POST", "/account/sharing", new Handler() {
            @Override
            public Object handle(Call call) {
                return share(call);
            }
        });
        routes.rsa("POST", "/account/envelope", new Handler() {
            @Override
            public Object handle(Call call) {
                return grab(call.user(), call.required("id", "红包不存在"), null);
            }
        });
        routes.json("POST", "/account/public/envelope/getEnvelope", new Handler() {
            @Override
            public Object handle(Call call) {
                return grab(call.user(), call.required("redEnvId", "红包不存在"),
                        call.required("activityId", "活动不存在"));
            }
        });
        routes.json("POST", "/account/public/getMyRedEnvRecordPage", new Handler() {
            @Override
            public Object handle(Call call) {
                return recordPage(call);
            }
        });
        routes.json("POST", "/account/public/getMyRedEnvelopPage", new Handler() {
            @Override
            public Object handle(Call call) {
                return envelopePage(call);
            }
        });
    }

    // ---- for tests ----

    /** The pay platform's notice that a recharge was paid: credits it once; false if unknown. */
    public boolean rechargePaid(String tradeNo) {
        synchronized (state) {
            Recharge r = recharges.get(tradeNo);
            if (r == null) {
                return false;
            }
            if (!r.paid) {
                r.paid = true;
                Account user = state.accountById(r.userId);
                user.redEnvelope = money(user.redEnvelope).add(r.amount).floatValue();
            }
            return true;
        }
    }

    public List<Recharge> recharges() {
        synchronized (state) {
            return new ArrayList<>(recharges.values());
        }
    }

    public List<Share> shares() {
        synchronized (state) {
            return new ArrayList<>(shares.values());
        }
    }

    // ---- recharge ----

    /** clientIp + payInfo {payType, actualPaid}: a WeChat pay request (RSA) or an Alipay order string. */
    private Object preRecharge(Call call, int payType) {
        Account user = call.user();
        JsonObject info = payInfo(call);
        if (!info.has("payType") || info.get("payType").getAsInt() != payType) {
            throw new ApiError(60001, "支付方式不正确");
        }
        BigDecimal amount = amount(info.has("actualPaid") ? info.get("actualPaid").getAsString() : null);
        if (amount.signum() <= 0) {
            throw new ApiError(60002, "输入金额有误!");
        }
        if (amount.compareTo(MAX_RECHARGE) > 0) {
            throw new ApiError(60003, "充值金额不能超过10000!");
        }
        Recharge r = new Recharge("CZ" + System.currentTimeMillis() + nextId++, user.id, amount, payType);
        recharges.put(r.tradeNo, r);
        call.message("下单成功");
        if (payType == 2) {
            // The sign here is an MD5 hex digest of the trade number plus the amount, and the
            // order fields sit at the top level. Alipay's app-pay order strings are signed with
            // RSA keys, carry a sign_type field and put the trade number and amount inside
            // biz_content.
            return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                    + r.tradeNo + "&total_amount=" + amount.toPlainString() + "&subject=红包券充值&sign="
                    + md5(r.tradeNo + amount.toPlainString());
        }
        JsonObject o = new JsonObject();
        o.addProperty("appid", "wx0000000000000000");
        o.addProperty("noncestr", md5(r.tradeNo).substring(0, 16));
        o.addProperty("partnerid", "1900000109");
        o.addProperty("prepayid", "wx" + r.tradeNo);
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
        }
        o.addProperty("sign", md5(text + "key=stand-in").toUpperCase());
        return o;
    }

    /** payInfo arrives as JSON text in the RSA form and as an object in the JSON form. */
    private static JsonObject payInfo(Call call) {
        JsonElement e = call.body.get("payInfo");
        try {
            if (e != null && e.isJsonPrimitive()) {
                e = JsonParser.parseString(e.getAsString());
            }
        } catch (RuntimeException ex) {
            throw new ApiError(10019, "请求数据格式错误");
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // ---- shares and grabs ----

    /** number (count), totalMoney, comment → {id}; the money leaves the balance now. */
    private Object share(Call call) {
        Account user = call.user();
        int number = call.integer("number", 0);
        if (number <= 0 || number > 100) {
            throw new ApiError(60011, "红包数量输入错误");
        }
        BigDecimal total = amount(call.str("totalMoney"));
        if (total.signum() <= 0) {
            throw new ApiError(60012, "红包金额输入错误");
        }
        if (total.compareTo(new BigDecimal(number).movePointLeft(2)) < 0) {
            throw new ApiError(60013, "单个红包金额不能少于0.01元");
        }
        if (total.compareTo(money(user.redEnvelope)) > 0) {
            throw new ApiError(60014, "红包余额不足");
        }
        user.redEnvelope = money(user.redEnvelope).subtract(total).floatValue();
        String comment = call.str("comment");
        Share share = new Share(String.valueOf(1000000 + nextId++), user.id, user.userName, null,
                comment == null ? "" : comment, total, number, System.currentTimeMillis());
        share.left.addAll(split(total, number));
        shares.put(share.id, share);
        call.message("红包发送成功");
        JsonObject o = new JsonObject();
        o.addProperty("id", share.id);
        return o;
    }

    /** Random sizes, each at least 0.01, adding up to total exactly. */
    private List<BigDecimal> split(BigDecimal total, int number) {
        List<BigDecimal> parts = new ArrayList<>();
        long cents = total.movePointRight(2).longValue();
        for (int i = number; i > 1; i--) {
            long max = cents - (i - 1);
            long part = Math.max(1, Math.min(max, (long) (random.nextDouble() * 2 * cents / i)));
            parts.add(BigDecimal.valueOf(part, 2));
            cents -= part;
        }
        parts.add(BigDecimal.valueOf(cents, 2));
        return parts;
    }

    /** The user takes the next envelope (once; not the sender's own); answers all grabs so far. */
    private Object grab(Account user, String id, String activityId) {
        Share share = shares.get(id);
        if (share == null || activityId != null && !activityId.equals(share.activityId)) {
            throw new ApiError(60021, "红包不存在");
        }
        boolean taken = share.senderId == user.id;
        for (Grab g : share.grabs) {
            taken |= g.userId == user.id;
        }
        if (!taken && !share.left.isEmpty()) {
            if (System.currentTimeMillis() - share.createTime > EXPIRE_MILLIS) {
                throw new ApiError(60022, "红包已过期");
            }
            Grab g = new Grab(share, user.id, share.left.remove(0), System.currentTimeMillis());
            share.grabs.add(g);
            grabs.add(g);
            user.redEnvelope = money(user.redEnvelope).add(g.bonus).floatValue();
        }
        JsonArray list = new JsonArray();
        for (Grab g : share.grabs) {
            list.add(grabRow(g));
        }
        return list;
    }

    /** RedPacketGetBean's shape. */
    private JsonObject grabRow(Grab g) {
        JsonObject o = new JsonObject();
        o.add("sendUser", user(g.share.senderId, g.share.senderName));
        o.add("receiveUser", user(g.userId, null));
        o.addProperty("receiveTime", g.time);
        o.addProperty("bonus", g.bonus);
        o.addProperty("comment", g.share.comment);
        o.addProperty("redEnvNum", g.share.number);
        o.addProperty("totalMoney", g.share.totalMoney);
        return o;
    }

    private JsonObject user(int id, String nameIfNoAccount) {
        Account a = state.accountById(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("userType", String.valueOf(a == null ? 0 : a.userType));
        o.addProperty("userName", a == null ? nameIfNoAccount : a.userName);
        o.addProperty("headImg", a == null ? "" : a.headImg);
        return o;
    }

    // ---- lists ----

    private Object recordPage(Call call) {
        Account user = call.user();
        List<JsonObject> rows = new ArrayList<>();
        for (Grab g : grabs) {
            if (g.userId == user.id || g.share.senderId == user.id) {
                rows.add(0, grabRow(g));
            }
        }
        return call.page(rows);
    }

    private Object envelopePage(Call call) {
        Account user = call.user();
        List<JsonObject> rows = new ArrayList<>();
        for (Share s : shares.values()) {
            BigDecimal received = BigDecimal.ZERO;
            boolean mine = s.senderId == user.id;
            for (Grab g : s.grabs) {
                received = received.add(g.bonus);
                mine |= g.userId == user.id;
            }
            if (!mine) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("redEnvId", s.id);
            o.addProperty("id", s.id);
            o.addProperty("totalMoney", s.totalMoney);
            o.addProperty("receiveMoney", received);
            o.addProperty("receiveNum", s.grabs.size());
            o.addProperty("redEnvNum", s.number);
            o.addProperty("comment", s.comment);
            JsonObject sender = user(s.senderId, s.senderName);
            sender.addProperty("id", s.senderId);
            o.add("sendUser", sender);
            o.addProperty("createTime", s.createTime);
            o.addProperty("isExpired", System.currentTimeMillis() - s.createTime > EXPIRE_MILLIS);
            o.addProperty("updateTime", s.grabs.isEmpty() ? s.createTime : s.grabs.get(s.grabs.size() - 1).time);
            rows.add(0, o);
        }
        return call.page(rows);
    }

    // ---- money ----

    private static BigDecimal money(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal amount(String text) {
        try {
            return text == null ? BigDecimal.ZERO : new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError(60002, "输入金额有误!");
        }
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
