package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

/**
 * Stand-in for the Facebook SDK's share dialog: the share screen carries the link, or the photo's
 * caption; a RESULT_OK answer carries the post id.
 */
public class ShareDialog extends FacebookDialogBase<Sharer.Result> {
    public static final String ACTION_SHARE = "com.facebook.SHARE";
    public static final int REQUEST_CODE = 0xFB02;

    public enum Mode {
        AUTOMATIC
    }

    public ShareDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    /** The stand-in's share screen shows links and photos. */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class || contentType == SharePhotoContent.class;
    }

    public void show(ShareLinkContent content) {
        show(content, Mode.AUTOMATIC);
    }

    public void show(ShareLinkContent content, Mode mode) {
        start(new Intent(ACTION_SHARE).putExtra("link", String.valueOf(content.getContentUrl())));
    }

    public void show(SharePhotoContent content, Mode mode) {
        start(new Intent(ACTION_SHARE).putExtra("caption", content.getPhotos().get(0).getCaption()));
    }

    @Override
    protected Sharer.Result readResult(Intent data) {
        return new Sharer.Result(data.getStringExtra("post_id"));
    }
}
