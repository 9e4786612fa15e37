/*
 * Stand-in for WsManager of the websocket library com.rabtman.wsmanager (not on Maven Central).
 * Written from the app's calls: it opens an OkHttp WebSocket to the given URL, passes the
 * socket's events to the status listener on the main thread, sends text, and when asked to,
 * reconnects after a failure or a close from the server (waiting a little longer each time, up to a limit) until
 * stopConnect() is called.
 */
package com.rabtman.wsmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rabtman.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class WsManager {

    private static final long RECONNECT_BASE_DELAY = 2000;
    private static final long RECONNECT_MAX_DELAY = 60000;
    private static final int NORMAL_CLOSE = 1000;

    private final OkHttpClient mClient;
    private final String mWsUrl;
    private final boolean mNeedReconnect;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private WsStatusListener mListener;
    private WebSocket mWebSocket;
    private boolean mConnected;
    private boolean mStopped = true;
    private int mReconnectCount;

    private final Runnable mReconnect = new Runnable() {
        @Override
        public void run() {
            if (mStopped) {
                return;
            }
            if (mListener != null) {
                mListener.onReconnect();
            }
            connect();
        }
    };

    private WsManager(Builder builder) {
        mClient = builder.client != null ? builder.client : new OkHttpClient.Builder().retryOnConnectionFailure(true).build();
        mWsUrl = builder.wsUrl;
        mNeedReconnect = builder.needReconnect;
    }

    public void setWsStatusListener(WsStatusListener listener) {
        mListener = listener;
    }

    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    public synchronized boolean isWsConnected() {
        return mConnected;
    }

    public void startConnect() {
        mStopped = false;
        mReconnectCount = 0;
        connect();
    }

    /** Closes the socket and stops reconnecting. */
    public void stopConnect() {
        mStopped = true;
        mMainHandler.removeCallbacks(mReconnect);
        WebSocket socket;
        synchronized (this) {
            socket = mWebSocket;
            mWebSocket = null;
            mConnected = false;
        }
        if (socket != null && !socket.close(NORMAL_CLOSE, "stop")) {
            socket.cancel();
        }
    }

    /** False when there is no open socket or the message could not be queued. */
    public boolean sendMessage(String message) {
        WebSocket socket;
        synchronized (this) {
            socket = mConnected ? mWebSocket : null;
        }
        return socket != null && socket.send(message);
    }

    public boolean sendMessage(ByteString message) {
        WebSocket socket;
        synchronized (this) {
            socket = mConnected ? mWebSocket : null;
        }
        return socket != null && socket.send(message);
    }

    private void connect() {
        Request request = new Request.Builder().url(mWsUrl).build();
        synchronized (this) {
            mWebSocket = mClient.newWebSocket(request, new Events());
        }
    }

    private void scheduleReconnect() {
        if (mStopped || !mNeedReconnect) {
            return;
        }
        long delay = Math.min(RECONNECT_BASE_DELAY * (1L << Math.min(mReconnectCount, 5)), RECONNECT_MAX_DELAY);
        mReconnectCount++;
        mMainHandler.removeCallbacks(mReconnect);
        mMainHandler.postDelayed(mReconnect, delay);
    }

    private void onMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    /** OkHttp calls these on its own threads; each is handed to the main thread. */
    private class Events extends WebSocketListener {

        private boolean current(WebSocket webSocket) {
            synchronized (WsManager.this) {
                return webSocket == mWebSocket;
            }
        }

        @Override
        public void onOpen(final WebSocket webSocket, final Response response) {
            synchronized (WsManager.this) {
                if (webSocket != mWebSocket) {
                    return;
                }
                mConnected = true;
            }
            onMain(new Runnable() {
                @Override
                public void run() {
                    mReconnectCount = 0;
                    if (mListener != null && current(webSocket)) {
                        mListener.onOpen(response);
                    }
                }
            });
        }

        @Override
        public void onMessage(final WebSocket webSocket, final String text) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null && current(webSocket)) {
                        mListener.onMessage(text);
                    }
                }
            });
        }

        @Override
        public void onMessage(final WebSocket webSocket, final ByteString bytes) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null && current(webSocket)) {
                        mListener.onMessage(bytes);
                    }
                }
            });
        }

        @Override
        public void onClosing(final WebSocket webSocket, final int code, final String reason) {
            webSocket.close(code, reason);
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null && current(webSocket)) {
                        mListener.onClosing(code, reason);
                    }
                }
            });
        }

        @Override
        public void onClosed(final WebSocket webSocket, final int code, final String reason) {
            final boolean current;
            synchronized (WsManager.this) {
                current = webSocket == mWebSocket;
                if (current) {
                    mConnected = false;
                }
            }
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (current && mListener != null) {
                        mListener.onClosed(code, reason);
                    }
                    if (current) {
                        scheduleReconnect();
                    }
                }
            });
        }

        @Override
        public void onFailure(final WebSocket webSocket, final Throwable t, final Response response) {
            final boolean current;
            synchronized (WsManager.this) {
                current = webSocket == mWebSocket;
                if (current) {
                    mConnected = false;
                }
            }
            if (!current) {
                return;
            }
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onFailure(t, response);
                    }
                    scheduleReconnect();
                }
            });
        }
    }

    public static final class Builder {

        private OkHttpClient client;
        private String wsUrl;
        private boolean needReconnect = true;

        /** The context is not needed: OkHttp does the work. */
        public Builder(Context context) {
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
