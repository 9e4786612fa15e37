// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): the result callback of an
// SDK call.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    /**
     * @param code a {@link ResponseCode} value
     */
    void onFailed(int code);

    void onException(Throwable exception);
}
