package vng.com.gtsdk.core.social;

import android.content.Intent;

import java.util.HashMap;

import vng.com.gtsdk.core.helper.Utils;

/** A social network kit that GTSocialManager holds. */
public abstract class SocialModule {
    public String socialAppID;

    public abstract void login(SocialListener<HashMap<String, Object>> callback);

    public abstract void logout();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Called instead of a kit's API when the kit was never registered; no callback follows. */
    public static void doNotSupportModule(Class<?> moduleClass) {
        Utils.printLog(moduleClass.getSimpleName() + " is not registered, call GTSDK.INIT first");
    }
}
