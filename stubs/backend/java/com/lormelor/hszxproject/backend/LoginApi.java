package com.lormelor.hszxproject.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Backend stand-in (not app code): the third-party logins and the first-login gift, beside
 * AccountApi. It also stands in for the WeChat and Alipay servers that the real backend asks:
 * a WeChat auth code is known only once wxAuthorize (what WeChat does when its user agrees) has
 * issued it for an open id, and is used up by the login; an Alipay login trusts the Alipay user id
 * that the auth step handed the app.
 */
public final class LoginApi {
    /** The first-login red envelope in yuan; a test may change it. */
    public float firstRedEnv = 5f;

    private final BackendState state;
    private final AccountApi accounts;
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Set<Integer> giftClaimed = new HashSet<>();
    private final byte[] signKey = new byte[32];

    LoginApi(BackendState state) {
        this.state = state;
        this.accounts = state.area(AccountApi.class);
        new SecureRandom().nextBytes(signKey);
        state.register(this);
    }

    void addTo(Routes routes) {
        routes.json("POST", "/login/wx", new Handler() {
            @Override
            public Object handle(Call call) {
                return loginWx(call);
            }
        });
        routes.json("POST", "/login/ali", new Handler() {
            @Override
            public Object handle(Call call) {
                return loginAli(call);
            }
        });
        routes.rsa("POST", "/user/app/wxLogin", new Handler() {
            @Override
            public Object handle(Call call) {
                return wxCodeLogin(call);
            }
        });
        routes.raw("GET", "/login/ali/signStr", new Handler() {
            @Override
            public Object handle(Call call) {
                return aliSignParams();
            }
        });
        routes.json("GET", "/getFirstRedEnv", new Handler() {
            @Override
            public Object handle(Call call) {
                return firstRedEnv(call);
            }
        });
    }

    /** WeChat's side of a sign-in: issues a one-time auth code for the WeChat user openId. */
    public synchronized String wxAuthorize(String openId) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        wxCodes.put(code, openId);
        return code;
    }

    /** openId (+ unionid as userId) of an account registered through WeChat → the login reply. */
    private Object loginWx(Call call) {
        String openId = call.required("openId", "微信授权信息不能为空");
        Account account = state.accountByOpenId(1, openId);
        if (account == null) {
            throw new ApiError(10015, "该微信账号未注册,请先注册");
        }
        call.message("登录成功");
        return accounts.session(account);
    }

    /** authCode + the Alipay user id → the Alipay login reply; unknown users answer 10015. */
    private Object loginAli(Call call) {
        call.required("authCode", "支付宝授权码不能为空");
        String aliUserId = call.required("userId", "支付宝用户不能为空");
        Account account = state.accountByThpUserId(2, aliUserId);
        if (account == null) {
            throw new ApiError(10015, "该支付宝账号未注册,请先注册");
        }
        JsonObject session = accounts.session(account);
        JsonObject data = new JsonObject();
        data.addProperty("token", session.get("token").getAsString());
        data.addProperty("userId", String.valueOf(account.id));
        data.addProperty("userType", String.valueOf(account.userType));
        data.addProperty("nickName", account.userName);
        call.message("登录成功");
        return data;
    }

    /** A WeChat auth code (from wxAuthorize) → the login reply; a new WeChat user gets an account. */
    private Object wxCodeLogin(Call call) {
        String code = call.required("code", "微信授权码不能为空");
        String openId;
        synchronized (this) {
            openId = wxCodes.remove(code);
        }
        if (openId == null) {
            throw new ApiError(10017, "微信授权已失效,请重新授权");
        }
        Account account = state.accountByOpenId(1, openId);
        if (account == null) {
            account = state.createAccount(null, null, "微信用户" + openId.substring(Math.max(0, openId.length() - 4)));
            account.thpType = 1;
            account.openId = openId;
        }
        call.message("登录成功");
        return accounts.session(account);
    }

    /**
     * The parameters of the Alipay sign-in request (a flat JSON object, which the app joins into
     * key=value pairs), signed with this server's key in place of the merchant's RSA2 key.
     */
    private Object aliSignParams() {
        Map<String, String> params = new TreeMap<>();
        params.put("apiname", "com.alipay.account.auth");
        params.put("app_id", "2018000000000000");
        params.put("app_name", "mc");
        params.put("auth_type", "AUTHACCOUNT");
        params.put("biz_type", "openservice");
        params.put("method", "alipay.open.auth.sdk.code.get");
        params.put("pid", "2088000000000000");
        params.put("product_id", "APP_FAST_LOGIN");
        params.put("scope", "kuaijie");
        params.put("sign_type", "RSA2");
        params.put("target_id", UUID.randomUUID().toString().replace("-", ""));
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
            params.put("sign", Base64.getEncoder().encodeToString(
                    mac.doFinal(content.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    /** The first-login red envelope: once per account, added to its balance; data is the amount. */
    private Object firstRedEnv(Call call) {
        Account account = call.user();
        if (!giftClaimed.add(account.id)) {
            throw new ApiError(10030, "新人红包已领取");
        }
        account.redEnvelope += firstRedEnv;
        call.message("领取成功");
        return String.format("%.2f", firstRedEnv);
    }
}
