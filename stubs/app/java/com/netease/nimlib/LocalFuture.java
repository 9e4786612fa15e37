// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): the future that every local
// service call returns. The work is already done when it is made; the result is handed to the
// callback through the main thread's Handler, unless the call was aborted first.
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

public class LocalFuture<T> implements AbortableFuture<T> {
    private final int code;
    private final T result;
    private RequestCallback<T> callback;
    private boolean aborted;
    private boolean delivered;

    private LocalFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public static <T> LocalFuture<T> of(int code, T result) {
        return new LocalFuture<T>(code, result);
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver();
                }
            });
        }
    }

    @Override
    public synchronized boolean abort() {
        if (aborted || delivered) {
            return false;
        }
        aborted = true;
        return true;
    }

    private void deliver() {
        RequestCallback<T> cb;
        synchronized (this) {
            if (aborted || delivered || callback == null) {
                return;
            }
            delivered = true;
            cb = callback;
        }
        if (code == ResponseCode.RES_SUCCESS) {
            cb.onSuccess(result);
        } else {
            cb.onFailed(code);
        }
    }
}
