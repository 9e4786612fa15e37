package com.lormelor.hszxproject.backend;

/**
 * Backend stand-in (not app code): a failed call, answered with a non-zero code and a message in
 * the route's form (HTTP status 401 for a missing or unknown token, as the real API does).
 */
public class ApiError extends RuntimeException {
    public final int code;
    public final int httpStatus;

    public ApiError(int code, String message) {
        this(code, message, 200);
    }

    public ApiError(int code, String message, int httpStatus) {
        super(message);
        this.code = code;
        this.httpStatus = httpStatus;
    }

    public static ApiError unauthorized() {
        return new ApiError(401, "登录已过期,请重新登录", 401);
    }
}
