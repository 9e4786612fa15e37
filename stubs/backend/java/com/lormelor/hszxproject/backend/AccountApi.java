package com.lormelor.hszxproject.backend;

import com.google.gson.JsonObject;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.nio.charset.StandardCharsets;

/**
 * Backend stand-in (not app code): the account endpoints: password and SMS login, registration
 * with an SMS code, the profile, password change and reset, the message-queue settings and the
 * splash page's ad. Request field names are the ones HttpClient writes.
 */
final class AccountApi {
    /** The direct exchange that carries shop-booking (and race) messages to users' queues. */
    static final String MQ_EXCHANGE = "hszx.booking";

    private final BackendState state;
    /** This stand-in's mark on its queues and routing keys. */
    private final String instance = Long.toString(System.nanoTime(), 36);

    AccountApi(BackendState state) {
        this.state = state;
        state.register(this);
    }

    void addTo(Routes routes) {
        routes.rsa("POST", "/login", new Handler() {
            @Override
            public Object handle(Call call) {
                return login(call);
            }
        });
        routes.rsa("POST", "/user/quick/msg", new Handler() {
            @Override
            public Object handle(Call call) {
                return sendQuickLoginCode(call);
            }
        });
        routes.rsa("POST", "/user/quick/login", new Handler() {
            @Override
            public Object handle(Call call) {
                return quickLogin(call);
            }
        });
        routes.rsa("POST", "/user/mq/config", new Handler() {
            @Override
            public Object handle(Call call) {
                return mqConfig(call);
            }
        });
        routes.json("POST", "/user", new Handler() {
            @Override
            public Object handle(Call call) {
                return register(call);
            }
        });
        routes.json("GET", "/user", new Handler() {
            @Override
            public Object handle(Call call) {
                return call.user().profile();
            }
        });
        routes.json("PUT", "/user", new Handler() {
            @Override
            public Object handle(Call call) {
                return updateUser(call);
            }
        });
        routes.json("PUT", "/user/password", new Handler() {
            @Override
            public Object handle(Call call) {
                return updatePassword(call);
            }
        });
        routes.json("GET", "/user/forget/msg", new Handler() {
            @Override
            public Object handle(Call call) {
                return sendResetCode(call);
            }
        });
        routes.json("PUT", "/user/forget", new Handler() {
            @Override
            public Object handle(Call call) {
                return resetPassword(call);
            }
        });
        routes.json("GET", "/getFirstPage", new Handler() {
            @Override
            public Object handle(Call call) {
                return firstPage(call);
            }
        });
    }

    /** loginName + password → token, userId, userType, userName, firstLogin. */
    private Object login(Call call) {
        String loginName = call.required("loginName", "请输入手机号码");
        String password = call.required("password", "请输入密码");
        Account account = state.account(loginName);
        if (account == null) {
            throw new ApiError(10015, "该账号未注册");
        }
        if (!account.checkPassword(password)) {
            throw new ApiError(10016, "账号或密码错误");
        }
        call.message("登录成功");
        return session(account);
    }

    private Object sendQuickLoginCode(Call call) {
        String phone = phone(call, "phoneNumber");
        state.sendSmsCode(phone);
        call.message("验证码已发送");
        return null;
    }

    /** loginName + messCode (sent by /user/quick/msg) → the same reply as /login. */
    private Object quickLogin(Call call) {
        String phone = phone(call, "loginName");
        String code = call.required("messCode", "请输入验证码");
        Account account = state.account(phone);
        if (account == null) {
            throw new ApiError(10015, "该手机号未注册");
        }
        if (!state.useSmsCode(phone, code)) {
            throw new ApiError(10017, "验证码错误");
        }
        call.message("登录成功");
        return session(account);
    }

    JsonObject session(Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("token", state.issueToken(account));
        data.addProperty("userId", account.id);
        data.addProperty("userType", account.userType);
        data.addProperty("userName", account.userName);
        data.addProperty("firstLogin", account.logins == 0);
        account.logins++;
        return data;
    }

