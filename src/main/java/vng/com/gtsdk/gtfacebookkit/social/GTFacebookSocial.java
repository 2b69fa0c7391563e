/*
 * Wraps the Facebook Android SDK as a social module: it handles login, profile and friend reads
 * through the Graph API, game request invites, and photo, link and feed sharing. Each public
 * static entry point looks up the registered module instance, stores the activity through Utils,
 * waits for MainActivity to report ready, then calls a private instance method. Most private
 * methods first call login, which reuses an unexpired current access token or starts the SDK login
 * flow, and hands the token on in a map under the key "token". Login and dialog results reach
 * their callbacks through the one static CallbackManager, so the host has to forward activity
 * results to onActivityResult. Completion paths usually call both the caller's listener and
 * GTSDK.shared.close().
 */
package vng.com.gtsdk.gtfacebookkit.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.GTSocialManager;
import vng.com.gtsdk.R;
import vng.com.gtsdk.core.MainActivity;
import vng.com.gtsdk.core.helper.SignatureHelper;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.model.SocialUserInfo;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.core.social.SocialModule;
import vng.com.gtsdk.core.view.GTDialog;

/**
 * Instances are reached only through GTSocialManager.getModule in the static methods below, which
 * cast the found SocialModule back to this class.
 */
public class GTFacebookSocial extends SocialModule {

    /**
     * Static and created only while still null, so all instances, the login flow and every share
     * or request dialog register on this same manager, and onActivityResult feeds it.
     */
    public static CallbackManager facebookCallbackManager;

    public GTFacebookSocial(Activity activity, JSONObject config) {
        try {
            // A missing facebookAppId key throws JSONException, which goes to Utils.throwException
            // in the catch below.
            this.socialAppID = config.getString("facebookAppId");
            String manifestAppID = Utils.getMetadata(activity, "com.facebook.sdk.ApplicationId");
            // The configured ID must equal the com.facebook.sdk.ApplicationId manifest metadata
            // exactly, and an empty metadata value also counts as a mismatch; for example a config
            // of "123" against a manifest of "1234" fails the equals check.
            if (manifestAppID.isEmpty() || !manifestAppID.equals(this.socialAppID))
                Utils.throwException(new Exception("com.facebook.sdk.ApplicationId incorrect"));
        } catch (JSONException e) {
            Utils.throwException(e);
        }

        // Accessed through this but static: a second module instance keeps the manager made by the
        // first.
        if (this.facebookCallbackManager == null) this.facebookCallbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void login(SocialListener<HashMap<String, Object>> callback) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A valid current token skips the login UI entirely, so its permissions are whatever that
        // token already carries.
        if (accessToken == null || accessToken.isExpired()) {
            this.fbLogin(callback);
        } else {
            HashMap<String, Object> result = new HashMap<>();
            // Callers read this entry back with result.get("token") and cast it to AccessToken;
            // fbLogin stores the same key, so both paths look alike to them.
            result.put("token", accessToken);
            callback.onSuccess(result);
        }
    }

