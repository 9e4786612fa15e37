package com.lormelor.hszxproject.backend;

/**
 * Backend stand-in (not app code): one endpoint. It returns the reply's "data" (anything Gson
 * writes, or null for none) and throws ApiError for a non-zero code.
 */
public interface Handler {
    Object handle(Call call);
}
