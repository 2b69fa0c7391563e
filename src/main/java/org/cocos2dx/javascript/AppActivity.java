/*
 * Hosts the Cocos engine and relays Android callbacks to the SDK side. Creation initialises the
 * Facebook SDK and then SDKHelper. Activity results go to every registered social module, and
 * permission answers go to PermissionRequest.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

import vng.com.gtsdk.GTSocialManager;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.gtpaymentkit.listener.PaymentListener;

/** The game's activity: the engine runs in it, and SDKHelper answers the scripts through it. */
public class AppActivity extends Cocos2dxActivity {
    // Set by SDKHelper once the SDK is initialised.
    public LoginListener mLoginListener;
    public PaymentListener mPaymentListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before SDKHelper.init, so whatever that setup does finds the Facebook SDK already
        // initialised.
        FacebookSdk.sdkInitialize(getApplicationContext());
        SDKHelper.init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands login and share results to each registered module, in the order the modules were
        // registered.
        GTSocialManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
