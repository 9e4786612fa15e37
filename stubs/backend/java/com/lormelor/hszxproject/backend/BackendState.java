package com.lormelor.hszxproject.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in (not app code): everything the stand-in knows, in memory: accounts, tokens,
 * the SMS codes it has "sent", and the seed data read from backend/seed.json. Handlers run one
 * at a time while holding this object's lock; tests may read it the same way.
 */
public final class BackendState {
    private final JsonObject seed;
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String> smsLog = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;
    private final Map<Class<?>, Object> areas = new HashMap<>();
    /** Files served as they are under /download/ (path to content). */
    public final Map<String, byte[]> files = new HashMap<>();

    BackendState() {
        seed = loadSeed();
        if (seed.has("accounts")) {
            for (JsonElement e : seed.getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject();
                createAccount(a.get("phone").getAsString(), a.get("password").getAsString(),
                        a.has("userName") ? a.get("userName").getAsString() : null);
            }
        }
    }

    /** Each area's API class registers itself here, so another area can read its data. */
    public synchronized void register(Object area) {
        areas.put(area.getClass(), area);
    }

    /** The registered area of that class (e.g. the goods catalogue for the cart). */
    public synchronized <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** The seed file's content (an empty object when there is none). */
    public JsonObject seed() {
        return seed;
    }

    public synchronized Account createAccount(String phone, String password, String userName) {
        Account account = new Account(nextUserId++, phone, password, userName);
        accounts.put(account.id, account);
        return account;
    }

    /** The account registered with this phone (login name), or null. */
    public synchronized Account account(String phone) {
        if (phone == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (phone.equals(a.loginName) || phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account accountById(int id) {
        return accounts.get(id);
    }

    /** Account registered through WeChat (thpType 1) or Alipay (2) with this open id, or null. */
    public synchronized Account accountByOpenId(int thpType, String openId) {
        for (Account a : accounts.values()) {
            if (a.thpType == thpType && openId != null && openId.equals(a.openId)) {
                return a;
            }
        }
        return null;
    }

    /** Account registered through a third party (thpType) with that party's user id, or null. */
    public synchronized Account accountByThpUserId(int thpType, String thpUserId) {
        for (Account a : accounts.values()) {
            if (a.thpType == thpType && thpUserId != null && thpUserId.equals(a.thpUserId)) {
                return a;
            }
        }
        return null;
    }

    synchronized String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.id);
        return token;
    }

    public synchronized Account accountByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    /** Forgets every issued token, so the next call with one answers 401 (as after expiry). */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** "Sends" a new 6-digit code to the phone: prints it and keeps it until it is used. */
    synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsLog.add(phone + ":" + code);
        System.out.println("[backend stand-in] 短信验证码 " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Every code sent so far, as "phone:code". */
    public synchronized List<String> smsLog() {
        return new ArrayList<>(smsLog);
    }

    /** True when the code is the one sent to the phone; the code is used up then. */
    synchronized boolean useSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code == null ? null : code.trim())) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private static JsonObject loadSeed() {
        InputStream in = BackendState.class.getClassLoader().getResourceAsStream("backend/seed.json");
        if (in == null) {
            return new JsonObject();
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json: " + e.getMessage(), e);
        }
    }
}
