package vng.com.gtsdk.core.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

import vng.com.gtsdk.core.view.GTDialog;

public class Utils {
    private static final String TAG = "GTSDK";
    private static Activity activity;
    private static String rootURL = "";

    /** The caller's activity: dialogs are built on it, so their results come back to it. */
    public static void setActivity(Activity caller) {
        activity = caller;
    }

    public static Activity getActivity() {
        return activity;
    }

    /** The manifest's application meta-data, or "" when it is absent. */
    public static String getMetadata(Activity caller, String key) {
        try {
            Bundle metaData = caller.getPackageManager()
                    .getApplicationInfo(caller.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void throwException(Exception e) {
        throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e.getMessage(), e);
    }

    public static String getString(int resId, Object... formatArgs) {
        return activity.getString(resId, formatArgs);
    }

    /** An alert with one button; the button closes it and runs the action. */
    public static void showAlert(String message, int buttonText, final GTDialog.GTDialogAction action) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (dialog, which) -> action.handle())
                .show();
    }

    /** The parameters as URL-safe Base64 of their JSON: one path segment, with no '/'. */
    public static String generateShareParam(HashMap<String, String> params) {
        byte[] json = new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(json, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static void setRootURL(String url) {
        rootURL = url;
    }

    public static String getRootURL() {
        return rootURL;
    }

    public static void printLog(String message) {
        Log.d(TAG, message);
    }
}
