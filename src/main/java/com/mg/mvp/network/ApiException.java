package com.mg.mvp.network;

/**
 * An error answer of the server: its code (as text) and its message.
 */
public class ApiException extends RuntimeException {
    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
