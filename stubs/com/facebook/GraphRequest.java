// Stand-in for the Facebook SDK: a Graph request. No server can be had, so a sent request is kept in {@code sent}.
package com.facebook;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class GraphRequest {
    public static final List<GraphRequest> sent = new ArrayList<>();

    public final String token;
    public final String path;
    public final JSONObject json;
    public final Callback callback;

    public GraphRequest(String token, String path, JSONObject json, Callback callback) {
        this.token = token;
        this.path = path;
        this.json = json;
        this.callback = callback;
    }

    /** A POST request of {@code json} to the graph path {@code path}. */
    public static GraphRequest newPostRequest(String token, String path, JSONObject json, Callback callback) {
        return new GraphRequest(token, path, json, callback);
    }

    /** Sends the request. */
    public final void executeAsync() {
        synchronized (sent) {
            sent.add(this);
        }
    }

    /** Told of a request's response. */
    public interface Callback {
    }
}