    @Override
    public void logout() {
        // Clears both the LoginManager state and the current token, so the next login call sees
        // null and goes through fbLogin.
        LoginManager.getInstance().logOut();
        AccessToken.setCurrentAccessToken(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.facebookCallbackManager != null) {
            // The callbacks registered in fbLogin and on the dialogs are attached to this manager
            // and fire only when activity results are forwarded here.
            this.facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** User API **/

    public static void getProfile(Activity activity, SocialListener<SocialUserInfo> callback) {
        // Null when no GTFacebookSocial module was registered with GTSocialManager; then
        // doNotSupportModule reports it and the callback is never called.
        final SocialModule social = GTSocialManager.getModule(GTFacebookSocial.class);
        if (social != null) {
            // Stored so the private methods can start login and build dialogs from
            // Utils.getActivity() instead of taking the activity as an argument.
            Utils.setActivity(activity);
            // The work runs only in onReady, after MainActivity reports it is ready; every public
            // entry point below follows the same pattern.
            MainActivity.show(activity, new MainActivity.MainActivityStatus() {
                @Override
                public void onReady() {
                    ((GTFacebookSocial) social).getProfile(callback);
                }
            });
        } else {
            doNotSupportModule(GTFacebookSocial.class);
        }
    }

    /**
     * Runs login first, then a GET on the me node with the fields listed below, and turns the JSON
     * into a SocialUserInfo.
     */
    private void getProfile(final SocialListener<SocialUserInfo> callback) {
        login(new SocialListener<HashMap<String, Object>>() {
            @Override
            public void onSuccess(HashMap<String, Object> result) {
                // Paired with the close call that follows every branch of the request callback.
                GTSDK.shared.showHub();
                AccessToken accessToken = (AccessToken) result.get("token");
                Bundle parameters = new Bundle();
                // email and birthday may be absent, so they are read with optString and become
                // empty strings; id, name and picture.data.url use the throwing getters, so a
                // missing one ends in the catch below.
                parameters.putString("fields", "id,name,picture,birthday,email");
                GraphRequest request = new GraphRequest(accessToken, "me", parameters, HttpMethod.GET, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {
                            // Only HTTP 200 is parsed; any other code reports the Graph error
                            // message when there is one, else the localized connection error
                            // string.
                            if (response.getConnection().getResponseCode() == HttpURLConnection.HTTP_OK) {
                                JSONObject object = response.getJSONObject();
                                SocialUserInfo userInfo = new SocialUserInfo();
                                userInfo.userID = object.getString("id");
                                userInfo.name = object.getString("name");
                                userInfo.email = object.optString("email");
                                userInfo.birthday = object.optString("birthday");
                                // Expected shape is nested as picture, then data, then url, as in
                                // {"picture":{"data":{"url":"..."}}}.
                                JSONObject picture = object.getJSONObject("picture");
                                JSONObject pictureData = picture.getJSONObject("data");
                                userInfo.avatarImageURL = pictureData.getString("url");

                                callback.onSuccess(userInfo);
                            } else {
                                FacebookRequestError error = response.getError();
                                if (error != null) {
                                    callback.onFail(error.getErrorMessage());
                                } else {
                                    callback.onFail(Utils.getString(R.string.mess_error_connection));
                                }
                            }
                        } catch (Exception e) {
                            // Covers JSON parse failures and the IOException that getResponseCode
                            // can throw; the message passed on may be null.
                            callback.onFail(e.getMessage());
                        }
                        // Reached after success and failure alike, since every path through the
                        // try and the catch falls through to here.
                        GTSDK.shared.close();
                    }
                });
                // Asynchronous: the result arrives later in onCompleted, so this method returns
                // before the listener fires.
                request.executeAsync();
            }

            @Override
            public void onFail(String error) {
                // Login failures and cancels skip the Graph call and close at once.
                callback.onFail(error);
                GTSDK.shared.close();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
                GTSDK.shared.close();
            }
        });
    }

    public static void getFriends(Activity activity, final int offset, final int count, SocialListener<SocialUserInfo[]> callback) {
        // offset and count pass straight through to the Graph paging parameters without any check.
        final SocialModule social = GTSocialManager.getModule(GTFacebookSocial.class);
        if (social != null) {
            Utils.setActivity(activity);
            MainActivity.show(activity, new MainActivity.MainActivityStatus() {
                @Override
                public void onReady() {
                    ((GTFacebookSocial) social).getFriend(offset, count, callback);
                }
            });
        } else {
            doNotSupportModule(GTFacebookSocial.class);
        }
    }

