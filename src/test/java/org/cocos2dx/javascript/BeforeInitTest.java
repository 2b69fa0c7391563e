/*
 * Checks that a Facebook call made before any SDK initialisation is turned away. The listener
 * hears nothing, and the GTSDK log holds only the not-registered line.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vng.com.gtsdk.gtfacebookkit.social.GTFacebookSocial;

/** Its own Robolectric sandbox (another instrumentation config), so GTSDK.INIT never ran in it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "vng.com.gtsdk")
public class BeforeInitTest {
    @Test
    public void facebookCallBeforeInitReachesDoNotSupportModuleAndNoCallback() {
        // A plain Activity is used, since AppActivity's onCreate would run the Facebook and
        // SDKHelper setup.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeTestBase.Outcome<Object> share = new BridgeTestBase.Outcome<>();
        GTFacebookSocial.customShareLink(activity, "https://game.test", share);
        // Null here means none of the three listener methods ran.
        assertNull(share.said);
        assertEquals(List.of("GTFacebookSocial is not registered, call GTSDK.INIT first"), BridgeTestBase.logs("GTSDK"));
    }
}
