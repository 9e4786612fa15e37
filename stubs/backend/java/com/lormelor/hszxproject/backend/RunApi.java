package com.lormelor.hszxproject.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (not app code): game races and treasure draws (run). Integral races are
 * joined by type with points (Account.credit) and pay cash prizes into the user's bonus balance;
 * treasure activities (goods prizes) are joined for free, some with a password, and each has one
 * race. A race begins when startRace is called and ends when runRace is called (a test's own
 * calls, standing in for the game server): at its start each joined user's message queue gets
 * the role drawn for them at the join; at its end the players' grades rank them and hand out the
 * prizes. Race types, roles, goods, activities and addresses come from backend/seed-run.json.
 * joinActivity is shared with the home area's theme activities (ShouYeApi): an id that is not a
 * treasure activity is handed on there.
 */
public final class RunApi {
    /** Race status: open for joining / ended. */
    public static final int WAITING = 1;
    public static final int ENDED = 3;
    private static final long MINUTE = 60 * 1000L;

    /** One player of a race. */
    public static final class Entry {
        public long userId;
        public String userName;
        public String headImg = "";
        public String phone = "";
        public int roleCode;
        public String roleName;
        public int grade;
        public int ranking;
        public boolean isWinning;
        public String prize;
        public int prizeMoney;
        public boolean isReceivePrize;
        public Integer receiveAddrId;
        public long joinTime;
    }

    /** One race: an integral race of a type, or the race of a treasure activity (isLease). */
    public static final class Race {
        public long id;
        public int type;
        public boolean isLease;
        public String name;
        public int integral;
        public int peoples;
        public int status = WAITING;
        public long createTime;
        public long startTime;
        public Activity activity;
        public final List<Entry> entries = new ArrayList<>();

        Entry entry(long userId) {
            for (Entry e : entries) {
                if (e.userId == userId) {
                    return e;
                }
            }
            return null;
        }
    }

    /** A treasure activity: goods as the prize of the first prizeNum places. */
    public static final class Activity {
        public int id;
        public String title;
        public JsonObject goods;
        public int goodsDetailId;
        public long createTime;
        public long startTime;
        public String password;
        public int prizeNum;
        public Race race;
    }

    private final BackendState state;
    private final JsonObject seed;
    private final Map<Long, Race> races = new LinkedHashMap<>();
    private final Map<Integer, Activity> activities = new LinkedHashMap<>();
    private final Map<Integer, Double> gameReward = new HashMap<>();
    private final Map<Integer, List<JsonObject>> bonusRecords = new HashMap<>();
    private final Map<Integer, List<JsonObject>> addresses = new HashMap<>();
    private final List<String> joinLog = new ArrayList<>();
    private long nextRaceId = 1;
    private int nextActivityId = 1;
    private int nextAddressId = 1;
    private int nextPlayerId = 900001;
    private long lastCreated;

