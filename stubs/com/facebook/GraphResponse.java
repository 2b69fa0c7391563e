package com.facebook;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Facebook SDK's Graph response: the connection and its JSON body. */
public class GraphResponse {
    private final HttpURLConnection connection;
    private final JSONObject body;

    GraphResponse(HttpURLConnection connection, String body) {
        this.connection = connection;
        JSONObject parsed = null;
        try {
            parsed = body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            // A body that is not JSON is no body.
        }
        this.body = parsed;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public JSONObject getJSONObject() {
        return body;
    }

    /** The body's error.message, or null when the body holds no error. */
    public FacebookRequestError getError() {
        JSONObject error = body == null ? null : body.optJSONObject("error");
        return error == null ? null : new FacebookRequestError(error.optString("message"));
    }
}