    /**
     * Registration: phone (the login name), requestCode = the SMS code sent to it, a password for
     * thpType 0; thpType 1 (WeChat) and 2 (Alipay) bind openId / thpUserId instead.
     */
    private Object register(Call call) {
        String phone = call.required("loginName", "请输入手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(10019, "手机号码不正确");
        }
        String code = call.required("requestCode", "请输入验证码");
        int thpType = call.integer("thpType", 0);
        String password = call.str("password");
        if (thpType == 0 && (password == null || password.isEmpty())) {
            throw new ApiError(10019, "请输入密码");
        }
        if (state.account(phone) != null) {
            throw new ApiError(10018, "该手机号已注册");
        }
        String smsPhone = call.has("phone") ? call.str("phone") : phone;
        if (!state.useSmsCode(smsPhone, code)) {
            throw new ApiError(10017, "验证码错误");
        }
        Account account = state.createAccount(phone, password, call.str("userName"));
        account.thpType = thpType;
        account.openId = call.str("openId");
        account.thpUserId = call.str("thpUserId");
        if (call.has("headImg")) {
            account.headImg = call.str("headImg");
        }
        account.sex = call.integer("sex", 0);
        if (call.has("address")) {
            account.address = call.str("address");
        }
        call.message("注册成功");
        return null;
    }

    /** Changes only the fields sent (HttpClient.updateUser leaves out the unchanged ones). */
    private Object updateUser(Call call) {
        Account account = call.user();
        if (call.has("userName")) {
            String name = call.str("userName").trim();
            if (name.isEmpty()) {
                throw new ApiError(10019, "昵称不能为空");
            }
            account.userName = name;
        }
        if (call.has("headImg")) {
            account.headImg = call.str("headImg");
        }
        if (call.has("address")) {
            account.address = call.str("address");
        }
        if (call.has("birthday")) {
            account.birthday = call.str("birthday");
        }
        if (call.has("sex")) {
            account.sex = call.integer("sex", account.sex);
        }
        if (call.has("age")) {
            account.age = call.integer("age", account.age);
        }
        if (call.has("districtCode")) {
            try {
                account.districtCode = Long.parseLong(call.str("districtCode"));
            } catch (NumberFormatException e) {
                throw new ApiError(10019, "地区编码不正确");
            }
        }
        call.message("修改成功");
        return null;
    }

    private Object updatePassword(Call call) {
        Account account = call.user();
        String oldPassword = call.required("oldPassword", "请输入原密码");
        String password = call.required("password", "请输入新密码");
        if (!account.checkPassword(oldPassword)) {
            throw new ApiError(10016, "原密码错误");
        }
        account.setPassword(password);
        call.message("密码修改成功");
        return null;
    }

    private Object sendResetCode(Call call) {
        String phone = phone(call, "phoneNumber");
        if (state.account(phone) == null) {
            throw new ApiError(10015, "该手机号未注册");
        }
        state.sendSmsCode(phone);
        call.message("验证码已发送");
        return null;
    }

    private Object resetPassword(Call call) {
        String phone = phone(call, "phoneNumber");
        String code = call.required("requestCode", "请输入验证码");
        String password = call.required("password", "请输入新密码");
        Account account = state.account(phone);
        if (account == null) {
            throw new ApiError(10015, "该手机号未注册");
        }
        if (!state.useSmsCode(phone, code)) {
            throw new ApiError(10017, "验证码错误");
        }
        account.setPassword(password);
        call.message("密码重置成功");
        return null;
    }

    /**
     * Where the app's RabbitMqServer listens for this user's shop-booking messages: the local
     * broker (Debian's rabbitmq-server) with its default guest account, a direct exchange and a
     * queue and routing key of the user's own. MqConfigBean spells the user key "userNmae".
     * Both carry this stand-in's own mark, so stand-ins that share the broker don't share queues.
     */
    private Object mqConfig(Call call) {
        Account account = call.user();
        JsonObject data = new JsonObject();
        data.addProperty("host", "127.0.0.1");
        data.addProperty("port", 5672);
        data.addProperty("userNmae", "guest");
        data.addProperty("password", "guest");
        data.addProperty("exchange", MQ_EXCHANGE);
        data.addProperty("queueName", "hszx.booking.user." + account.id + "." + instance);
        data.addProperty("routingKey", mqRoutingKey(account));
        return data;
    }

    /** The routing key that reaches this user's queue on MQ_EXCHANGE. */
    String mqRoutingKey(Account account) {
        return "booking.user." + account.id + "." + instance;
    }

    /** Sends the message to this user's queue (the broker of mqConfig). */
    void publish(Account account, JsonObject message) {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        try (Connection connection = factory.newConnection()) {
            connection.createChannel().basicPublish(MQ_EXCHANGE, mqRoutingKey(account), null,
                    message.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("message queue: " + e.getMessage(), e);
        }
    }

    /** The splash page's ad, from the seed file's "firstPage". */
    private Object firstPage(Call call) {
        if (!state.seed().has("firstPage")) {
            throw new ApiError(10022, "暂无广告");
        }
        return state.seed().get("firstPage");
    }

    private static String phone(Call call, String field) {
        String phone = call.required(field, "请输入手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(10019, "手机号码不正确");
        }
        return phone;
    }
}
