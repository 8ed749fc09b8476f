// Stand-in for the Facebook SDK: a Graph request. No server can be had, so a sent request is kept in {@code sent}.
package com.facebook;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class a0_2 {
    public static final List<a0_2> sent = new ArrayList<>();

    public final String token;
    public final String path;
    public final JSONObject json;
    public final b_2 callback;

    public a0_2(String token, String path, JSONObject json, b_2 callback) {
        this.token = token;
        this.path = path;
        this.json = json;
        this.callback = callback;
    }

    /** A POST request of {@code json} to the graph path {@code path}. */
    public static a0_2 n(String token, String path, JSONObject json, b_2 callback) {
        return new a0_2(token, path, json, callback);
    }

    /** Sends the request. */
    public final void e() {
        synchronized (sent) {
            sent.add(this);
        }
    }

    /** Told of a request's response. */
    public interface b_2 {
    }
}
