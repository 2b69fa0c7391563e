/*
 * Exercises the Facebook kit under Robolectric, starting each test with the SDK initialised and
 * nobody logged in. Tests call SDKHelper or GTFacebookSocial, then play the login and share
 * screens with BridgeTestBase.answer. They check the intents started, what each listener heard,
 * the scripts sent to the bridge and the GTSDK log. Graph requests go to a local HTTP server once
 * serveGraph has set its reply.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vng.com.gtsdk.GTSocialManager;
import vng.com.gtsdk.core.helper.SignatureHelper;
import vng.com.gtsdk.core.model.SocialUserInfo;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.gtfacebookkit.social.GTFacebookSocial;
import vng.com.gtsdk.gtfacebookkit.social.SocialFriendType;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest extends BridgeTestBase {
    /**
     * Started by the first serveGraph call in a test and stopped after the test.
     */
    private HttpServer graph;
    private String graphQuery;
    /**
     * Reply status and body are read by the handler at request time, so serveGraph can change them
     * without a restart.
     */
    private int graphStatus;
    private String graphBody;

    @After
    public void stopGraph() {
        if (graph != null) {
            graph.stop(0);
        }
    }

    /**
     * The result a login screen gives back: the token and an expiry one minute ahead.
     */
    private static Intent login(String token) {
        return new Intent().putExtra("token", token).putExtra("expires", System.currentTimeMillis() + 60_000);
    }

    /**
     * Sets a current token without any login screen. A negative span, as in loggedIn(-1), makes
     * the token already expired.
     */
    private static void loggedIn(long expiresInMillis) {
        AccessToken.setCurrentAccessToken(new AccessToken("tok", new Date(System.currentTimeMillis() + expiresInMillis)));
    }

    @Test
    public void shareToFacebookLogsInThenSharesTheSignedLink() throws Exception {
        // Makes a current UserInfo, whose userId and sessionId go into the signature checked
        // below.
        SDKHelper.Login_sdk();
        UserInfo user = UserInfo.currentUser();
        SDKHelper.shareToFacebook("Title", "Message", "https://game.test/a", "https://game.test/a.png");
        // With no Facebook token yet, the share's first screen is the login.
        Intent loginScreen = answer(Activity.RESULT_OK, login("tok"));
        assertEquals(List.of("public_profile", "user_friends", "email"), loginScreen.getStringArrayListExtra("permissions"));
        Intent shareScreen = answer(Activity.RESULT_OK, new Intent().putExtra("post_id", "p1"));
        // The share's success script is the second one sent in this test.
        assertEquals("window.shareSuccess();", scripts().get(1));

        String prefix = "https://share.example.com/api-v2/share.php/";
        String link = shareScreen.getStringExtra("link");
        assertTrue(link, link.startsWith(prefix));
        // The link is the prefix plus URL-safe Base64 of the parameters' JSON, so decoding the
        // tail gives the parameters back.
        JSONObject params = new JSONObject(new String(Base64.decode(link.substring(prefix.length()), Base64.URL_SAFE), StandardCharsets.UTF_8));
        // The signature covers link, title, message, image, userId and sessionId in that order,
        // not in shareToFacebook's argument order.
        assertEquals(SignatureHelper.sign(new String[]{"https://game.test/a", "Title", "Message", "https://game.test/a.png", user.userId, user.sessionId}),
                params.getString("sig"));
        assertEquals("100000000000001", params.getString("app_id"));
        assertEquals(user.sessionId, params.getString("session"));
        // Only the prefix is logged, not the encoded parameters.
        assertEquals(List.of("share link: " + prefix), logs("GTSDK"));
    }

    @Test
    public void signatureFollowsTheOrderAndEveryValue() {
        String sig = SignatureHelper.sign(new String[]{"u", "t", "d", "i", "id", "s"});
        // MD5 gives 16 bytes at two hex digits each: 32 characters.
        assertEquals(32, sig.length());
        // Values are joined without a separator, so swapping the first two changes the digest.
        assertFalse(sig.equals(SignatureHelper.sign(new String[]{"t", "u", "d", "i", "id", "s"})));
        assertFalse(sig.equals(SignatureHelper.sign(new String[]{"u", "t", "d", "i", "id", "s2"})));
    }

    private void serveGraph(int status, String body) throws Exception {
        graphStatus = status;
        graphBody = body;
        if (graph == null) {
            graph = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            graph.createContext("/", exchange -> {
                graphQuery = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
                byte[] bytes = graphBody.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(graphStatus, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            graph.start();
            // Points the Facebook Graph client at this server. This is set only once, because
            // later calls change only the reply.
            System.setProperty(GraphRequest.GRAPH_URL_PROPERTY, "http://127.0.0.1:" + graph.getAddress().getPort());
        }
    }

    @Test
    public void profileAndFriendsComeFromTheGraph() throws Exception {
        loggedIn(60_000);
        String me = "{\"id\":\"1\",\"name\":\"An\",\"email\":\"an@game.test\",\"picture\":{\"data\":{\"url\":\"https://img.test/1\"}}}";
        serveGraph(200, me);
        Outcome<SocialUserInfo> profile = new Outcome<>();
        GTFacebookSocial.getProfile(activity, profile);
        // nextScreen creates the MainActivity the call started, letting the Graph request run.
        nextScreen();
        assertEquals("success", profile.said);
        // The reply has no birthday, which comes out as an empty string, hence the two spaces.
        assertEquals("1 An an@game.test  https://img.test/1", profile.data.userID + " " + profile.data.name + " "
                + profile.data.email + " " + profile.data.birthday + " " + profile.data.avatarImageURL);
        assertTrue(graphQuery, graphQuery.startsWith("/me?") && graphQuery.endsWith("&access_token=tok"));

        serveGraph(200, "{\"data\":[" + me + "," + me.replace("\"1\"", "\"2\"") + "]}");
        Outcome<SocialUserInfo[]> friends = new Outcome<>();
        // The second argument is the offset and the third the limit: 20 and 10 give offset=20 and
        // limit=10.
        GTFacebookSocial.getFriends(activity, 20, 10, friends);
        nextScreen();
        assertEquals("2", friends.data[1].userID);
        assertTrue(graphQuery, graphQuery.startsWith("/me/friends?") && graphQuery.contains("limit=10")
                && graphQuery.contains("offset=20"));

        serveGraph(400, "{\"error\":{\"message\":\"Invalid token\"}}");
        GTFacebookSocial.getFriends(activity, 0, 10, friends);
        nextScreen();
        // A 400 reply hands the Graph error's message to onFail.
        assertEquals("fail: Invalid token", friends.said);

        serveGraph(200, "{\"id\":\"1\",\"name\":\"An\"}");
        GTFacebookSocial.getProfile(activity, profile);
        nextScreen();
        // A profile without a picture fails, and the message names the missing field.
        assertTrue(profile.said, profile.said.startsWith("fail: ") && profile.said.contains("picture"));
    }

    @Test
    public void inviteFriendsSendsEachFilterAndHandsBackTheRecipients() {
        loggedIn(60_000);
        // ALL_FRIENDS sends no filter extra at all, hence null.
        String[] filters = {"APP_USERS", "APP_NON_USERS", null};
        SocialFriendType[] types = {SocialFriendType.APP_USERS, SocialFriendType.APP_NON_USERS, SocialFriendType.ALL_FRIENDS};
        for (int i = 0; i < types.length; i++) {
            Outcome<String[]> invite = new Outcome<>();
            GTFacebookSocial.inviteFriends(activity, "Play with me", types[i], invite);
            ArrayList<String> recipients = new ArrayList<>(List.of("f" + i, "g" + i));
            Intent screen = answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra("recipients", recipients));
            assertEquals("Play with me", screen.getStringExtra("message"));
            assertEquals(filters[i], screen.getStringExtra("filters"));
            assertArrayEquals(recipients.toArray(), invite.data);
        }
    }

    @Test
    public void sharePhotoNeedsABitmapBeforeLogin() {
        Outcome<Object> share = new Outcome<>();
        // A null bitmap fails at once, before any login or share screen starts.
        GTFacebookSocial.sharePhoto(activity, null, "caption", share);
        assertNull(nextScreen());
        assertEquals("fail: Your bitmap is null", share.said);

        GTFacebookSocial.sharePhoto(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "caption", share);
        answer(Activity.RESULT_OK, login("tok"));
        // An empty RESULT_OK answer still counts as success, and the caption reaches the share
        // screen.
        assertEquals("caption", answer(Activity.RESULT_OK, new Intent()).getStringExtra("caption"));
        assertEquals("success", share.said);
    }

    @Test
    public void customShareLinkAndFeedShareTheGivenLink() {
        loggedIn(60_000);
        Outcome<Object> share = new Outcome<>();
        GTFacebookSocial.customShareLink(activity, "https://game.test/x", share);
        assertEquals("https://game.test/x", answer(Activity.RESULT_OK, new Intent().putExtra("post_id", "p1")).getStringExtra("link"));
        // The post id from the share screen's result reaches the listener as a Sharer.Result.
        assertEquals("p1", ((com.facebook.share.Sharer.Result) share.data).getPostId());

        AccessToken.setCurrentAccessToken(null);
        Outcome<com.facebook.share.Sharer.Result> feed = new Outcome<>();
        // With the token cleared, the feed share still opens straight to the share screen,
        // carrying the link.
        GTFacebookSocial.shareFacebookFeed(activity, "https://game.test/y", "T", "https://game.test/y.png", "D", feed);
        Intent screen = answer(Activity.RESULT_CANCELED, new Intent().putExtra("error", "No network"));
        assertEquals("https://game.test/y", screen.getStringExtra("link"));
        // A cancelled result with an error extra counts as a failure, not a cancel.
        assertEquals("fail: No network", feed.said);
    }

    @Test
    public void loginReusesAnUnexpiredTokenAndAsksAgainOtherwise() {
        GTFacebookSocial facebook = (GTFacebookSocial) GTSocialManager.getModule(GTFacebookSocial.class);
        loggedIn(60_000);
        Outcome<java.util.HashMap<String, Object>> login = new Outcome<>();
        facebook.login(login);
        assertEquals("success", login.said);
        // An unexpired token succeeds without starting any screen.
        assertNull(nextScreen());

        loggedIn(-1);
        Outcome<SocialUserInfo> profile = new Outcome<>();
        GTFacebookSocial.getProfile(activity, profile);
        answer(Activity.RESULT_CANCELED, null);
        // A token expired by 1 ms forces the login screen, and cancelling it reaches the profile
        // listener as cancel.
        assertEquals("cancel", profile.said);

        loggedIn(60_000);
        SDKHelper.loginOut_sdk();
        facebook.login(login);
        // After loginOut_sdk, login opens the login screen even though a valid token was just set.
        assertEquals(com.facebook.login.LoginManager.ACTION_LOGIN, nextScreen().getAction());
    }
}