    /**
     * Same login-then-Graph flow as getProfile, against me/friends with paging parameters added.
     */
    private void getFriend(int offset, int count, final SocialListener<SocialUserInfo[]> callback) {
        login(new SocialListener<HashMap<String, Object>>() {
            @Override
            public void onSuccess(HashMap<String, Object> result) {
                GTSDK.shared.showHub();
                AccessToken accessToken = (AccessToken) result.get("token");
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,picture,birthday,email");
                // Both values go out as decimal strings; for offset 20 and count 10 the request
                // asks for limit=10 and offset=20, the friends at positions 20 to 29 of the list.
                parameters.putString("limit",""+count);
                parameters.putString("offset",""+offset);
                GraphRequest request = new GraphRequest(accessToken, "me/friends", parameters, HttpMethod.GET, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {
                            if (response.getConnection().getResponseCode() == HttpURLConnection.HTTP_OK) {
                                JSONObject wrapper = response.getJSONObject();
                                JSONArray friends = wrapper.getJSONArray("data");
                                // Shadows the count parameter: the array is sized by how many
                                // friends came back, which can be fewer than requested, and zero
                                // for an empty data array.
                                int count = friends.length();
                                SocialUserInfo[] userInfos = new SocialUserInfo[count];

                                for (int i = 0; i < count; i++) {
                                    // Array order follows the data array; a single item missing
                                    // id, name or picture.data.url aborts the whole list through
                                    // the catch.
                                    JSONObject item = friends.getJSONObject(i);
                                    SocialUserInfo user = new SocialUserInfo();
                                    user.userID = item.getString("id");
                                    user.name = item.getString("name");
                                    user.email = item.optString("email");
                                    user.birthday = item.optString("birthday");
                                    JSONObject picture = item.getJSONObject("picture");
                                    JSONObject pictureData = picture.getJSONObject("data");
                                    user.avatarImageURL = pictureData.getString("url");
                                    userInfos[i] = user;
                                }

                                callback.onSuccess(userInfos);
                            } else {
                                FacebookRequestError error = response.getError();
                                if (error != null) {
                                    callback.onFail(error.getErrorMessage());
                                } else {
                                    callback.onFail(Utils.getString(R.string.mess_error_connection));
                                }
                            }
                        } catch (Exception e) {
                            callback.onFail(e.getMessage());
                        }
                        GTSDK.shared.close();
                    }
                });
                request.executeAsync();
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error);
                GTSDK.shared.close();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
                GTSDK.shared.close();
            }
        });
    }

    public static void inviteFriends(Activity activity, final String message, final SocialFriendType friendType, SocialListener<String[]> callback) {
        final SocialModule social = GTSocialManager.getModule(GTFacebookSocial.class);
        if (social != null) {
            Utils.setActivity(activity);
            MainActivity.show(activity, new MainActivity.MainActivityStatus() {
                @Override
                public void onReady() {
                    ((GTFacebookSocial) social).inviteFriends(message, friendType, callback);
                }
            });
        } else {
            doNotSupportModule(GTFacebookSocial.class);
        }
    }

    /**
     * login runs only to make sure a session exists; the returned token is not read, and the
     * dialog is built on Utils.getActivity().
     */
    private void inviteFriends(String message, final SocialFriendType friendType, final SocialListener<String[]> callback) {
        login(new SocialListener<HashMap<String, Object>>() {
            @Override
            public void onFail(String error) {
                callback.onFail(error);
                GTSDK.shared.close();
            }

            @Override
            public void onSuccess(HashMap<String, Object> result) {
                GameRequestDialog requestDialog = new GameRequestDialog(Utils.getActivity());
                // Registered before show, so the dialog result comes back through
                // facebookCallbackManager and onActivityResult.
                requestDialog.registerCallback(facebookCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {
                    @Override
                    public void onSuccess(GameRequestDialog.Result result) {
                        // The recipient IDs are copied into a String array for the listener.
                        callback.onSuccess(result.getRequestRecipients().toArray(new String[0]));
                        GTSDK.shared.close();
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                        GTSDK.shared.close();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        callback.onFail(error.getMessage());
                        GTSDK.shared.close();
                    }
                });

                GameRequestContent gameRequestContent;
                // APP_NON_USERS and APP_USERS map to the matching GameRequestContent filter; any
                // other friendType builds content with no filter set.
                if (friendType.equals(SocialFriendType.APP_NON_USERS)) {
                    gameRequestContent = new GameRequestContent.Builder()
                            .setMessage(message)
                            .setFilters(GameRequestContent.Filters.APP_NON_USERS)
                            .build();
                } else if (friendType.equals(SocialFriendType.APP_USERS)) {
                    gameRequestContent = new GameRequestContent.Builder()
                            .setMessage(message)
                            .setFilters(GameRequestContent.Filters.APP_USERS)
                            .build();
                } else {
                    gameRequestContent = new GameRequestContent.Builder()
                            .setMessage(message)
                            .build();
                }
                requestDialog.show(gameRequestContent);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
                GTSDK.shared.close();
            }
        });
    }

    /** Share API **/

    public static void sharePhoto(Activity activity, final Bitmap bitmap, final String caption, SocialListener<Object> callback) {
        // A null bitmap fails at once with a fixed message and never reaches login; otherwise the
        // bitmap and caption are packed into a SharePhoto.
        final SocialModule social = GTSocialManager.getModule(GTFacebookSocial.class);
        if (social != null) {
            Utils.setActivity(activity);
            MainActivity.show(activity, new MainActivity.MainActivityStatus() {
                @Override
                public void onReady() {
                    if (bitmap != null) {
                        SharePhoto photo = new SharePhoto.Builder()
                                .setBitmap(bitmap)
                                .setCaption(caption)
                                .build();
                        ((GTFacebookSocial) social).sharePhoto(photo, callback);
                    } else {
                        callback.onFail("Your bitmap is null");
                        GTSDK.shared.close();
                    }
                }
            });
        } else {
            doNotSupportModule(GTFacebookSocial.class);
        }
    }

    /**
     * Rebuilds the photo with readFrom, adds it as the only photo of a SharePhotoContent and shows
     * it in AUTOMATIC mode, which leaves the choice of how the dialog appears to the SDK.
     */
    private void sharePhoto(final SharePhoto model, final SocialListener<Object> callback) {
        login(new SocialListener<HashMap<String, Object>>() {
            @Override
            public void onSuccess(HashMap<String, Object> result) {
                // When canShow is false an alert naming Facebook appears instead, and its cancel
                // button only runs close, so the listener gets no result in that branch.
                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    GTSDK.shared.showHub();
                    ShareDialog shareDialog = new ShareDialog(Utils.getActivity());
                    SharePhoto photo = new SharePhoto.Builder().readFrom(model).build();
                    SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
                    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                    shareDialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            callback.onSuccess(result);
                            GTSDK.shared.close();
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                            GTSDK.shared.close();
                        }

                        @Override
                        public void onError(FacebookException error) {
                            callback.onFail(error.getMessage());
                            GTSDK.shared.close();
                        }
                    });
                } else {
                    Utils.showAlert(Utils.getString(R.string.mess_no_app, "Facebook"), R.string.button_cancel, new GTDialog.GTDialogAction() {
                        @Override
                        public void handle() {
                            GTSDK.shared.close();
                        }
                    });
                }
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error);
                GTSDK.shared.close();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
                GTSDK.shared.close();
            }
        });
    }

    public static void shareLink(Activity activity, final String redirectLink, final String imageURL, final String title, final String description, SocialListener<Object> callback) {
        // Shares a signed URL on the SDK's own server rather than redirectLink itself.
        final SocialModule social = GTSocialManager.getModule(GTFacebookSocial.class);
        if (social != null) {
            Utils.setActivity(activity);
            MainActivity.show(activity, new MainActivity.MainActivityStatus() {
                @Override
                public void onReady() {
                    GTSDK.shared.showHub();
                    // Sent as app_id but not part of the signature input.
                    String appId = FacebookSdk.getApplicationId();
                    String userId = "";
                    String sessionId = "";
                    UserInfo user = UserInfo.currentUser();
                    // With no signed-in user, uid and session are sent as empty strings and enter
                    // the signature as empty strings.
                    if (user != null) {
                        userId = user.userId;
                        sessionId = user.sessionId;
                    }
                    // The signature input is redirectLink, title, description, imageURL, userId and
                    // sessionId, in that order. Changing the order or any value changes "sig".
                    String signature = SignatureHelper.sign(new String[]{redirectLink, title, description, imageURL, userId, sessionId});
                    HashMap<String, String> params = new HashMap<>();
                    // device_os is fixed to ANDROID and, like app_id, is left out of the
                    // signature.
                    params.put("device_os", "ANDROID");
                    params.put("url", redirectLink);
                    params.put("title", title);
                    params.put("img", imageURL);
                    params.put("desc", description);
                    params.put("app_id", appId);
                    params.put("uid", userId);
                    params.put("session", sessionId);
                    params.put("sig", signature);
                    // The encoded string becomes the suffix after /api-v2/share.php/ in the URL
                    // handed to the dialog.
                    String encodedParams = Utils.generateShareParam(params);
                    String sharedURL = Utils.getRootURL() + "/api-v2/share.php/" + encodedParams;
                    // The full URL carries the session, so only the endpoint is logged
                    Utils.printLog("share link: " + Utils.getRootURL() + "/api-v2/share.php/");
                    ((GTFacebookSocial) social).shareLink(sharedURL, callback);
                }
            });
        } else {
            doNotSupportModule(GTFacebookSocial.class);
        }
    }

    public static void customShareLink(Activity activity, final String link, SocialListener<Object> callback) {
        // Shares the given link unchanged, with no signing or extra parameters, through the same
        // private shareLink.
        final SocialModule social = GTSocialManager.getModule(GTFacebookSocial.class);
        if (social != null) {
            Utils.setActivity(activity);
            MainActivity.show(activity, new MainActivity.MainActivityStatus() {
                @Override
                public void onReady() {
                    GTSDK.shared.showHub();
                    ((GTFacebookSocial) social).shareLink(link, callback);
                }
            });
        } else {
            doNotSupportModule(GTFacebookSocial.class);
        }
    }

    /**
     * Like sharePhoto, login runs only to ensure a session; the content then holds just the parsed
     * link, shown in AUTOMATIC mode.
     */
    private void shareLink(final String link, final SocialListener<Object> callback) {
        login(new SocialListener<HashMap<String, Object>>() {
            @Override
            public void onSuccess(HashMap<String, Object> result) {
                // The fallback matches sharePhoto: an alert whose button only calls close.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    Uri postUrl = Uri.parse(link);
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(postUrl)
                            .build();

                    ShareDialog shareDialog = new ShareDialog(Utils.getActivity());
                    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                    shareDialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            callback.onSuccess(result);
                            GTSDK.shared.close();
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                            GTSDK.shared.close();
                        }

                        @Override
                        public void onError(FacebookException error) {
                            callback.onFail(error.getMessage());
                            GTSDK.shared.close();
                        }
                    });
                } else {
                    Utils.showAlert(Utils.getString(R.string.mess_no_app, "Facebook"), R.string.button_cancel, new GTDialog.GTDialogAction() {
                        @Override
                        public void handle() {
                            GTSDK.shared.close();
                        }
                    });
                }
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error);
                GTSDK.shared.close();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
                GTSDK.shared.close();
            }
        });
    }

    /** Private API **/

    private void fbLogin(final SocialListener<HashMap<String, Object>> callback) {
        // These read permissions cover what this class reads back, namely the email field and the
        // me/friends edge.
        final List<String> defaultPermission = Arrays.asList("public_profile", "user_friends", "email");
        // Registered again on every fbLogin call, always on the shared facebookCallbackManager.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                HashMap<String, Object> result = new HashMap<>();
                // Stored under the same "token" key as the reused-token path in login.
                result.put("token", loginResult.getAccessToken());
                callback.onSuccess(result);
            }

            // None of these callbacks calls close; the listeners passed in from the private
            // methods do that.
            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(FacebookException exception) {
                callback.onFail(exception.getLocalizedMessage());
            }
        });

        // Starts the login UI from the activity stored through Utils.setActivity; the result
        // arrives through onActivityResult and the callback above.
        LoginManager.getInstance().logInWithReadPermissions(Utils.getActivity(), defaultPermission);
    }

    public static void shareFacebookFeed(Activity activity, final String contentURL, final String contentTitle, final String imageURL,
                                         final String contentDescription, SocialListener<Sharer.Result> callback) {
        // Unlike the other share entry points, no login step runs before the dialog.
        final SocialModule social = GTSocialManager.getModule(GTFacebookSocial.class);
        if (social != null) {
            Utils.setActivity(activity);
            MainActivity.show(activity, new MainActivity.MainActivityStatus() {
                @Override
                public void onReady() {
                    GTSDK.shared.showHub();
                    ((GTFacebookSocial) social).shareFeed(contentURL, contentTitle, imageURL, contentDescription, callback);
                }
            });
        } else {
            doNotSupportModule(GTFacebookSocial.class);
        }
    }

    private void shareFeed(String contentURL, String contentTitle, String imageURL,
                           String contentDescription, final SocialListener<Sharer.Result> callback) {
        // Created before the canShow check, on the activity stored by the entry point.
        ShareDialog shareDialog = new ShareDialog(Utils.getActivity());
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // Title, description and image URL travel with the content URL, and both URLs go
            // through Uri.parse.
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(contentTitle)
                    .setContentDescription(contentDescription)
                    .setContentUrl(Uri.parse(contentURL))
                    .setImageUrl(Uri.parse(imageURL))
                    .build();
            // Registered before show, so the result is delivered through facebookCallbackManager.
            shareDialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    callback.onSuccess(result);
                    GTSDK.shared.close();
                }

                @Override
                public void onError(FacebookException error) {
                    callback.onFail(error.getMessage());
                    GTSDK.shared.close();
                }

                @Override
                public void onCancel() {
                    callback.onCancel();
                    GTSDK.shared.close();
                }
            });
            shareDialog.show(linkContent);
        } else {
            // This branch reports failure to the listener directly, unlike the alert used by
            // sharePhoto and shareLink.
            callback.onFail("Cannot use share function!Please update Facebook application.");
            GTSDK.shared.close();
        }
    }
}
