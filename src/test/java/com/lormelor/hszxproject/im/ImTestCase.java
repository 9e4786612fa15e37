package com.lormelor.hszxproject.im;

import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.ImApi;
import com.netease.nim.demo.DemoCache;

/** The IM area's tests: the seed account logged in to the app and to the IM stand-in. */
abstract class ImTestCase extends AppTestCase {
    static final String ME = "hs_2_10001";

    /** Signs the seed account in and waits until its IM login has come back. */
    int signInToIm() throws Exception {
        return signInToIm(PHONE);
    }

    int signInToIm(String phone) throws Exception {
        final Account a = signIn(phone, PASSWORD);
        waitUntil("IM login", () -> imAccount(a).equals(DemoCache.getAccount()));
        return a.id;
    }

    ImApi im() {
        return backend.state().area(ImApi.class);
    }
}
