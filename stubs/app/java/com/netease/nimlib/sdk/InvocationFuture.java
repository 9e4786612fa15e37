// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): the pending result of an SDK
// call. The callback runs on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
