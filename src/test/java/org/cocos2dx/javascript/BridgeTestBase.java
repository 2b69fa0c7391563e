package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.MainActivity;
import vng.com.gtsdk.core.social.SocialListener;

/** Starts the app as the game does at boot: AppActivity created, SDK initialised, nobody logged in. */
public abstract class BridgeTestBase {
    protected AppActivity activity;

    @Before
    public void boot() {
        GTSDK.shared.close();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        SDKHelper.InitSdk();
        SDKHelper.loginOut_sdk();
        ShadowLog.clear();
    }

    /** The scripts handed to the JS bridge, oldest first. */
    protected static List<String> scripts() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The next screen started for a result, creating MainActivity first when it was started. */
    protected Intent nextScreen() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && MainActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            Robolectric.buildActivity(MainActivity.class, next).setup();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Answers the next screen as Facebook (or the system) would, through AppActivity. */
    protected Intent answer(int resultCode, Intent data) {
        Intent screen = nextScreen();
        shadowOf(activity).receiveResult(screen, resultCode, data);
        return screen;
    }

    /** Records what a SocialListener was told, as "success", "fail: message" or "cancel". */
    protected static class Outcome<T> implements SocialListener<T> {
        String said;
        T data;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            said = "success";
        }

        @Override
        public void onFail(String message) {
            said = "fail: " + message;
        }

        @Override
        public void onCancel() {
            said = "cancel";
        }
    }
}
