package vng.com.gtsdk;

import android.app.Activity;
import android.util.Log;

import vng.com.gtsdk.core.model.PaymentInfo;
import vng.com.gtsdk.core.model.RewardInfo;
import vng.com.gtsdk.gtpaymentkit.listener.CheckHasRewardListener;
import vng.com.gtsdk.gtpaymentkit.listener.PaymentListener;
import vng.com.gtsdk.gtpaymentkit.listener.VerifyRewardListener;

/**
 * Stand-in for the SDK's billing service, which can't be reached here: it answers unpaid. No
 * order is paid, no reward is held, and no reward is verified.
 */
public class GTPaymentManager {
    private static final String TAG = "GTPaymentManager";

    public static void pay(Activity activity, PaymentInfo info, PaymentListener listener) {
        Log.i(TAG, "pay order " + info.getAppTransID() + ": item " + info.getItemID() + " (" + info.getItemDisplayName()
                + "), amount " + info.getAmount() + ", user " + info.getUserID() + ", role " + info.getRoleID()
                + ", server " + info.getServerID() + ", extra " + info.getAddInfo());
        listener.onFail("item " + info.getItemID() + " was not paid: billing is not available");
    }

    public static void checkItemReward(CheckHasRewardListener listener) {
        listener.onSuccess(false);
    }

    public static void verifyRewared(RewardInfo info, VerifyRewardListener listener) {
        listener.onFinishFailNonRetry("transaction " + info.getAppTransID() + " has no reward");
    }
}
