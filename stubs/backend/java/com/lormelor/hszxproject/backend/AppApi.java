package com.lormelor.hszxproject.backend;

import com.google.gson.JsonObject;

/**
 * Backend stand-in (not app code): the app version check (GET
 * /marketing/appActivity/getAppVersion) and the APK that it names, served under /download/.
 */
public final class AppApi {
    public static final String APK_PATH = "/download/hszx_hszxproject.apk";

    /** The version offered and whether it asks for the update; a test may change them. */
    public String version = "2.0";
    public boolean isUpdate = true;

    AppApi(BackendState state) {
        state.register(this);
        // stands in for an APK: 64 KB, so the download reports progress
        byte[] apk = new byte[64 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        state.files.put(APK_PATH, apk);
    }

    void addTo(Routes routes) {
        routes.json("GET", "/marketing/appActivity/getAppVersion", new Handler() {
            @Override
            public Object handle(Call call) {
                return appVersion();
            }
        });
    }

    /** AppVersionBean: mobile.anzhuo holds one entry per market. */
    private JsonObject appVersion() {
        JsonObject entry = new JsonObject();
        entry.addProperty("version", version);
        entry.addProperty("comment", "修复已知问题");
        entry.addProperty("url", System.getProperty(BackendStandIn.BASE_PROPERTY) + APK_PATH);
        entry.addProperty("isUpdate", isUpdate);
        JsonObject markets = new JsonObject();
        markets.add("mi", entry);
        JsonObject mobile = new JsonObject();
        mobile.add("anzhuo", markets);
        JsonObject data = new JsonObject();
        data.add("mobile", mobile);
        return data;
    }
}
