package org.cocos2dx.javascript;

import android.Manifest;
import android.content.pm.PackageManager;

/** Runtime permissions for SDKHelper: checks, requests, and what a grant goes on to do. */
public class PermissionRequest {
    private static AppActivity mainActivity;

    public static void init(AppActivity activity) {
        mainActivity = activity;
    }

    public static boolean checkPermission(String permission) {
        return mainActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The system dialog explains the request; the title and message are not shown. */
    public static void request(String permission, int requestCode, String title, String message) {
        mainActivity.requestPermissions(new String[]{permission}, requestCode);
    }

    /** A granted storage permission carries out the save that asked for it. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                SDKHelper.SaveImageToDisk();
            }
        }
    }
}
