package com.lormelor.hszxproject.data.remote.api;

import android.util.Log;

import com.lormelor.hszxproject.data.remote.app.Const;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking HTTP calls with JSON bodies. Each call returns the reply's text, or null when the
 * server could not be reached (HttpClient then reports a network error). The HTTP status of the
 * thread's last call is kept for JsonUtils, which puts it into the reply's statusCode.
 *
 * When the system property hszx.api.base is set (e.g. "http://127.0.0.1:8123"), every URL on one
 * of the app's own hosts is sent to that base instead, path and query kept.
 */
public class OkHttpUtils {
    private static final String TAG = "OkHttpUtils";
    public static final String BASE_PROPERTY = "hszx.api.base";
    private static final String[] OWN_HOSTS = {
            "https://mobile.api-host.example",
            "https://agent.api-host.example",
            "https://mobile.store.example"
    };
    /** The scan-to-red room's websocket host; the property hszx.ws.base, when set, stands in for it. */
    private static final String WS_HOST = "wss://websocket.shop.example";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpUtils instance = new OkHttpUtils();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();
    private final ThreadLocal<Integer> lastStatus = new ThreadLocal<>();

    public static OkHttpUtils getInstance() {
        return instance;
    }

    private OkHttpUtils() {
    }

    public String get(String url) {
        return get(url, null);
    }

    public String get(String url, Map<String, String> headers) {
        return execute(builder(url, headers).get());
    }

    public String post(String url, String body, Map<String, String> headers) {
        return execute(builder(url, headers).post(jsonBody(body)));
    }

    public String put(String url, String body, Map<String, String> headers) {
        return execute(builder(url, headers).put(jsonBody(body)));
    }

    public String put(String url, Map<String, String> headers) {
        return put(url, "", headers);
    }

    public String delete(String url, Map<String, String> headers) {
        return execute(builder(url, headers).delete());
    }

    public String delete(String url, String body, Map<String, String> headers) {
        return execute(builder(url, headers).delete(jsonBody(body)));
    }

    /**
     * The URL with the parameters appended as an encoded query; null values are left out.
     */
    public String getUrl(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            try {
                sb.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            sep = '&';
        }
        return sb.toString();
    }

    /**
     * Saves the image at url as fileName in the app's external data folder. Returns 1 when saved,
     * 0 otherwise.
     */
    public Integer downloadImage(String url, String fileName) {
        Request request;
        try {
            request = new Request.Builder().url(rewrite(url)).get().build();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad url " + url, e);
            return 0;
        }
        File dir = new File(Const.getExtraDataDir());
        if (!dir.exists() && !dir.mkdirs()) {
            return 0;
        }
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return 0;
            }
            try (InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return 1;
        } catch (IOException e) {
            Log.e(TAG, "download failed " + url, e);
            return 0;
        }
    }

    /**
     * HTTP status of the calling thread's last request (0 when it got no answer).
     */
    int lastStatusCode() {
        Integer status = lastStatus.get();
        return status == null ? 0 : status;
    }

    /**
     * Maps the app's own hosts to the base named by hszx.api.base, when that is set.
     */
    public static String rewrite(String url) {
        String wsBase = System.getProperty("hszx.ws.base");
        if (url != null && wsBase != null && url.startsWith(WS_HOST + "/")) {
            return wsBase + url.substring(WS_HOST.length());
        }
        String base = System.getProperty(BASE_PROPERTY);
        if (url == null || base == null || base.trim().isEmpty()) {
            return url;
        }
        base = base.trim();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        for (String host : OWN_HOSTS) {
            if (url.equals(host)) {
                return base;
            }
            if (url.startsWith(host)) {
                char next = url.charAt(host.length());
                if (next == '/' || next == '?' || next == '#') {
                    return base + url.substring(host.length());
                }
            }
        }
        return url;
    }

    private Request.Builder builder(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(rewrite(url));
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder;
    }

    private static RequestBody jsonBody(String body) {
        return RequestBody.create(JSON, body == null ? "" : body);
    }

    private String execute(Request.Builder builder) {
        lastStatus.set(0);
        Request request = builder.build();
        try (Response response = client.newCall(request).execute()) {
            int status = response.code();
            lastStatus.set(status);
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful() && !isJsonObject(text)) {
                // An error page or an empty body: answer in the reply form, so that the status
                // (e.g. 401) reaches the caller instead of a parse failure.
                JsonObject error = new JsonObject();
                error.addProperty("code", status);
                error.addProperty("message", "请求失败(" + status + ")");
                return error.toString();
            }
            return text;
        } catch (IOException e) {
            Log.e(TAG, request.method() + " " + request.url() + " failed", e);
            return null;
        }
    }

    private static boolean isJsonObject(String text) {
        if (!text.trim().startsWith("{")) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
