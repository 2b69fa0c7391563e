package vng.com.gtsdk.core.analytic;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the SDK's analytics service, which can't be reached here: an event is logged
 * with its name and each parameter instead of being sent.
 */
public class GTAnalytics {
    private static final String TAG = "GTAnalytics";

    public static GTAnalytics sendEvent(Context context) {
        return new GTAnalytics();
    }

    public void customEvent(String name, Bundle params) {
        StringBuilder event = new StringBuilder(name);
        for (String key : params.keySet()) {
            event.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i(TAG, event.toString());
    }
}
