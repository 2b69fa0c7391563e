/*
 * Lets the scripts share a link through the Facebook kit. init must run before shareLink, because
 * the listener calls back on the stored activity. Only a successful share reaches the scripts, as
 * window.shareSuccess().
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.gtfacebookkit.social.GTFacebookSocial;

/**
 * Wrappers around GTFacebookSocial for the Cocos JavaScript layer. Every method passes the
 * activity stored by init, and every outcome is logged through SDKHelper.
 */
public class FacebookSocial {
    private static String TAG = "FacebookSocial";
    public static AppActivity mainActivity;

    public static void init(AppActivity activity) {
        mainActivity = activity;
    }

    public static void shareLink(String title, String message, String linkUrl, String imgUrl) {
        // The kit takes the link and image before the title and message, the reverse of this
        // method's own order.
        GTFacebookSocial.shareLink(mainActivity, linkUrl, imgUrl, title, message, new SocialListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                SDKHelper.printLog(TAG, "share link success");
                // Script evaluation is posted to the engine's GL thread rather than run on the
                // thread the listener was called on.
                mainActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.shareSuccess();");
                    }
                });
            }

            @Override
            public void onFail(String message) {
                SDKHelper.printLog(TAG, "share link failed" + message);
            }

            @Override
            public void onCancel() {
                SDKHelper.printLog(TAG, "share link cancel");
            }
        });
    }
}
