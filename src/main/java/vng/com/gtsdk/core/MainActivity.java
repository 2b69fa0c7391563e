package vng.com.gtsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The SDK's own screen: the social APIs run once it is up, and its hub (a progress indicator)
 * shows while a request is in flight.
 */
public class MainActivity extends Activity {
    public interface MainActivityStatus {
        void onReady();
    }

    private static MainActivity current;
    private static MainActivityStatus pending;
    private ProgressBar hub;

    /** Starts the screen and runs status once it is created; at once when it is already up. */
    public static void show(Activity activity, MainActivityStatus status) {
        if (current != null && !current.isFinishing()) {
            status.onReady();
        } else {
            pending = status;
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }

    public static void setHubVisible(boolean visible) {
        if (current != null) {
            current.hub.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void finishCurrent() {
        if (current != null) {
            current.finish();
            current = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hub = new ProgressBar(this);
        hub.setVisibility(View.GONE);
        setContentView(hub);
        current = this;
        MainActivityStatus status = pending;
        pending = null;
        if (status != null) {
            status.onReady();
        }
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
