package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/**
 * Stand-in for the Facebook SDK's dialog base: a dialog is Facebook's screen, an intent started
 * for result under the dialog's request code.
 */
public abstract class FacebookDialogBase<RESULT> {
    private final Activity activity;
    private final int requestCode;

    protected FacebookDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        callbackManager.registerCallback(requestCode, callback, this::readResult);
    }

    protected abstract RESULT readResult(Intent data);

    protected void start(Intent screen) {
        activity.startActivityForResult(screen, requestCode);
    }
}
