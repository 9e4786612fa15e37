package com.lormelor.hszxproject.redpacket;

import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.RedPacketApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.helper.nim.NimHelper;

import org.junit.Before;

/** The red-envelope area's tests: the seed user signed in as the login screen leaves it. */
abstract class RedPacketTestCase extends AppTestCase {

    /** The refresh flag is static: each test starts with it cleared. */
    @Before
    public void resetRefreshFlag() {
        UserManager.isRefreshRedpacket = false;
    }

    protected RedPacketApi api() {
        return backend.state().area(RedPacketApi.class);
    }

    /** Signs in as the base does, and also keeps the user's name on its IM card. */
    @Override
    protected Account signIn(String phone, String password) {
        Account a = super.signIn(phone, password);
        NimHelper.updateUserInfo(a.userName, null);
        return a;
    }

    /** Another user (password "pw" + phone), signed in on this device instead of the seed user. */
    protected Account signInAs(String phone, String name) {
        return signInAs(phone, "pw" + phone, name);
    }
}
