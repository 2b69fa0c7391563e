package vng.com.gtsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.UserInfo;

/**
 * Stand-in for the SDK's sign-in service, which can't be reached here: a login makes a new user
 * with a fresh id and session, makes it current and keeps it for the next start.
 */
public class GTLoginManager {
    private static final String PREFS = "gtsdk_login";

    public static void showLogin(Activity activity, LoginListener listener) {
        login(activity, "guest", listener);
    }

    public static void directLogin(Activity activity, int type, LoginListener listener) {
        login(activity, String.valueOf(type), listener);
    }

    /** Logs the kept user in again, or fails when there is none. */
    public static void autoLogin(Activity activity, LoginListener listener) {
        SharedPreferences kept = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String userId = kept.getString("userId", null);
        if (userId == null) {
            listener.onFail(new Error("no user to log in again"));
            return;
        }
        UserInfo user = new UserInfo(userId, kept.getString("sessionId", ""), kept.getString("loginType", ""));
        UserInfo.setCurrentUser(user);
        listener.onSuccess(user);
    }

    /** Forgets the user and logs out of every registered social module. */
    public static void logout() {
        UserInfo.setCurrentUser(null);
        Activity activity = Utils.getActivity();
        if (activity != null) {
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        }
        GTSocialManager.logout();
    }

    private static void login(Activity activity, String loginType, LoginListener listener) {
        UserInfo user = new UserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString(), loginType);
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("userId", user.userId)
                .putString("sessionId", user.sessionId)
                .putString("loginType", loginType)
                .apply();
        UserInfo.setCurrentUser(user);
        listener.onSuccess(user);
    }
}
