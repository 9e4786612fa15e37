package com.lormelor.hszxproject.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Backend stand-in (not app code): the home area's endpoints. Share posters drawn from what is
 * sent (goods: RSA /user/shareImg, shops: /user/shareImgShop; RoomSocket serves the PNGs), each
 * user's system messages and the announcements (paged), and the scan-to-red theme activities:
 * joining (agent host), the user's place in one, and its chat room over RoomSocket's websocket.
 * Data from backend/seed-shouye.json.
 */
public final class ShouYeApi {
    private static final long HOUR = 3600000L;

    private final BackendState state;
    private final JsonObject seed;
    private final String socketBase;
    /** User id → the system messages sent to that user only (newest last). */
    private final Map<Integer, List<JsonObject>> messages = new HashMap<>();
    private final Map<Long, JsonObject> activities = new LinkedHashMap<>();
    /** Activity id → user ids in the order they joined. */
    private final Map<Long, List<Integer>> joined = new HashMap<>();
    private final Map<Long, List<RoomSocket.Peer>> rooms = new HashMap<>();
    /** Every chat message the rooms passed on, as sent out. */
    public final List<JsonObject> chatLog = new ArrayList<>();
    /** Poster id - 1 → what the poster was drawn from. */
    public final List<JsonObject> posters = new ArrayList<>();
    private final List<byte[]> posterPngs = new ArrayList<>();

