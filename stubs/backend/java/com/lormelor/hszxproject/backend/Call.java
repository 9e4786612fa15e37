package com.lormelor.hszxproject.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (not app code): one request as a handler sees it: the verb and path, the
 * query and {name} path values, the body as JSON (already decrypted for an RSA route) and the
 * account behind the Authorization token.
 */
public final class Call {
    public final String verb;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> pathVars;
    public final JsonObject body;
    private final String token;
    private final BackendState state;
    String message = "操作成功";

    Call(String verb, String path, Map<String, String> query, Map<String, String> pathVars,
         JsonObject body, String token, BackendState state) {
        this.verb = verb;
        this.path = path;
        this.query = query;
        this.pathVars = pathVars;
        this.body = body;
        this.token = token;
        this.state = state;
    }

    /** The message sent with a successful reply (default "操作成功"). */
    public void message(String message) {
        this.message = message;
    }

    /** The signed-in account; a missing or unknown token answers 401. */
    public Account user() {
        Account account = state.accountByToken(token);
        if (account == null) {
            throw ApiError.unauthorized();
        }
        return account;
    }

    public String token() {
        return token;
    }

    /** A body field (else a query parameter) as text, numbers as written; null when absent. */
    public String str(String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) {
            return query.get(name);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A body field that must be present and not blank. */
    public String required(String name, String messageIfMissing) {
        String value = str(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(10019, messageIfMissing);
        }
        return value.trim();
    }

    public int integer(String name, int def) {
        String value = str(name);
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError(10019, "参数格式错误: " + name);
        }
    }

    public boolean has(String name) {
        return str(name) != null;
    }

    public String pathVar(String name) {
        return pathVars.get(name);
    }

    /**
     * The rows of the page that "page" (from 1) and "pageSize" (10 when absent) ask for, with the
     * paging fields of the app's page beans.
     */
    public JsonObject page(List<? extends JsonElement> rows) {
        int page = Math.max(1, integer("page", 1));
        int size = Math.max(1, integer("pageSize", 10));
        int pages = (rows.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", page);
        o.addProperty("pageSize", size);
        o.addProperty("totalCount", rows.size());
        o.addProperty("pages", pages);
        o.addProperty("prePage", page - 1);
        o.addProperty("nextPage", page < pages ? page + 1 : 0);
        o.add("list", list);
        return o;
    }
}
