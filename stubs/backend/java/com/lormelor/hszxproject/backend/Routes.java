package com.lormelor.hszxproject.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (not app code): the endpoint table, by verb and path. A path segment written
 * as {name} matches any one segment and is handed to the handler as call.pathVar("name"). Each
 * route says its form: RSA ({"data":[...]} both ways, apikey header) or plain JSON.
 */
public final class Routes {
    /** RAW: the reply is the handler's data alone, with no code/message envelope. */
    public enum Form { JSON, RSA, RAW }

    static final class Route {
        final Form form;
        final String verb;
        final String[] segments;
        final Handler handler;

        Route(Form form, String verb, String path, Handler handler) {
            this.form = form;
            this.verb = verb;
            this.segments = path.split("/");
            this.handler = handler;
        }

        boolean matches(String verb, String[] parts, Map<String, String> vars) {
            if (!this.verb.equals(verb) || parts.length != segments.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    vars.put(s.substring(1, s.length() - 1), parts[i]);
                } else if (!s.equals(parts[i])) {
                    vars.clear();
                    return false;
                }
            }
            return true;
        }

        boolean literal() {
            for (String s : segments) {
                if (s.startsWith("{")) {
                    return false;
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void json(String verb, String path, Handler handler) {
        routes.add(new Route(Form.JSON, verb, path, handler));
    }

    public void rsa(String verb, String path, Handler handler) {
        routes.add(new Route(Form.RSA, verb, path, handler));
    }

    public void raw(String verb, String path, Handler handler) {
        routes.add(new Route(Form.RAW, verb, path, handler));
    }

    /**
     * Literal paths win over paths with {name} segments; where a path is added in both forms (the
     * app sends some paths both ways), the one of the request's form wins. Null when nothing matches.
     */
    Route find(String verb, String path, Map<String, String> vars, Form form) {
        String[] parts = path.split("/");
        Route found = null;
        for (Route r : routes) {
            if (r.literal() && (found == null || found.form != form) && r.matches(verb, parts, vars)) {
                found = r;
            }
        }
        for (Route r : routes) {
            if (!r.literal() && (found == null || !found.literal() && found.form != form)
                    && r.matches(verb, parts, vars)) {
                found = r;
            }
        }
        return found;
    }
}
