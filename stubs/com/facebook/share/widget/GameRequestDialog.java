package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's game request dialog: the screen carries the message and the
 * filter's name; a RESULT_OK answer carries the recipients' ids.
 */
public class GameRequestDialog extends FacebookDialogBase<GameRequestDialog.Result> {
    public static final String ACTION_GAME_REQUEST = "com.facebook.GAME_REQUEST";
    public static final int REQUEST_CODE = 0xFB03;

    public GameRequestDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    public void show(GameRequestContent content) {
        Intent screen = new Intent(ACTION_GAME_REQUEST).putExtra("message", content.getMessage());
        if (content.getFilters() != null) {
            screen.putExtra("filters", content.getFilters().name());
        }
        start(screen);
    }

    @Override
    protected Result readResult(Intent data) {
        ArrayList<String> recipients = data.getStringArrayListExtra("recipients");
        return new Result(recipients == null ? new ArrayList<>() : recipients);
    }

    /**
     * Carries only the recipients; the SDK's result also gives the request id.
     */
    public static class Result {
        private final List<String> requestRecipients;

        public Result(List<String> requestRecipients) {
            this.requestRecipients = requestRecipients;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }
}
