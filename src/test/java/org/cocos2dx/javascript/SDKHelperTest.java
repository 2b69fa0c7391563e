/*
 * Tests SDKHelper's static bridge calls and ZaloSocial's calls against the activity that
 * BridgeTestBase starts. Each test checks what the calls answer: the JavaScript lines in
 * scripts(), the lines logs() gathers under a tag, toasts and started intents. Calls within a test
 * build on one another, since a login leaves UserInfo.currentUser() set for the later recharge,
 * reward, auto-login and Zalo calls. So an index into scripts() counts every script sent earlier
 * in the same test. The activity's login and payment listeners are called directly to play the
 * SDK's later answers.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vng.com.gtsdk.core.model.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest extends BridgeTestBase {

    @Test
    public void startedActivityIsHeldAndInitCompletesWithBothListeners() {
        // The activity started by the base must already be what GetAppActivity returns, before
        // InitSdk has run.
        assertSame(activity, SDKHelper.GetAppActivity());
        SDKHelper.InitSdk();
        assertEquals("window.initSDKComplete();", scripts().get(0));
        assertNotNull(activity.mLoginListener);
        assertNotNull(activity.mPaymentListener);
    }

    @Test
    public void initWithFacebookAppIdUnlikeTheManifestsExitsGame() {
        // Edits the meta-data in Robolectric's package record for this app, so the Facebook app id
        // seen at init no longer matches. InitSdk is then expected to send exitGame as its first
        // script instead of initSDKComplete.
        Bundle metaData = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        metaData.putString("com.facebook.sdk.ApplicationId", "another app");
        SDKHelper.InitSdk();
        assertEquals("window.exitGame();", scripts().get(0));
    }

    @Test
    public void loginJobsHandTheUserToJsEscaped() {
        SDKHelper.Login_sdk();
        UserInfo user = UserInfo.currentUser();
        // A plain login sends the new user's id, then session, then the type guest, as three
        // quoted arguments.
        assertEquals(String.format("window.login_fromSDK(\"%s\",\"%s\",\"guest\");", user.userId, user.sessionId),
                scripts().get(0));
        SDKHelper.DirectLogin_sdk();
        // Direct login sends the same call with "3" as its last argument.
        assertTrue(scripts().get(1).endsWith(",\"3\");"));
        // A quote, a newline and a backslash in the user's fields must reach JS escaped, or the
        // script string would break: a"b becomes a\"b, the newline becomes \n and e\ becomes e\\.
        activity.mLoginListener.onSuccess(new UserInfo("a\"b", "c\nd", "e\\"));
        assertEquals("window.login_fromSDK(\"a\\\"b\",\"c\\nd\",\"e\\\\\");", scripts().get(2));
    }

    @Test
    public void autoLoginAnswersTheKeptUserUntilLogout() {
        SDKHelper.AutoLogin_sdk();
        // Before any login there is no kept user, so auto-login fails with this message as script
        // 0.
        assertEquals("window.sdkLoginFail(\"no user to log in again\");", scripts().get(0));
        SDKHelper.Login_sdk();
        SDKHelper.AutoLogin_sdk();
        // Once logged in, auto-login repeats the login script at index 1 exactly, as index 2.
        assertEquals(scripts().get(1), scripts().get(2));
        SDKHelper.loginOut_sdk();
        // Logout clears the current user, so the next auto-login fails again at index 3.
        assertNull(UserInfo.currentUser());
        SDKHelper.AutoLogin_sdk();
        assertTrue(scripts().get(3).startsWith("window.sdkLoginFail("));
    }

    @Test
    public void rechargeReachesPayAndReportsEachAnswer() {
        SDKHelper.Login_sdk();
        String userId = UserInfo.currentUser().userId;
        // The arguments are order id, extra, amount, role, server, item id and item name, as the
        // logged pay line maps them.
        SDKHelper.recharge_xy("order1", "extra", "9.5", "role1", "server1", "gem1", "Gems");
        assertEquals("pay order order1: item gem1 (Gems), amount 9.5, user " + userId
                + ", role role1, server server1, extra extra", logs("GTPaymentManager").get(0));
        // Script 0 is the login. Script 1 is the failure that the payment manager reports because
        // billing is not available in this run.
        assertEquals("window.rechargeFail(\"item gem1 was not paid: billing is not available\");", scripts().get(1));
        // Calling the stored payment listener plays later SDK answers: success and cancel become
        // scripts 2 and 3.
        activity.mPaymentListener.onSuccess();
        activity.mPaymentListener.onCancel();
        assertEquals(List.of("window.rechargeSuccess();", "window.rechargeFail(\"payment canceled\");"),
                scripts().subList(2, 4));
    }

    @Test
    public void rechargeWithBadAmountOrNoUserShowsToastAndPaysNothing() {
        // With no user logged in, recharge shows a toast starting with "Error: ", even though the
        // amount parses.
        SDKHelper.recharge_xy("order1", "", "9", "role1", "server1", "gem1", "Gems");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        SDKHelper.Login_sdk();
        SDKHelper.recharge_xy("order1", "", "nine", "role1", "server1", "gem1", "Gems");
        // Once logged in, the amount "nine" fails to parse, and the toast shows the
        // NumberFormatException message after "Error: ".
        assertEquals("Error: For input string: \"nine\"", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        // Neither failure reaches the payment manager, so nothing is logged under its tag.
        assertTrue(logs("GTPaymentManager").isEmpty());
    }

    @Test
    public void rewardAnswersAreLogged() {
        SDKHelper.Login_sdk();
        SDKHelper.checkReward();
        SDKHelper.verifyReward("server1", "role1", "", "trans1");
        List<String> log = logs("SDKHelper");
        // Both reward answers are checked by membership, not by position in the SDKHelper log.
        assertTrue(log.contains("CheckHasRewardListener no"));
        assertTrue(log.contains("verifyRewared onFinishFailNonRetrytransaction trans1 has no reward"));
    }

    @Test
    public void sendEventLogHandsTheSevenFieldsToAnalytics() {
        SDKHelper.sendEventLog("levelUp", "s1", "Server 1", "Hero", "r1", "100", "2", "30");
        // Analytics logs the event as its name, a space, then the fields. The fields are checked
        // by containment, so this test fixes no order for them.
        String event = logs("GTAnalytics").get(0);
        assertTrue(event.startsWith("levelUp "));
        for (String field : new String[]{"userinfo_serverID=s1", "userinfo_serverName=Server 1",
                "userinfo_gameRoleName=Hero", "userinfo_gameRoleID=r1", "userinfo_gameRoleBalance=100",
                "userinfo_vipLevel=2", "userinfo_gameRoleLevel=30"}) {
            assertTrue(field, event.contains(field));
        }
        // SDKHelper itself logs exactly one line for the event: its name after the prefix.
        assertEquals(List.of("sendEventLog:levelUp"), logs("SDKHelper"));
    }

    @Test
    public void openAppStorePrefersTheMarketThenTheStorePage() {
        String market = "market://details?id=" + activity.getPackageName();
        String page = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        SDKHelper.openAppStore();
        // With no handler for either URI, nothing starts and SDKHelper logs this message.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("You don't have an app market installed, not even a browser!"), logs("SDKHelper"));

        // With a handler for the web page alone, openAppStore opens the page. Once the market URI
        // also has a handler, the market is chosen.
        handle(page);
        SDKHelper.openAppStore();
        assertEquals(Uri.parse(page), shadowOf(activity).getNextStartedActivity().getData());
        handle(market);
        SDKHelper.openAppStore();
        assertEquals(Uri.parse(market), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Registers a made-up activity for ACTION_VIEW on exactly this URI with Robolectric's package
     * manager, so intent resolution finds a handler for it.
     */
    private void handle(String uri) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "store";
        handler.activityInfo.name = "store.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
    }

    @Test
    public void smallBridgeCallsAnswerAndLog() {
        Locale before = Locale.getDefault();
        // The default locale is changed for this check and restored in finally, so later code
        // keeps its locale even if the assert fails; vi and VN come back joined as vi_VN.
        Locale.setDefault(new Locale("vi", "VN"));
        try {
            assertEquals("vi_VN", SDKHelper.getPreferredLanguage());
        } finally {
            Locale.setDefault(before);
        }
        assertEquals("", SDKHelper.getStartupData());
        assertEquals("", SDKHelper.openUserCenter());
        // Submitting user info must log nothing under SDKHelper, since the exact list below holds
        // only reportException's three lines.
        SDKHelper.doSubmitUserInfo("loginSuccess", "r", "n", "1", "z", "zn", "0", "p", "0", "", "", "u", "un", "", "", "", "", "");
        SDKHelper.reportException(1, "main.js:3", "boom", "at f");
        // reportException logs the message, the location and the traceback in that order; the
        // leading int does not appear.
        assertEquals(List.of("reportException msg:boom", "reportException location:main.js:3",
                "reportException traceback:at f"), logs("SDKHelper"));
    }

    @Test
    public void zaloCallsAnswerFromTheirInputAndShareToZaloTellsJs() {
        // This getProfile runs before any login and is expected to log "not logged in".
        ZaloSocial.getProfile();
        SDKHelper.Login_sdk();
        ZaloSocial.getProfile();
        ZaloSocial.getFriends();
        ZaloSocial.inviteFriends();
        new ZaloSocial().inviteFriendUI_click();
        new ZaloSocial().sendMessage_click();
        new ZaloSocial().sendMessageWithUI_click();
        ZaloSocial.shareFeed("https://game.test/z");
        SDKHelper.shareToZalo("T", "M", "https://game.test/z", "https://game.test/z.png");
        // removeIf works on a copy and leaves the base's list untouched; only the ZaloSocial lines
        // are kept, in the order they were logged.
        List<String> zalo = new ArrayList<>(logs("SDKHelper"));
        zalo.removeIf(line -> !line.startsWith("ZaloSocial"));
        String id = UserInfo.currentUser().userId;
        assertEquals(List.of("ZaloSocialget profile failednot logged in",
                "ZaloSocialgetProfile successUserID: " + id + "\nName: guest " + id + "\nimage: ",
                "ZaloSocialget friends success,0", "ZaloSocialinvite friend success,1", "ZaloSocialinvite success",
                "ZaloSocialsend message success1", "ZaloSocialsend message with ui success0",
                "ZaloSocialshare feed success19", "ZaloSocialshare feed success23"), zalo);
        // shareToZalo is expected to tell JS of its success as the second script sent in this
        // test.
        assertEquals("window.shareSuccess();", scripts().get(1));
    }
}
