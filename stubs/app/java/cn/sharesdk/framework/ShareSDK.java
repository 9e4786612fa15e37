/*
 * Stand-in for ShareSDK (cn.sharesdk, an outside sharing/sign-in service).
 * Hands out platforms by name and keeps the shares made in this process, newest last.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareSDK {

    private static final List<ShareRecord> records = Collections.synchronizedList(new ArrayList<ShareRecord>());

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    static void record(String platform, Platform.ShareParams params) {
        records.add(new ShareRecord(platform, params));
    }

    public static List<ShareRecord> getShareRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    /** One share: the platform name and the parameters it was given. */
    public static class ShareRecord {
        public final String platform;
        public final Platform.ShareParams params;

        ShareRecord(String platform, Platform.ShareParams params) {
            this.platform = platform;
            this.params = params;
        }
    }
}
