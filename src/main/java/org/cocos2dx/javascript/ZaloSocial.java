/*
 * Bridges game calls to the GTZaloSocial social API and reports each outcome through
 * SDKHelper.printLog. Every method passes the shared static mainActivity to a GTZaloSocial call
 * along with an anonymous SocialListener whose onSuccess, onFail and onCancel handlers write log
 * lines. Only customShareFeed sends a result back to the game, by evaluating JavaScript on the GL
 * thread. init must run before any other method, since nothing else sets mainActivity.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import vng.com.gtsdk.core.model.SocialUserInfo;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.gtzalokit.social.GTZaloSocial;

public class ZaloSocial {
    /**
     * Prefix for every log line written by the listeners below.
     */
    private static String TAG = "ZaloSocial";
    /**
     * Shared by every call in this class; only init assigns it, so calls made before init hand
     * null to GTZaloSocial.
     */
    public static AppActivity mainActivity;

    /**
     * Must be called once with the running activity before any profile, friend, invite, message or
     * share call.
     */
    public static void init(AppActivity activity) {
        mainActivity = activity;
    }


    public static void getProfile() {
        // Success joins userID, name and avatarImageURL into three newline-separated lines and
        // only logs them; nothing reaches the game.
        GTZaloSocial.getProfile(mainActivity, new SocialListener<SocialUserInfo>() {
            @Override
            public void onSuccess(SocialUserInfo data) {
                String text = "UserID: " + data.userID + "\n" +
                        "Name: " + data.name + "\n" +
                        "image: " + data.avatarImageURL;
                SDKHelper.printLog(TAG, "getProfile success" + text);
            }

            @Override
            public void onFail(String message) {
                SDKHelper.printLog(TAG, "get profile failed" + message);
            }

            @Override
            public void onCancel() {
                SDKHelper.printLog(TAG, "get profile cancel");
            }
        });
    }
    public static void getFriends() {
        // Only the length of the returned friend array is logged; the entries themselves are
        // dropped.
        GTZaloSocial.getFriendsUsedApp(mainActivity, 0, 30, new SocialListener<SocialUserInfo[]>() {
            @Override
            public void onSuccess(SocialUserInfo[] data) {
                SDKHelper.printLog(TAG, "get friends success," + data.length);
            }

            @Override
            public void onFail(String message) {
                SDKHelper.printLog(TAG, "get friends failed" + message);
            }

            @Override
            public void onCancel() {
                SDKHelper.printLog(TAG, "getFriends cancel");
            }
        });
    }
    /**
     * An instance method, unlike most here, so a caller needs a ZaloSocial object even though it
     * reads only static state.
     */
    public void inviteFriendUI_click() {
        GTZaloSocial.inviteFriendsUI(mainActivity, new SocialListener<String[]>() {
            @Override
            public void onSuccess(String[] data) {
                SDKHelper.printLog(TAG, "invite success");
            }

            @Override
            public void onFail(String message) {
                SDKHelper.printLog(TAG, "invite friends fail" + message);
            }

            @Override
            public void onCancel() {
                SDKHelper.printLog(TAG, "invite friends cancel");
            }
        });
    }
    public static void inviteFriends() {
        // The invite targets a single fixed ID with fixed text; no caller input reaches this
        // request.
        String[] frineIds = {"13241234141"};
        GTZaloSocial.inviteFriends(mainActivity, frineIds, "Hello come back", new SocialListener<String[]>() {
            @Override
            public void onSuccess(String[] data) {
                SDKHelper.printLog(TAG, "invite friend success," + data.length);
            }

            @Override
            public void onFail(String message) {
                SDKHelper.printLog(TAG, "inviteFriend failed," + message);
            }

            @Override
            public void onCancel() {
                SDKHelper.printLog(TAG, "Cancel invite friend");
            }
        });
    }
    public void sendMessage_click() {
        String[] frineIds = {"13241234141"};
        // Uses the same fixed single-ID array as inviteFriends, plus a fixed link and text.
        GTZaloSocial.sendMessage(mainActivity, frineIds, "https://news.zing.vn", "Hello come back", new SocialListener<String[]>() {
            @Override
            public void onSuccess(String[] data) {
                SDKHelper.printLog(TAG, "send message success" + data.length);
            }

            @Override
            public void onFail(String message) {
                SDKHelper.printLog(TAG, "sendMessage failed" + message);
            }

            @Override
            public void onCancel() {
                SDKHelper.printLog(TAG, "send message cancel");
            }
        });
    }

    public void sendMessageWithUI_click() {
        // The SDK shows its own UI here, so no recipient IDs are passed; success logs the length
        // of the array it returns.
        GTZaloSocial.sendMessageUI(mainActivity, "https://news.zing.vn", new SocialListener<String[]>() {
            @Override
            public void onSuccess(String[] data) {
                SDKHelper.printLog(TAG, "send message with ui success" + data.length);

            }

            @Override
            public void onFail(String message) {
                SDKHelper.printLog(TAG, "send message with ui failed" + message);
            }

            @Override
            public void onCancel() {
                SDKHelper.printLog(TAG, "send message cancel");
            }
        });
    }

    public static void customShareFeed(String name, String caption, String des,String urlWeb) {
        // Arguments are reordered for the SDK: des first, then urlWeb, name, and caption for both
        // of the last two text slots.
        GTZaloSocial.customShareFeed(mainActivity, des, urlWeb, name, caption, caption, new SocialListener<String>() {
            @Override
            public void onSuccess(String data) {
                SDKHelper.printLog(TAG, "share feed success" + data.length());
                // The success callback may not arrive on the GL thread, so the JavaScript call is
                // posted there before the bridge evaluates it.
                mainActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The game script must define window.shareSuccess, or this evaluation
                        // fails inside the script engine.
                        final String javaScriptCode = "window.shareSuccess();";
                        Cocos2dxJavascriptJavaBridge.evalString(javaScriptCode);
                    }
                });
            }

            @Override
            public void onFail(String message) {
                SDKHelper.printLog(TAG, "share feeed failed" + message);
            }

            @Override
            public void onCancel() {
                SDKHelper.printLog(TAG, "share feeed  cancel");
            }
        });
    }
    public static void shareFeed(String urlweb) {
        // An empty string fills the second text argument, and unlike customShareFeed a successful
        // share only logs the length of the returned string.
        GTZaloSocial.shareFeed(mainActivity, urlweb,"", new SocialListener<String>() {
            @Override
            public void onSuccess(String data) {
                SDKHelper.printLog(TAG, "share feed success" + data.length());
            }

            @Override
            public void onFail(String message) {
                SDKHelper.printLog(TAG, "share feeed failed" + message);
            }

            @Override
            public void onCancel() {
                SDKHelper.printLog(TAG, "share feeed  cancel");
            }
        });
    }
}
