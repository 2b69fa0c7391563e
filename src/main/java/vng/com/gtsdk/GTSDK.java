package vng.com.gtsdk;

import android.app.Activity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import vng.com.gtsdk.core.MainActivity;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.gtfacebookkit.social.GTFacebookSocial;

/**
 * The SDK's entry point: INIT reads the config asset, registers the social modules and reports
 * the outcome. shared drives the hub shown on MainActivity.
 */
public class GTSDK {
    public static final String CONFIG_FILE = "gtsdk_config.json";
    public static final int INIT_FAILED = -1;
    private static final int PERMISSION_REQUEST_CODE = 1001;

    public static final GTSDK shared = new GTSDK();

    public interface GTSDKListener {
        void onComplete();

        void onFail(int code, String message);
    }

    /**
     * Any failure (missing or bad config, a module whose settings don't match the manifest)
     * reaches onFail; onComplete runs only once every module is registered.
     */
    public static void INIT(Activity activity, ArrayList<String> permissions, GTSDKListener listener) {
        try {
            Utils.setActivity(activity);
            JSONObject config;
            try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
                config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            Utils.setRootURL(config.getString("rootURL"));
            GTSocialManager.register(new GTFacebookSocial(activity, config));
            if (!permissions.isEmpty()) {
                activity.requestPermissions(permissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            Utils.printLog("init failed: " + e.getMessage());
            listener.onFail(INIT_FAILED, e.getMessage());
            return;
        }
        listener.onComplete();
    }

    public static UserInfo currentUserInfo() {
        return UserInfo.currentUser();
    }

    public void showHub() {
        MainActivity.setHubVisible(true);
    }

    /** Hides the hub and finishes MainActivity, so the next call shows it anew. */
    public void close() {
        MainActivity.setHubVisible(false);
        MainActivity.finishCurrent();
    }
}
