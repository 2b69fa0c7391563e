package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Stand-in for the Facebook SDK's set-up: the app id comes from the manifest's meta-data. */
public class FacebookSdk {
    public static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";
    private static String applicationId;

    public static void sdkInitialize(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            applicationId = metaData == null ? null : metaData.getString(APPLICATION_ID_PROPERTY);
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = null;
        }
    }

    /**
     * Before sdkInitialize this gives null; the SDK throws when it is not yet initialized.
     */
    public static String getApplicationId() {
        return applicationId;
    }
}
