// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): an observer that a service
// observer registers; the local IM cloud calls it on the main thread.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
