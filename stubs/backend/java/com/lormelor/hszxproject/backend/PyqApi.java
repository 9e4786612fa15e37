/*
 * Serves the friends' circle routes from in-memory lists: addTo binds each path to a handler, the
 * handlers read the caller and body through Call, reject bad input by throwing ApiError with a
 * code and message, and build Gson replies from Post, Comment and Account. Posts and comments draw
 * their ids from the one nextId counter. The posts list stays newest first because seeding,
 * publish and createContent all insert at index 0. The public posts, post and publish methods lock
 * on the shared BackendState.
 */
package com.lormelor.hszxproject.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (not app code): the friends' circle (/user/friendscircle/...): posts with their
 * text, pictures, place and @-mentions, their likes and comments, a user's card with the latest
 * pictures, and a user's pictures grouped by month. Seed users and posts come from
 * backend/seed-pyq.json. Request field names are the ones HttpClient writes; replies take the
 * shapes of PyqResponse, PyqPersonalUserBean and PyqImageListBean.
 */
public final class PyqApi {
    private static final String BASE = "/user/friendscircle/";
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** One post; likes and comments in the order they were made. */
    public static final class Post {
        public final String id;
        public final int authorId;
        public final String content;
        public final List<String> images;
        public final double longitude;
        public final double latitude;
        public final String position;
        public final long createTime;
        public final JsonArray atUsers;
        public final List<Integer> likes = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();

        Post(String id, int authorId, String content, List<String> images, double longitude, double latitude,
             String position, long createTime, JsonArray atUsers) {
            this.id = id;
            this.authorId = authorId;
            this.content = content;
            this.images = images;
            this.longitude = longitude;
            this.latitude = latitude;
            this.position = position;
            this.createTime = createTime;
            this.atUsers = atUsers;
        }
    }

    /** One comment; toUserId is 0 for a comment on the post itself. */
    public static final class Comment {
        public final String id;
        public final int authorId;
        public final int toUserId;
        public final String content;

        Comment(String id, int authorId, int toUserId, String content) {
            this.id = id;
            this.authorId = authorId;
            this.toUserId = toUserId;
            this.content = content;
        }
    }

    private final BackendState state;
    /** Newest first. */
    private final List<Post> posts = new ArrayList<>();
    private final Map<Integer, String> signatures = new HashMap<>();
    private int nextId = 1;

    PyqApi(BackendState state) {
        this.state = state;
        loadSeed();
        state.register(this);
    }

