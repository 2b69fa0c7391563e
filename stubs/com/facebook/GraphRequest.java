package com.facebook;

import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Facebook SDK's Graph request: a real HTTP request to
 * {graph URL}/{path}?{params}&access_token={token}. The graph URL is the system property
 * facebook.graph.url (default https://graph.facebook.com). It calls back on the calling thread.
 */
public class GraphRequest {
    public static final String GRAPH_URL_PROPERTY = "facebook.graph.url";

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    /**
     * Blocks until the answer is read; the SDK's executeAsync returns at once and runs the request
     * on a background thread.
     */
    public void executeAsync() {
        StringBuilder url = new StringBuilder(System.getProperty(GRAPH_URL_PROPERTY, "https://graph.facebook.com"))
                .append('/').append(graphPath).append('?');
        // Parameters always go in the query, even for POST, where the SDK sends them in the
        // request body.
        for (String key : parameters.keySet()) {
            url.append(encode(key)).append('=').append(encode(parameters.getString(key))).append('&');
        }
        url.append("access_token=").append(encode(accessToken.getToken()));
        HttpURLConnection connection = null;
        String body = null;
        try {
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod(httpMethod.name());
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                try (InputStream stream = in) {
                    body = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            // No body: the callback finds the failure on the connection.
        }
        callback.onCompleted(new GraphResponse(connection, body));
    }

    private static String encode(String value) {
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }
}
