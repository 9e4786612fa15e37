package com.mg.mvp.base;

/**
 * The view side of a Contract. Errors arrive with the server's code first, then its message.
 */
public interface BaseView {
    void showError(String code, String message);
}
