package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager: the result of a Facebook screen, started for
 * result under a request code, goes to the callback registered for that code. RESULT_OK is a
 * success, an "error" extra an error, anything else a cancel.
 */
public class CallbackManager {
    public static final String EXTRA_ERROR = "error";

    /** Makes the success value out of a result's extras. */
    public interface ResultReader<R> {
        R read(Intent data);
    }

    private interface Handler {
        void handle(int resultCode, Intent data);
    }

    private final Map<Integer, Handler> handlers = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** A later callback for the same request code replaces the earlier one. */
    public <R> void registerCallback(int requestCode, final FacebookCallback<R> callback, final ResultReader<R> reader) {
        handlers.put(requestCode, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(reader.read(data == null ? new Intent() : data));
            } else {
                callback.onCancel();
            }
        });
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Handler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.handle(resultCode, data);
        return true;
    }
}
