package com.mg.mvp.baserx;

import com.google.gson.JsonParseException;
import com.mg.mvp.network.ApiException;

import org.json.JSONException;

import java.io.IOException;
import java.text.ParseException;

import io.reactivex.Observer;

/**
 * Observer that turns every failure into _onError(code, message): an ApiException keeps the
 * server's code and message, a network failure and an unreadable reply get their own codes.
 */
public abstract class RxObserver<T> implements Observer<T> {
    /** No connection, timeout or broken transfer. */
    public static final String CODE_NETWORK = "10001";
    /** A reply that could not be read. */
    public static final String CODE_PARSE = "10002";
    /** Any other failure. */
    public static final String CODE_UNKNOWN = "10000";

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            _onError(((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof IOException) {
            _onError(CODE_NETWORK, "网络连接失败,请检查网络是否正常");
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException || e instanceof IllegalStateException
                || e instanceof ClassCastException) {
            _onError(CODE_PARSE, "数据解析错误");
        } else {
            _onError(CODE_UNKNOWN, "未知错误,请稍后重试");
        }
    }

    protected abstract void _onError(String code, String message);
}
