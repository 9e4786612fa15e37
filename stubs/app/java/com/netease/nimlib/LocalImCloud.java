// Stand-in for the NetEase NIM IM cloud (which can't be had here): what the NIM servers would
// hold for this app, kept in memory for the process: accounts and their tokens, user cards,
// friend lists, teams and the messages sent, plus the login of this client and the observers of
// its online status. The SDK stand-in classes (NIMClient services) answer from here.
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class LocalImCloud {
    private static final LocalImCloud INSTANCE = new LocalImCloud();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, LinkedHashSet<String>> friends = new HashMap<>();
    /** account -> accounts that asked to become its friend */
    private final Map<String, LinkedHashSet<String>> friendRequests = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final List<IMMessage> messages = new ArrayList<>();
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private String account;
    private int nextTeamId = 1;

    public static LocalImCloud get() {
        return INSTANCE;
    }

    public synchronized void reset() {
        users.clear();
        friends.clear();
        friendRequests.clear();
        teams.clear();
        messages.clear();
        statusObservers.clear();
        account = null;
        nextTeamId = 1;
    }

    /**
     * The app server's "create an IM account / refresh its token" call: afterwards the account
     * logs in with this token only.
     */
    public synchronized void createAccount(String accid, String token) {
        user(accid).token = token;
    }

    public synchronized int login(String accid, String token) {
        if (TextUtils.isEmpty(accid) || TextUtils.isEmpty(token)) {
            return ResponseCode.RES_EPARAM;
        }
        // The app's server creates the IM account and its token before the app logs in: an
        // account unknown to this process takes its first token as that one.
        User user = user(accid);
        if (user.token == null) {
            user.token = token;
        }
        if (!token.equals(user.token)) {
            return ResponseCode.RES_EUIDPASS;
        }
        account = accid;
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized void logout() {
        account = null;
    }

    public synchronized void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.remove(observer);
        if (register) {
            statusObservers.add(observer);
        }
    }

    /**
     * What a login of accid on another device does: this client, logged in as accid, is logged
     * out and its online-status observers get KICKOUT on the main thread.
     */
    public synchronized void kickOut(String accid) {
        if (account == null || !account.equals(accid)) {
            return;
        }
        account = null;
        for (final Observer<StatusCode> observer : new ArrayList<>(statusObservers)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(StatusCode.KICKOUT);
                }
            });
        }
    }

    public synchronized StatusCode getStatus() {
        return account == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
    }

    public synchronized String getAccount() {
        return account;
    }

    /**
     * The user card of an account (every app user has an IM account, made at sign-up), or null
     * for an empty account.
     */
    public synchronized NimUserInfo getUserInfo(String accid) {
        return TextUtils.isEmpty(accid) ? null : user(accid);
    }

    /** The name on the card, or the account when the card has no name. */
    public synchronized String displayName(String accid) {
        User user = users.get(accid);
        return user == null || TextUtils.isEmpty(user.name) ? accid : user.name;
    }

    public synchronized int updateMyUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (account == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        User me = user(account);
        for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
            String value = field.getValue() == null ? null : field.getValue().toString();
            switch (field.getKey()) {
                case NAME:
                    me.name = value;
                    break;
                case AVATAR:
                    me.avatar = value;
                    break;
                case BIRTHDAY:
                    me.birthday = value;
                    break;
            }
        }
        return ResponseCode.RES_SUCCESS;
    }

    /**
     * DIRECT_ADD makes both accounts friends at once; VERIFY_REQUEST leaves a request with the
     * other account.
     */
    public synchronized int addFriend(String accid, VerifyType verifyType) {
        if (account == null) {
            return ResponseCode.RES_EXCEPTION;
        }
        if (TextUtils.isEmpty(accid) || accid.equals(account)) {
            return ResponseCode.RES_EPARAM;
        }
        user(accid);
        if (verifyType == VerifyType.DIRECT_ADD) {
            set(friends, account).add(accid);
            set(friends, accid).add(account);
        } else {
            set(friendRequests, accid).add(account);
        }
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized List<String> getMyFriends() {
        return account == null ? new ArrayList<String>() : new ArrayList<String>(set(friends, account));
    }

    public synchronized List<String> getFriendRequests(String accid) {
        return new ArrayList<String>(set(friendRequests, accid));
    }

    /** A team made in another client (this app has no screen for it); answers its id. */
    public synchronized String createTeam(String name, List<String> members) {
        Team team = new Team();
        team.id = String.valueOf(nextTeamId++);
        team.name = name;
        team.members.addAll(members);
        teams.put(team.id, team);
        return team.id;
    }

    /** team id -> team name, for the teams the logged-in account is in */
    public synchronized Map<String, String> getMyTeams() {
        Map<String, String> mine = new LinkedHashMap<>();
        for (Team team : teams.values()) {
            if (account != null && team.members.contains(account)) {
                mine.put(team.id, team.name);
            }
        }
        return mine;
    }

    public IMMessage newMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                MsgAttachment attachment, CustomMessageConfig config) {
        Message message = new Message();
        message.uuid = UUID.randomUUID().toString();
        message.sessionId = sessionId;
        message.sessionType = sessionType;
        message.content = content;
        message.attachment = attachment;
        message.config = config;
        return message;
    }

    /**
     * Keeps the message in this device's history whatever happens; it is marked sent when the
     * sender is logged in and the P2P account or the team (with the sender in it) exists.
     */
    public synchronized int send(IMMessage msg) {
        Message message = (Message) msg;
        message.fromAccount = account;
        message.time = System.currentTimeMillis();
        int code;
        if (account == null) {
            code = ResponseCode.RES_EXCEPTION;
        } else if (TextUtils.isEmpty(message.sessionId)) {
            code = ResponseCode.RES_EPARAM;
        } else if (message.sessionType == SessionTypeEnum.Team) {
            Team team = teams.get(message.sessionId);
            code = team != null && team.members.contains(account) ? ResponseCode.RES_SUCCESS : ResponseCode.RES_ENONEXIST;
        } else {
            user(message.sessionId);
            code = ResponseCode.RES_SUCCESS;
        }
        message.status = code == ResponseCode.RES_SUCCESS ? MsgStatusEnum.success : MsgStatusEnum.fail;
        if (!messages.contains(message)) {
            messages.add(message);
        }
        return code;
    }

    /**
     * The messages of one session, oldest first. A P2P message sent to the logged-in account is in
     * its session with the sender.
     */
    public synchronized List<IMMessage> query(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : messages) {
            String session = sessionType == SessionTypeEnum.P2P && TextUtils.equals(message.getSessionId(), account)
                    ? message.getFromAccount() : message.getSessionId();
            if (message.getSessionType() == sessionType && TextUtils.equals(session, sessionId)) {
                list.add(message);
            }
        }
        return list;
    }

    private User user(String accid) {
        User user = users.get(accid);
        if (user == null) {
            user = new User();
            user.account = accid;
            users.put(accid, user);
        }
        return user;
    }

    private static LinkedHashSet<String> set(Map<String, LinkedHashSet<String>> map, String key) {
        LinkedHashSet<String> set = map.get(key);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(key, set);
        }
        return set;
    }

    private static class User implements NimUserInfo {
        String account;
        String token;
        String name;
        String avatar;
        String birthday;

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getBirthday() {
            return birthday;
        }
    }

    private static class Team {
        String id;
        String name;
        final Set<String> members = new LinkedHashSet<>();
    }

    private static class Message implements IMMessage {
        String uuid;
        String sessionId;
        SessionTypeEnum sessionType;
        String fromAccount;
        String content;
        MsgAttachment attachment;
        CustomMessageConfig config;
        long time;
        MsgStatusEnum status = MsgStatusEnum.sending;

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public CustomMessageConfig getConfig() {
            return config;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }
    }
}