    void addTo(Routes routes) {
        routes.json("POST", BASE + "getFriendsContentPage", new Handler() {
            @Override
            public Object handle(Call call) {
                return contentPage(call);
            }
        });
        routes.json("POST", BASE + "createFriendsContent", new Handler() {
            @Override
            public Object handle(Call call) {
                return createContent(call);
            }
        });
        routes.json("DELETE", BASE + "deleteFriendsContent/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                return deleteContent(call);
            }
        });
        routes.json("POST", BASE + "createFriendsLike", new Handler() {
            @Override
            public Object handle(Call call) {
                return like(call, call.required("friendsContentId", "动态不存在"), true);
            }
        });
        routes.json("DELETE", BASE + "deleteFriendsLike", new Handler() {
            @Override
            public Object handle(Call call) {
                return like(call, call.required("friendsContentId", "动态不存在"), false);
            }
        });
        routes.json("POST", BASE + "createFriendsComment", new Handler() {
            @Override
            public Object handle(Call call) {
                return createComment(call);
            }
        });
        routes.json("DELETE", BASE + "deleteFriendsComment/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                return deleteComment(call);
            }
        });
        routes.json("POST", BASE + "getFriendsInfo", new Handler() {
            @Override
            public Object handle(Call call) {
                return friendsInfo(call);
            }
        });
        routes.json("POST", BASE + "getFriendsImagePageByYearMonth", new Handler() {
            @Override
            public Object handle(Call call) {
                return imagesByMonth(call);
            }
        });
    }

    /** All posts, newest first. */
    public List<Post> posts() {
        synchronized (state) {
            return new ArrayList<>(posts);
        }
    }

    public Post post(String id) {
        synchronized (state) {
            for (Post p : posts) {
                if (p.id.equals(id)) {
                    return p;
                }
            }
            return null;
        }
    }

    /** Publishes a post as its author would (e.g. for a test); imgUrls is "url1,url2" or "". */
    public Post publish(Account author, String content, String imgUrls, String position) {
        synchronized (state) {
            Post post = new Post(String.valueOf(nextId++), author.id, content, split(imgUrls), 0, 0,
                    position, System.currentTimeMillis(), new JsonArray());
            posts.add(0, post);
            return post;
        }
    }

    /** page, pageSize and an optional condition {userId, userType}; the whole circle without it. */
    private Object contentPage(Call call) {
        Account viewer = call.user();
        Account owner = conditionUser(call, false);
        List<JsonElement> list = new ArrayList<>();
        for (Post p : posts) {
            if (owner == null || p.authorId == owner.id) {
                list.add(postJson(p, viewer));
            }
        }
        return call.page(list);
    }

    private Object createContent(Call call) {
        Account author = call.user();
        String content = call.str("content") == null ? "" : call.str("content").trim();
        List<String> images = split(call.str("imgUrls"));
        if (content.isEmpty() && images.isEmpty()) {
            throw new ApiError(10019, "发布内容不能为空");
        }
        if (content.length() > 200) {
            throw new ApiError(10019, "内容不能超过200字");
        }
        if (images.size() > 9) {
            throw new ApiError(10019, "最多只能上传九张图片");
        }
        JsonArray atUsers = new JsonArray();
        if (call.body.has("atUsers") && call.body.get("atUsers").isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray("atUsers")) {
                JsonObject at = e.getAsJsonObject();
                Account user = state.accountById(at.has("userId") ? at.get("userId").getAsInt() : 0);
                if (user == null) {
                    throw new ApiError(10030, "@的用户不存在");
                }
                atUsers.add(atJson(user));
            }
        }
        double lng = call.body.has("longitude") ? call.body.get("longitude").getAsDouble() : 0;
        double lat = call.body.has("latitude") ? call.body.get("latitude").getAsDouble() : 0;
        posts.add(0, new Post(String.valueOf(nextId++), author.id, content, images, lng, lat,
                call.str("position") == null ? "" : call.str("position"), System.currentTimeMillis(), atUsers));
        call.message("发布成功");
        return null;
    }

    private Object deleteContent(Call call) {
        Account user = call.user();
        Post post = existing(call.pathVar("id"));
        if (post.authorId != user.id) {
            throw new ApiError(10032, "只能删除自己的动态");
        }
        posts.remove(post);
        call.message("删除成功");
        return null;
    }

    private Object like(Call call, String postId, boolean like) {
        Account user = call.user();
        Post post = existing(postId);
        if (like) {
            if (post.likes.contains(user.id)) {
                throw new ApiError(10033, "已经赞过了");
            }
            post.likes.add(user.id);
        } else if (!post.likes.remove(Integer.valueOf(user.id))) {
            throw new ApiError(10034, "还没有赞过");
        }
        return null;
    }

    /** Answers the new comment's id; toUserId and toUserType are "" for a comment on the post. */
    private Object createComment(Call call) {
        Account user = call.user();
        Post post = existing(call.required("friendsContentId", "动态不存在"));
        String content = call.required("content", "评论不能为空");
        int toUserId = 0;
        String to = call.str("toUserId");
        if (to != null && !to.isEmpty()) {
            Account toUser = state.accountById(call.integer("toUserId", 0));
            if (toUser == null || toUser.userType != call.integer("toUserType", toUser.userType)) {
                throw new ApiError(10030, "回复的用户不存在");
            }
            toUserId = toUser.id;
        }
        Comment comment = new Comment(String.valueOf(nextId++), user.id, toUserId, content);
        post.comments.add(comment);
        call.message("评论成功");
        return comment.id;
    }

    /** The comment's author or the post's author may delete it. */
    private Object deleteComment(Call call) {
        Account user = call.user();
        String id = call.pathVar("id");
        for (Post p : posts) {
            for (Comment c : p.comments) {
                if (c.id.equals(id)) {
                    if (c.authorId != user.id && p.authorId != user.id) {
                        throw new ApiError(10032, "只能删除自己的评论");
                    }
                    p.comments.remove(c);
                    call.message("删除成功");
                    return null;
                }
            }
        }
        throw new ApiError(10031, "评论不存在");
    }

    /** The user's card and their latest pictures (one page of them). */
    private Object friendsInfo(Call call) {
        call.user();
        Account owner = conditionUser(call, true);
        List<JsonElement> images = new ArrayList<>();
        for (Post p : posts) {
            if (p.authorId == owner.id) {
                for (int i = 0; i < p.images.size(); i++) {
                    images.add(imageJson(p, i, owner));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("userInfo", userJson(owner));
        data.add("friendsImages", call.page(images).get("list"));
        return data;
    }

    /** One page of months, newest first, each with that month's pictures of the user. */
    private Object imagesByMonth(Call call) {
        call.user();
        Account owner = conditionUser(call, true);
        Map<Integer, JsonObject> months = new LinkedHashMap<>();
        for (Post p : posts) {
            if (p.authorId != owner.id || p.images.isEmpty()) {
                continue;
            }
            ZonedDateTime time = Instant.ofEpochMilli(p.createTime).atZone(ZONE);
            int yearMonth = time.getYear() * 100 + time.getMonthValue();
            JsonObject month = months.get(yearMonth);
            if (month == null) {
                month = new JsonObject();
                month.addProperty("yearMonth", String.format("%d-%02d", time.getYear(), time.getMonthValue()));
                month.add("friendsImages", new JsonArray());
                months.put(yearMonth, month);
            }
            for (int i = 0; i < p.images.size(); i++) {
                month.getAsJsonArray("friendsImages").add(imageJson(p, i, owner));
            }
        }
        return call.page(new ArrayList<JsonElement>(months.values()));
    }

    /** The condition's user; null when there is none and it is not required. */
    private Account conditionUser(Call call, boolean required) {
        JsonElement c = call.body.get("condition");
        if (c == null || !c.isJsonObject()) {
            if (required) {
                throw new ApiError(10019, "缺少用户条件");
            }
            return null;
        }
        JsonObject cond = c.getAsJsonObject();
        Account user = state.accountById(cond.has("userId") ? cond.get("userId").getAsInt() : 0);
        int userType = cond.has("userType") ? cond.get("userType").getAsInt() : 0;
        if (user == null || user.userType != userType) {
            throw new ApiError(10030, "用户不存在");
        }
        return user;
    }

    private Post existing(String id) {
        Post post = id == null ? null : post(id);
        if (post == null) {
            throw new ApiError(10031, "动态不存在");
        }
        return post;
    }

    private JsonObject postJson(Post p, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("content", p.content);
        o.addProperty("imgUrls", String.join(",", p.images));
        o.addProperty("createTime", p.createTime);
        o.addProperty("position", p.position);
        o.addProperty("isLike", p.likes.contains(viewer.id));
        Account author = state.accountById(p.authorId);
        if (author != null) {
            o.add("createUser", userJson(author));
        }
        JsonArray likes = new JsonArray();
        for (int id : p.likes) {
            Account a = state.accountById(id);
            if (a != null) {
                likes.add(likeUserJson(a));
            }
        }
        o.add("likeUsers", likes);
        JsonArray comments = new JsonArray();
        for (Comment c : p.comments) {
            JsonObject co = new JsonObject();
            co.addProperty("id", c.id);
            co.addProperty("content", c.content);
            Account a = state.accountById(c.authorId);
            if (a != null) {
                co.add("createUser", likeUserJson(a));
            }
            Account to = c.toUserId == 0 ? null : state.accountById(c.toUserId);
            if (to != null) {
                co.add("toUser", likeUserJson(to));
            }
            comments.add(co);
        }
        o.add("comments", comments);
        o.add("atUsers", p.atUsers);
        return o;
    }

    private JsonObject imageJson(Post p, int index, Account owner) {
        ZonedDateTime time = Instant.ofEpochMilli(p.createTime).atZone(ZONE);
        JsonObject o = new JsonObject();
        o.addProperty("friendsContentId", p.id);
        o.addProperty("url", p.images.get(index));
        o.addProperty("year", time.getYear());
        o.addProperty("month", time.getMonthValue());
        o.addProperty("yearMonth", time.getYear() * 100 + time.getMonthValue());
        o.addProperty("sortNo", index);
        o.addProperty("createTime", p.createTime);
        o.add("createUser", userJson(owner));
        return o;
    }

    private static JsonObject likeUserJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("userName", a.userName);
        o.addProperty("userType", a.userType);
        return o;
    }

    private static JsonObject atJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.id);
        o.addProperty("userName", a.userName);
        o.addProperty("userType", a.userType);
        return o;
    }

    /** PyqCreateUser: the card shown on posts and on the profile screen. */
    private JsonObject userJson(Account a) {
        JsonObject o = likeUserJson(a);
        o.addProperty("headImg", a.headImg);
        o.addProperty("sex", a.sex);
        o.addProperty("age", a.age);
        o.addProperty("position", a.address);
        o.addProperty("signature", signatures.containsKey(a.id) ? signatures.get(a.id) : "");
        return o;
    }

    private static List<String> split(String imgUrls) {
        List<String> list = new ArrayList<>();
        if (imgUrls != null) {
            for (String s : imgUrls.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    /** Users (made once, found again by phone) and their posts, oldest first in the file. */
    private void loadSeed() {
        InputStream in = PyqApi.class.getClassLoader().getResourceAsStream("backend/seed-pyq.json");
        if (in == null) {
            return;
        }
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed-pyq.json: " + e.getMessage(), e);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            String phone = u.get("phone").getAsString();
            Account a = state.account(phone);
            if (a == null) {
                a = state.createAccount(phone, u.get("password").getAsString(), u.get("userName").getAsString());
                a.sex = u.get("sex").getAsInt();
                a.age = u.get("age").getAsInt();
                a.address = u.get("address").getAsString();
            }
            signatures.put(a.id, u.get("signature").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            long time = LocalDateTime.parse(p.get("time").getAsString()).atZone(ZONE).toInstant().toEpochMilli();
            Post post = new Post(String.valueOf(nextId++), state.account(p.get("author").getAsString()).id,
                    p.get("content").getAsString(), split(p.get("imgUrls").getAsString()), 0, 0,
                    p.get("position").getAsString(), time, new JsonArray());
            for (JsonElement like : p.getAsJsonArray("likes")) {
                post.likes.add(state.account(like.getAsString()).id);
            }
            for (JsonElement c : p.getAsJsonArray("comments")) {
                JsonObject co = c.getAsJsonObject();
                post.comments.add(new Comment(String.valueOf(nextId++), state.account(co.get("author").getAsString()).id,
                        0, co.get("content").getAsString()));
            }
            posts.add(0, post);
        }
    }
}
