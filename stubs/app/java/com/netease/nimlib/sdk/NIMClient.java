// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): the SDK entry point. The
// services answer from com.netease.nimlib.LocalImCloud, an in-memory IM cloud of this process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.LocalImCloud;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static Context context;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * Called once by the Application. A new process starts with an empty cloud and logged out.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        LocalImCloud.get().reset();
    }

    public static Context getContext() {
        return context;
    }

    public static StatusCode getStatus() {
        return LocalImCloud.get().getStatus();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no NIM service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }
}