    ShouYeApi(BackendState state) {
        this.state = state;
        seed = loadSeed();
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("themeActivities")) {
            JsonObject a = e.getAsJsonObject();
            long start = now + a.get("startInHours").getAsLong() * HOUR;
            a.addProperty("startTime", start);
            a.addProperty("endTime", start + a.get("hours").getAsLong() * HOUR);
            activities.put(a.get("id").getAsLong(), a);
            joined.put(a.get("id").getAsLong(), new ArrayList<Integer>());
        }
        socketBase = RoomSocket.serve(this);
        state.register(this);
    }

    void addTo(Routes routes) {
        routes.rsa("POST", "/user/shareImg", new Handler() {
            @Override
            public Object handle(Call call) {
                call.user();
                return poster(call, call.required("goodsName", "商品信息不完整"));
            }
        });
        routes.json("POST", "/user/shareImgShop", new Handler() {
            @Override
            public Object handle(Call call) {
                call.user();
                return poster(call, call.required("shopName", "店铺信息不完整"));
            }
        });
        routes.json("POST", "/user/getSystemUserMessagePage", new Handler() {
            @Override
            public Object handle(Call call) {
                return systemMessages(call);
            }
        });
        routes.json("POST", "/marketing/xg/getPushAnnouncementPage", new Handler() {
            @Override
            public Object handle(Call call) {
                return announcements(call);
            }
        });
        routes.json("POST", "/marketing/themeActivity/joinActivity", new Handler() {
            @Override
            public Object handle(Call call) {
                return join(call);
            }
        });
        routes.json("GET", "/marketing/themeActivity/getActivityUserByUserId/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                return activityUser(call);
            }
        });
    }

    /** Draws a poster: a band of colour over the QR code of qrUrl; answers its image address. */
    private Object poster(Call call, String title) {
        String qrUrl = call.required("qrUrl", "缺少二维码地址");
        BufferedImage image = new BufferedImage(300, 420, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 420);
        g.setColor(new Color(0xFA3030));
        g.fillRect(0, 0, 300, 100);
        try {
            BitMatrix qr = new QRCodeWriter().encode(qrUrl, BarcodeFormat.QR_CODE, 240, 240);
            g.setColor(Color.BLACK);
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    if (qr.get(x, y)) {
                        g.fillRect(30 + x, 150 + y, 1, 1);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            posterPngs.add(png.toByteArray());
        } catch (Exception e) {
            throw new ApiError(10031, "生成图片失败");
        }
        JsonObject from = call.body.deepCopy();
        from.addProperty("title", title);
        posters.add(from);
        JsonArray urls = new JsonArray();
        urls.add(socketBase + "/poster/" + posters.size() + ".png");
        return urls;
    }

    /** The PNG of /poster/ID.png, or null (RoomSocket serves it). */
    byte[] posterPng(String path) {
        synchronized (state) {
            try {
                int id = Integer.parseInt(path.replace("/poster/", "").replace(".png", ""));
                return posterPngs.get(id - 1);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** The seed's messages to everyone and the user's own, newest first, page from 1. */
    private Object systemMessages(Call call) {
        Account user = call.user();
        long now = System.currentTimeMillis();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("systemMessages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("createTime", now - m.get("daysAgo").getAsLong() * 24 * HOUR);
            all.add(m);
        }
        all.addAll(messagesOf(user.id));
        Collections.sort(all, (a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return page(all, call.integer("page", 1), call.integer("pageSize", 10));
    }

    /** Announcements of this platform (or "all"); with condition.isNow only those running now. */
    private Object announcements(Call call) {
        JsonObject cond = call.body.has("condition") ? call.body.getAsJsonObject("condition") : new JsonObject();
        boolean isNow = cond.has("isNow") && cond.get("isNow").getAsBoolean();
        String platform = cond.has("platform") ? cond.get("platform").getAsString() : "android";
        long now = System.currentTimeMillis();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("announcements")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("startTime", now + a.get("fromDays").getAsLong() * 24 * HOUR);
            a.addProperty("endTime", now + a.get("toDays").getAsLong() * 24 * HOUR);
            boolean running = a.get("startTime").getAsLong() <= now && now <= a.get("endTime").getAsLong();
            String p = a.get("platform").getAsString();
            if ((p.equals("all") || p.equals(platform)) && (!isNow || running)) {
                list.add(a);
            }
        }
        return page(list, call.integer("page", 1), call.integer("pageSize", 10));
    }

    private static JsonObject page(List<JsonObject> all, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            list.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", all.size());
        return o;
    }

    private List<JsonObject> messagesOf(int userId) {
        List<JsonObject> list = messages.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(userId, list);
        }
        return list;
    }

    private JsonObject activity(String id) {
        JsonObject a;
        try {
            a = activities.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            a = null;
        }
        if (a == null) {
            throw new ApiError(60001, "活动不存在");
        }
        return a;
    }

    /** Joins the user to a running activity: 60002 when already in it. */
    private Object join(Call call) {
        Account user = call.user();
        JsonObject a = activity(call.required("activityId", "活动不存在"));
        List<Integer> users = joined.get(a.get("id").getAsLong());
        if (users.contains(user.id)) {
            throw new ApiError(60002, "您已参加该活动");
        }
        if (a.get("endTime").getAsLong() < System.currentTimeMillis()) {
            throw new ApiError(60003, "活动已结束");
        }
        users.add(user.id);
        JsonObject m = new JsonObject();
        m.addProperty("title", "活动报名成功");
        m.addProperty("content", "您已加入活动「" + a.get("title").getAsString() + "」");
        m.addProperty("createTime", System.currentTimeMillis());
        messagesOf(user.id).add(m);
        call.message("加入活动成功");
        return null;
    }

    /** The user's place in an activity they joined (ResponseActivityUserBean). */
    private Object activityUser(Call call) {
        Account user = call.user();
        JsonObject a = activity(call.pathVar("id"));
        int index = joined.get(a.get("id").getAsLong()).indexOf(user.id);
        if (index < 0) {
            throw new ApiError(60004, "您未参加该活动");
        }
        JsonArray roles = a.getAsJsonArray("roles");
        JsonObject o = new JsonObject();
        o.addProperty("title", a.get("title").getAsString());
        o.addProperty("startTime", a.get("startTime").getAsLong());
        o.addProperty("prize", a.get("prize").getAsString());
        o.addProperty("ranking", String.valueOf(index + 1));
        o.addProperty("roleCode", String.format("%03d", index + 1));
        o.addProperty("roleName", roles.get(index % roles.size()).getAsString());
        o.addProperty("userName", user.userName);
        o.addProperty("phone", user.phone);
        o.addProperty("headImg", user.headImg);
        return o;
    }

    /** A socket for .../3_activityId_userType_userId of a user who joined, else null. */
    RoomSocket.Peer enterRoom(String path, OutputStream out) {
        synchronized (state) {
            String[] parts = path.substring(path.lastIndexOf('/') + 1).split("_");
            try {
                long activityId = Long.parseLong(parts[1]);
                int userId = Integer.parseInt(parts[3]);
                List<Integer> users = joined.get(activityId);
                return path.startsWith("/marketing/websocket/") && users != null && users.contains(userId)
                        ? new RoomSocket.Peer(activityId, userId, out) : null;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** Tells everyone in the room (the newcomer too) who came in. */
    void opened(RoomSocket.Peer peer) {
        synchronized (state) {
            List<RoomSocket.Peer> room = rooms.get(peer.activityId);
            if (room == null) {
                room = new ArrayList<>();
                rooms.put(peer.activityId, room);
            }
            room.add(peer);
            String name = state.accountById(peer.userId).userName;
            JsonObject notice = new JsonObject();
            notice.addProperty("type", 1);
            notice.addProperty("joinUserName", name);
            notice.addProperty("joinMsg", name + " 进入了活动房间");
            broadcast(peer.activityId, notice);
        }
    }

    /** A chat text {content}: passed to the room with the sender's name, head image and time. */
    void said(RoomSocket.Peer peer, String text) {
        synchronized (state) {
            String content;
            try {
                JsonElement c = JsonParser.parseString(text).getAsJsonObject().get("content");
                content = c == null ? "" : c.getAsString().trim();
            } catch (RuntimeException e) {
                return;
            }
            if (content.isEmpty()) {
                return;
            }
            Account sender = state.accountById(peer.userId);
            JsonObject msg = new JsonObject();
            msg.addProperty("userName", sender.userName);
            msg.addProperty("headImg", sender.headImg);
            msg.addProperty("content", content);
            msg.addProperty("timestamp", System.currentTimeMillis());
            chatLog.add(msg);
            broadcast(peer.activityId, msg);
        }
    }

    void left(RoomSocket.Peer peer) {
        synchronized (state) {
            List<RoomSocket.Peer> room = rooms.get(peer.activityId);
            if (room != null) {
                room.remove(peer);
            }
        }
    }

    /** The users in an activity's room now. */
    public int roomSize(long activityId) {
        synchronized (state) {
            List<RoomSocket.Peer> room = rooms.get(activityId);
            return room == null ? 0 : room.size();
        }
    }

    private void broadcast(long activityId, JsonObject message) {
        for (RoomSocket.Peer p : rooms.get(activityId)) {
            p.send(message.toString());
        }
    }

    private static JsonObject loadSeed() {
        InputStream in = ShouYeApi.class.getClassLoader().getResourceAsStream("backend/seed-shouye.json");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed-shouye.json: " + e.getMessage(), e);
        }
    }
}
