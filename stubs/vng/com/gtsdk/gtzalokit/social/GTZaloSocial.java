package vng.com.gtsdk.gtzalokit.social;

import android.app.Activity;

import vng.com.gtsdk.core.model.SocialUserInfo;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.social.SocialListener;

/**
 * Stand-in for the SDK's Zalo kit: the Zalo app and servers can't be reached here. Answers come
 * from the input: the invited or messaged ids back, the shared link back, the logged-in user's
 * profile, and no friends.
 */
public class GTZaloSocial {
    public static void getProfile(Activity activity, SocialListener<SocialUserInfo> callback) {
        UserInfo user = UserInfo.currentUser();
        if (user == null) {
            callback.onFail("not logged in");
            return;
        }
        SocialUserInfo profile = new SocialUserInfo();
        profile.userID = user.userId;
        profile.name = user.getLoginType() + " " + user.userId;
        profile.avatarImageURL = "";
        callback.onSuccess(profile);
    }

    public static void getFriendsUsedApp(Activity activity, int offset, int count, SocialListener<SocialUserInfo[]> callback) {
        callback.onSuccess(new SocialUserInfo[0]);
    }

    public static void inviteFriendsUI(Activity activity, SocialListener<String[]> callback) {
        callback.onSuccess(new String[0]);
    }

    public static void inviteFriends(Activity activity, String[] friendIds, String message, SocialListener<String[]> callback) {
        callback.onSuccess(friendIds);
    }

    public static void sendMessage(Activity activity, String[] friendIds, String link, String message, SocialListener<String[]> callback) {
        callback.onSuccess(friendIds);
    }

    public static void sendMessageUI(Activity activity, String link, SocialListener<String[]> callback) {
        callback.onSuccess(new String[0]);
    }

    public static void customShareFeed(Activity activity, String description, String link, String name, String caption,
                                       String message, SocialListener<String> callback) {
        callback.onSuccess(link);
    }

    public static void shareFeed(Activity activity, String link, String message, SocialListener<String> callback) {
        callback.onSuccess(link);
    }
}
