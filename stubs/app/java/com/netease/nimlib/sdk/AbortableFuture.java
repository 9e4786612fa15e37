// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): a pending result that can be
// given up; an aborted call never reaches its callback.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {

    /**
     * @return false when the result was already delivered or the call was already aborted
     */
    boolean abort();
}