    RunApi(BackendState state) {
        this.state = state;
        state.register(this);
        seed = loadSeed();
        long now = System.currentTimeMillis();
        int i = 0;
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject goods = seed.getAsJsonArray("goods").get(a.get("goods").getAsInt()).getAsJsonObject();
            addActivity(a.get("title").getAsString(), goods, a.get("goodsDetailId").getAsInt(),
                    now + a.get("startsInMinutes").getAsLong() * MINUTE, a.get("prizeNum").getAsInt(),
                    a.get("peoples").getAsInt(), a.get("password").getAsString(), now + i++);
        }
    }

    void addTo(Routes routes) {
        routes.json("GET", "/marketing/gameRace/getGameRaceType", new Handler() {
            @Override
            public Object handle(Call call) {
                return raceTypes(call.user());
            }
        });
        routes.json("POST", "/marketing/gameRace/joinGame", new Handler() {
            @Override
            public Object handle(Call call) {
                return joinGame(call);
            }
        });
        routes.json("POST", "/marketing/gameRace/getRaceCount", new Handler() {
            @Override
            public Object handle(Call call) {
                return raceCount(call.user(), "true".equals(call.str("isLease")));
            }
        });
        routes.json("GET", "/account/public/queryAccount", new Handler() {
            @Override
            public Object handle(Call call) {
                return account(call.user());
            }
        });
        routes.json("GET", "/marketing/gameRace/getAwardAnnouncement", new Handler() {
            @Override
            public Object handle(Call call) {
                call.user();
                return announcements(false);
            }
        });
        routes.json("GET", "/marketing/themeActivity/activity/getAwardAnnouncement", new Handler() {
            @Override
            public Object handle(Call call) {
                call.user();
                return announcements(true);
            }
        });
        routes.json("POST", "/marketing/themeActivity/getGameRaceActivityPage", new Handler() {
            @Override
            public Object handle(Call call) {
                return activityPage(call);
            }
        });
        routes.json("POST", "/marketing/themeActivity/joinActivity", new Handler() {
            @Override
            public Object handle(Call call) {
                return joinActivity(call);
            }
        });
        routes.json("POST", "/marketing/themeActivity/activity/waitingToStart", new Handler() {
            @Override
            public Object handle(Call call) {
                return waitingToStart(call.user(), call.integer("type", 1));
            }
        });
        routes.json("POST", "/marketing/gameRace/getGameRacePage", new Handler() {
            @Override
            public Object handle(Call call) {
                return racePage(call);
            }
        });
        routes.json("POST", "/marketing/gameRace/getGameRaceVo", new Handler() {
            @Override
            public Object handle(Call call) {
                return raceDetail(call);
            }
        });
        routes.json("GET", "/marketing/gameRace/gameRaceShare/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                return claimBonus(call);
            }
        });
        routes.rsa("POST", "/marketing/gameRace/receivePrize", new Handler() {
            @Override
            public Object handle(Call call) {
                return receivePrize(call);
            }
        });
        routes.json("GET", "/marketing/themeActivity/getPrizeInfo/{id}", new Handler() {
            @Override
            public Object handle(Call call) {
                return prizeInfo(call);
            }
        });
        routes.json("POST", "/marketing/gameRace/getWithDrawDetail", new Handler() {
            @Override
            public Object handle(Call call) {
                return bonusPage(call);
            }
        });
        routes.json("POST", "/security/address/list", new Handler() {
            @Override
            public Object handle(Call call) {
                return addresses(call.user());
            }
        });
    }

    // ---- what a test (standing in for the game server and the admin pages) may call ----

    /** Publishes a treasure activity with the seed's goods number goodsIndex. */
    public Activity publishActivity(String title, int goodsIndex, long startTime, int prizeNum, String password) {
        synchronized (state) {
            JsonObject goods = seed.getAsJsonArray("goods").get(goodsIndex).getAsJsonObject();
            int detailId = goods.getAsJsonArray("goodsPublishDetails").get(0).getAsJsonObject().get("id").getAsInt();
            return addActivity(title, goods, detailId, startTime, prizeNum, 5, password, System.currentTimeMillis());
        }
    }

    /** Every treasure join request received, as "activityId:password". */
    public List<String> joinLog() {
        synchronized (state) {
            return new ArrayList<>(joinLog);
        }
    }

    public List<Activity> activities() {
        synchronized (state) {
            return new ArrayList<>(activities.values());
        }
    }

    public Race race(long id) {
        synchronized (state) {
            return races.get(id);
        }
    }

    /** The races the user plays in, oldest first. */
    public List<Race> racesOf(int userId) {
        synchronized (state) {
            List<Race> list = new ArrayList<>();
            for (Race r : races.values()) {
                if (r.entry(userId) != null) {
                    list.add(r);
                }
            }
            return list;
        }
    }

    public double gameReward(int userId) {
        synchronized (state) {
            Double value = gameReward.get(userId);
            return value == null ? 0 : value;
        }
    }

    /** Begins a race: each joined user's queue gets {"roles": their role and number in this game}. */
    public void startRace(long raceId) {
        synchronized (state) {
            Race race = races.get(raceId);
            for (Entry e : race.entries) {
                Account user = state.accountById((int) e.userId);
                if (user != null) {
                    JsonObject role = new JsonObject();
                    role.addProperty("roleName", e.roleName);
                    role.addProperty("roleCode", e.roleCode + "");
                    role.addProperty("roleImgUrl", "file_server/upload/run_role_" + e.roleCode + ".png");
                    role.addProperty("gameId", race.id + "");
                    JsonObject message = new JsonObject();
                    message.add("roles", role);
                    state.area(AccountApi.class).publish(user, message);
                }
            }
        }
    }

    /**
     * Runs a race to its end: empty seats up to grades.length are taken by stand-in players,
     * grades[i] is the grade of the i-th player in joining order, the highest grade ranks first,
     * and the first places win (cash by the type's prize table, or the activity's goods).
     */
    public void runRace(long raceId, int... grades) {
        synchronized (state) {
            Race race = races.get(raceId);
            if (race == null || race.status == ENDED || grades.length < race.entries.size()) {
                throw new IllegalArgumentException("race " + raceId + " can't be run with " + grades.length + " grades");
            }
            List<String> roles = roles();
            while (race.entries.size() < grades.length) {
                int n = nextPlayerId++;
                addEntry(race, n, "玩家" + (n - 900000), "", "", race.entries.size() % roles.size() + 1);
            }
            for (int i = 0; i < grades.length; i++) {
                race.entries.get(i).grade = grades[i];
            }
            List<Entry> ranked = new ArrayList<>(race.entries);
            Collections.sort(ranked, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Integer.compare(b.grade, a.grade);
                }
            });
            int[] prizes = race.isLease ? null : prizes(race.type);
            for (int i = 0; i < ranked.size(); i++) {
                Entry e = ranked.get(i);
                e.ranking = i + 1;
                if (race.isLease) {
                    e.isWinning = i < race.activity.prizeNum;
                    e.prize = e.isWinning ? race.activity.goods.get("name").getAsString() : null;
                } else {
                    e.isWinning = i < prizes.length;
                    e.prizeMoney = e.isWinning ? prizes[i] : 0;
                    e.prize = e.isWinning ? prizes[i] + "元" : null;
                }
            }
            race.entries.clear();
            race.entries.addAll(ranked);
            race.status = ENDED;
            race.startTime = System.currentTimeMillis();
        }
    }

    // ---- integral races ----

    private Object raceTypes(Account user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("raceTypes")) {
            JsonObject t = e.getAsJsonObject();
            int type = t.get("type").getAsInt();
            Race mine = openRaceOf(user.id, type);
            Race open = mine != null ? mine : openRace(type, -1);
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("name", t.get("name").getAsString());
            o.addProperty("integral", t.get("integral").getAsInt());
            o.addProperty("peoples", t.get("peoples").getAsInt());
            o.addProperty("shareUrl", shareUrl(type));
            o.addProperty("joinStatus", mine != null);
            o.addProperty("joinPeople", open == null ? 0 : open.entries.size());
            o.add("prizeRemark", prizeRemarks(type));
            list.add(o);
        }
        return list;
    }

    /** The character-select page's join: pays the type's points and takes a seat in its open race. */
    private Object joinGame(Call call) {
        Account user = call.user();
        int type = call.integer("type", 0);
        JsonObject t = raceType(type);
        if (t == null) {
            throw new ApiError(30001, "赛道不存在");
        }
        if (openRaceOf(user.id, type) != null) {
            throw new ApiError(30002, "您已报名该赛道");
        }
        int cost = t.get("integral").getAsInt();
        if (user.credit < cost) {
            throw new ApiError(30003, "积分不足");
        }
        Race race = openRace(type, user.id);
        if (race == null) {
            race = newRace(type, false, t.get("name").getAsString(), cost, t.get("peoples").getAsInt());
        }
        user.credit -= cost;
        addEntry(race, user.id, user.userName, user.headImg, user.phone, call.integer("role", 1));
        call.message("报名成功");
        return null;
    }

    /** GET gameRaceShare/{id}: claims the cash prize of an ended integral race into the bonus balance. */
    private Object claimBonus(Call call) {
        Account user = call.user();
        Race race = raceOrError(call.pathVar("id"));
        Entry e = race.entry(user.id);
        if (e == null || race.isLease || race.status != ENDED || !e.isWinning) {
            throw new ApiError(30010, "没有可领取的奖金");
        }
        if (e.isReceivePrize) {
            throw new ApiError(30011, "奖金已领取");
        }
        e.isReceivePrize = true;
        gameReward.put(user.id, gameReward(user.id) + e.prizeMoney);
        JsonObject record = new JsonObject();
        record.addProperty("name", race.name);
        record.addProperty("ranking", e.ranking);
        record.addProperty("title", race.name + " 第" + e.ranking + "名");
        record.addProperty("reward", e.prizeMoney + "");
        record.addProperty("status", -1);
        record.addProperty("createTime", System.currentTimeMillis());
        records(user.id).add(0, record);
        call.message("领取成功");
        return null;
    }

    private Object bonusPage(Call call) {
        Account user = call.user();
        return call.page(records(user.id)).get("list");
    }

    // ---- treasure activities ----

    private Object activityPage(Call call) {
        final Account user = call.user();
        int orderBy = call.integer("orderBy", 0);
        List<Activity> list = new ArrayList<>();
        for (Activity a : activities.values()) {
            boolean ended = a.race.status == ENDED;
            if (orderBy == 2 ? ended : orderBy == 0 || !ended) {
                list.add(a);
            }
        }
        Collections.sort(list, new Comparator<Activity>() {
            @Override
            public int compare(Activity a, Activity b) {
                return Long.compare(b.createTime, a.createTime);
            }
        });
        if (orderBy == 1) {
            Collections.sort(list, new Comparator<Activity>() {
                @Override
                public int compare(Activity a, Activity b) {
                    return Long.compare(a.startTime, b.startTime);
                }
            });
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Activity a : list) {
            rows.add(activityJson(a, user));
        }
        return call.page(rows);
    }

    private Object joinActivity(Call call) {
        Account user = call.user();
        String id = call.required("activityId", "请选择活动");
        joinLog.add(id + ":" + call.str("password"));
        Activity a = activityNumber(id);
        ShouYeApi home = state.area(ShouYeApi.class);
        if (a == null && home != null) {
            // not a treasure activity: the home area's theme activities share this endpoint
            Routes theirs = new Routes();
            home.addTo(theirs);
            return theirs.find(call.verb, call.path, new HashMap<String, String>(), Routes.Form.JSON).handler.handle(call);
        }
        if (a == null) {
            throw new ApiError(30020, "活动不存在");
        }
        if (a.race.status == ENDED) {
            throw new ApiError(30021, "活动已经结束");
        }
        if (a.race.entry(user.id) != null) {
            throw new ApiError(30022, "您已报名该活动");
        }
        String password = call.str("password");
        if (!a.password.isEmpty() && !a.password.equals(password)) {
            throw new ApiError(30023, "活动密码错误");
        }
        addEntry(a.race, user.id, user.userName, user.headImg, user.phone, a.race.entries.size() % roles().size() + 1);
        call.message("报名成功");
        return null;
    }

    /** RSA receivePrize: the goods prize of an ended treasure race, sent to one of the user's addresses. */
    private Object receivePrize(Call call) {
        Account user = call.user();
        Race race = raceOrError(call.required("id", "请选择奖品"));
        String addrId = call.required("receiveAddrId", "请选择收货地址");
        Entry e = race.entry(user.id);
        if (e == null || !race.isLease || race.status != ENDED || !e.isWinning) {
            throw new ApiError(30030, "没有可领取的奖品");
        }
        if (e.isReceivePrize) {
            throw new ApiError(30031, "奖品已领取");
        }
        if (address(user, addrId) == null) {
            throw new ApiError(30032, "收货地址不存在");
        }
        e.isReceivePrize = true;
        e.receiveAddrId = Integer.valueOf(addrId);
        call.message("领取成功");
        return null;
    }

    /** getPrizeInfo/{activityId}: where the user's prize of that activity is sent. */
    private Object prizeInfo(Call call) {
        Account user = call.user();
        Activity a = activityNumber(call.pathVar("id"));
        Entry e = a == null ? null : a.race.entry(user.id);
        if (e == null) {
            throw new ApiError(30040, "没有该奖品");
        }
        JsonObject o = new JsonObject();
        if (e.receiveAddrId != null) {
            o.add("receiveAddr", address(user, e.receiveAddrId + ""));
        }
        return o;
    }

    // ---- both kinds ----

    private Object raceCount(Account user, boolean isLease) {
        int ended = 0;
        int waiting = 0;
        for (Race r : racesOf(user.id)) {
            if (r.isLease == isLease) {
                if (r.status == ENDED) {
                    ended++;
                } else if (!isLease) {
                    waiting++;
                }
            }
        }
        if (isLease) {
            waiting = waitingActivities().size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("kupaoCount", ended);
        o.addProperty("waitCount", waiting);
        o.addProperty("gamePrizeNum", prizeCount(user.id));
        o.addProperty("userAccount", gameReward(user.id));
        return o;
    }

    private Object account(Account user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("userId", user.id);
        o.addProperty("loginName", user.loginName);
        o.addProperty("integral", user.credit);
        o.addProperty("redEnvelope", user.redEnvelope);
        o.addProperty("gameReward", gameReward(user.id));
        o.addProperty("gamePrizeNum", prizeCount(user.id));
        o.addProperty("deposits", 0);
        o.addProperty("frozen", 0);
        o.addProperty("status", 1);
        return o;
    }

    /** The winners of ended races of the kind, newest first. */
    private Object announcements(boolean isLease) {
        JsonArray list = new JsonArray();
        List<Race> all = new ArrayList<>(races.values());
        Collections.reverse(all);
        for (Race r : all) {
            if (r.isLease != isLease || r.status != ENDED) {
                continue;
            }
            for (Entry e : r.entries) {
                if (e.isWinning) {
                    JsonObject o = new JsonObject();
                    o.addProperty("msg", "恭喜" + e.userName + "在" + r.name + "获得第" + e.ranking + "名");
                    o.addProperty("prize", e.prize);
                    o.addProperty("imgUrl", e.headImg);
                    list.add(o);
                }
            }
        }
        return list;
    }

    /** type 1: the user's integral races waiting to start; type 2: the treasure activities not run yet. */
    private Object waitingToStart(Account user, int type) {
        JsonArray gameRaceVos = new JsonArray();
        JsonArray activityVos = new JsonArray();
        if (type == 1) {
            for (Race r : racesOf(user.id)) {
                if (!r.isLease && r.status == WAITING) {
                    gameRaceVos.add(raceJson(r, user.id));
                }
            }
        } else {
            for (Activity a : waitingActivities()) {
                activityVos.add(activityJson(a, user));
            }
        }
        JsonObject o = new JsonObject();
        o.add("gameRaceVos", gameRaceVos);
        o.add("activityVos", activityVos);
        return o;
    }

    /** The user's races: condition.isLease picks the kind, status 3 the ended ones, isWinning "true" the won ones. */
    private Object racePage(Call call) {
        Account user = call.user();
        JsonObject cond = call.body.has("condition") ? call.body.getAsJsonObject("condition") : new JsonObject();
        boolean isLease = "true".equals(text(cond, "isLease"));
        boolean winning = "true".equals(text(cond, "isWinning"));
        String status = text(cond, "status");
        List<Race> mine = racesOf(user.id);
        Collections.reverse(mine);
        List<JsonObject> rows = new ArrayList<>();
        for (Race r : mine) {
            if (r.isLease == isLease && (status == null || status.equals(r.status + ""))
                    && (!winning || r.entry(user.id).isWinning)) {
                rows.add(raceJson(r, user.id));
            }
        }
        return call.page(rows);
    }

    /** getGameRaceVo {id, userId}: the ranked players, and the given user's own line. */
    private Object raceDetail(Call call) {
        Account user = call.user();
        Race race = raceOrError(call.required("id", "请选择赛程"));
        long userId = call.has("userId") ? Long.parseLong(call.str("userId")) : user.id;
        JsonObject o = raceJson(race, userId);
        o.addProperty("isLease", race.isLease);
        o.addProperty("rankingStatus", race.status == ENDED ? 1 : 0);
        JsonArray players = new JsonArray();
        for (Entry e : race.entries) {
            players.add(entryJson(e));
        }
        o.add("gameRaceUserVos", players);
        return o;
    }

    private Object addresses(Account user) {
        return addressesOf(user);
    }

    // ---- helpers ----

    private Activity addActivity(String title, JsonObject goods, int goodsDetailId, long startTime,
                                 int prizeNum, int peoples, String password, long createTime) {
        Activity a = new Activity();
        a.id = nextActivityId++;
        a.title = title;
        a.goods = goods;
        a.goodsDetailId = goodsDetailId;
        a.startTime = startTime;
        a.prizeNum = prizeNum;
        a.password = password == null ? "" : password;
        a.createTime = Math.max(createTime, lastCreated + 1);
        lastCreated = a.createTime;
        a.race = newRace(0, true, title, 0, peoples);
        a.race.activity = a;
        a.race.startTime = startTime;
        activities.put(a.id, a);
        return a;
    }

    private Race newRace(int type, boolean isLease, String name, int integral, int peoples) {
        Race r = new Race();
        r.id = nextRaceId++;
        r.type = type;
        r.isLease = isLease;
        r.name = name;
        r.integral = integral;
        r.peoples = peoples;
        r.createTime = System.currentTimeMillis();
        r.startTime = r.createTime;
        races.put(r.id, r);
        return r;
    }

    private void addEntry(Race race, long userId, String userName, String headImg, String phone, int role) {
        List<String> roles = roles();
        int code = Math.max(1, Math.min(role, roles.size()));
        Entry e = new Entry();
        e.userId = userId;
        e.userName = userName;
        e.headImg = headImg;
        e.phone = phone;
        e.roleCode = code;
        e.roleName = roles.get(code - 1);
        e.joinTime = System.currentTimeMillis();
        race.entries.add(e);
    }

    /** The user's open race of the type, or null. */
    private Race openRaceOf(int userId, int type) {
        for (Race r : races.values()) {
            if (!r.isLease && r.type == type && r.status == WAITING && r.entry(userId) != null) {
                return r;
            }
        }
        return null;
    }

    /** An open race of the type with a free seat that userId is not in, or null. */
    private Race openRace(int type, long userId) {
        for (Race r : races.values()) {
            if (!r.isLease && r.type == type && r.status == WAITING && r.entries.size() < r.peoples
                    && r.entry(userId) == null) {
                return r;
            }
        }
        return null;
    }

    private List<Activity> waitingActivities() {
        List<Activity> list = new ArrayList<>();
        for (Activity a : activities.values()) {
            if (a.race.status != ENDED) {
                list.add(a);
            }
        }
        Collections.sort(list, new Comparator<Activity>() {
            @Override
            public int compare(Activity a, Activity b) {
                return Long.compare(a.startTime, b.startTime);
            }
        });
        return list;
    }

    /** Won treasure prizes not claimed yet. */
    private int prizeCount(int userId) {
        int n = 0;
        for (Race r : racesOf(userId)) {
            Entry e = r.entry(userId);
            if (r.isLease && e.isWinning && !e.isReceivePrize) {
                n++;
            }
        }
        return n;
    }

    private JsonObject activityJson(Activity a, Account user) {
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("themeActivityId", a.id);
        o.addProperty("title", a.title);
        o.addProperty("startTime", a.startTime);
        o.addProperty("createTime", a.createTime);
        o.addProperty("remainTime", Math.max(0, a.startTime - now));
        o.addProperty("prizeNum", a.prizeNum);
        o.addProperty("joinPeoples", a.race.entries.size());
        o.addProperty("isJoin", a.race.entry(user.id) != null);
        o.addProperty("isPassword", !a.password.isEmpty());
        o.addProperty("status", a.race.status == ENDED ? 2 : 1);
        o.addProperty("goodsDetailId", a.goodsDetailId);
        o.addProperty("shareUrl", "https://mobile.shop.example/treasure?activityId=" + a.id);
        o.add("goodsPublish", a.goods);
        return o;
    }

    private JsonObject raceJson(Race r, long userId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("type", r.type);
        o.addProperty("name", r.name);
        o.addProperty("integral", r.integral);
        o.addProperty("peoples", r.peoples);
        o.addProperty("joinPeoples", r.entries.size());
        o.addProperty("status", r.status);
        o.addProperty("startTime", r.startTime);
        o.addProperty("createTime", r.createTime);
        o.addProperty("updateTime", r.startTime);
        o.addProperty("shareUrl", r.isLease ? "https://mobile.shop.example/treasure?activityId=" + r.activity.id : shareUrl(r.type));
        if (r.isLease) {
            o.addProperty("activityId", r.activity.id + "");
            o.addProperty("goodsDetailId", r.activity.goodsDetailId);
            o.add("goodsPublish", r.activity.goods);
        } else {
            JsonArray remarks = prizeRemarks(r.type);
            o.add("prizeRemarks", remarks);
            o.addProperty("prizeRemark", remarks.size() > 0 ? remarks.get(0).getAsString() : "");
        }
        Entry mine = r.entry(userId);
        if (mine != null) {
            o.add("myGameRaceUserVo", entryJson(mine));
        }
        return o;
    }

    private static JsonObject entryJson(Entry e) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", e.userId);
        o.addProperty("userName", e.userName);
        o.addProperty("headImg", e.headImg);
        o.addProperty("phone", e.phone);
        o.addProperty("roleCode", e.roleCode);
        o.addProperty("roleName", e.roleName);
        o.addProperty("grade", e.grade);
        o.addProperty("ranking", e.ranking);
        o.addProperty("isWinning", e.isWinning);
        o.addProperty("isReceivePrize", e.isReceivePrize);
        if (e.prize != null) {
            o.addProperty("prize", e.prize);
        }
        o.addProperty("joinTime", e.joinTime);
        o.addProperty("isComplete", e.ranking > 0);
        return o;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private Race raceOrError(String id) {
        Race race = null;
        try {
            race = races.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // not a race id
        }
        if (race == null) {
            throw new ApiError(30050, "赛程不存在");
        }
        return race;
    }

    private Activity activityNumber(String id) {
        try {
            return activities.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private List<JsonObject> records(int userId) {
        List<JsonObject> list = bonusRecords.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            bonusRecords.put(userId, list);
        }
        return list;
    }

    /** The user's addresses; the seed's addresses for the user's phone are added on first use. */
    private List<JsonObject> addressesOf(Account user) {
        List<JsonObject> list = addresses.get(user.id);
        if (list == null) {
            list = new ArrayList<>();
            addresses.put(user.id, list);
            JsonObject byPhone = seed.getAsJsonObject("addresses");
            if (user.phone != null && byPhone.has(user.phone)) {
                for (JsonElement e : byPhone.getAsJsonArray(user.phone)) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    a.addProperty("id", nextAddressId++);
                    a.addProperty("userId", user.id);
                    a.addProperty("isDefault", list.isEmpty());
                    a.addProperty("type", list.isEmpty() ? 1 : 0);
                    list.add(a);
                }
            }
        }
        return list;
    }

    private JsonObject address(Account user, String id) {
        for (JsonObject a : addressesOf(user)) {
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject raceType(int type) {
        for (JsonElement e : seed.getAsJsonArray("raceTypes")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int[] prizes(int type) {
        JsonArray array = raceType(type).getAsJsonArray("prizes");
        int[] prizes = new int[array.size()];
        for (int i = 0; i < prizes.length; i++) {
            prizes[i] = array.get(i).getAsInt();
        }
        return prizes;
    }

    /** "第1名奖励20元" … for each paid place. */
    private JsonArray prizeRemarks(int type) {
        JsonArray remarks = new JsonArray();
        int[] prizes = prizes(type);
        for (int i = 0; i < prizes.length; i++) {
            remarks.add("第" + (i + 1) + "名奖励" + prizes[i] + "元");
        }
        return remarks;
    }

    private static String shareUrl(int type) {
        return "https://mobile.shop.example/coolrun?gameType=" + type;
    }

    private List<String> roles() {
        List<String> roles = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("roles")) {
            roles.add(e.getAsString());
        }
        return roles;
    }

    private static JsonObject loadSeed() {
        InputStream in = RunApi.class.getClassLoader().getResourceAsStream("backend/seed-run.json");
        if (in == null) {
            throw new IllegalStateException("backend/seed-run.json is missing");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed-run.json: " + e.getMessage(), e);
        }
    }
}
