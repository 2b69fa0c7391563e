/*
 * Checks SDKHelper's picture handling under Robolectric. imageToBase64 sends a JPEG copy of a
 * large picture to the scripts but sends a GIF's bytes unchanged. SaveImageToLocal saves at once
 * when storage permission is held, asks for it otherwise and saves after the grant, telling the
 * scripts success or fail.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PicturesTest.ShadowImagesMedia.class)
public class PicturesTest extends BridgeTestBase {
    /**
     * Robolectric's legacy graphics can't decode a file through ImageDecoder on SDK 35 (native
     * graphics has no Linux Arm library), so insertImage(path) decodes with BitmapFactory and
     * goes on to the framework's insertImage(bitmap).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowImagesMedia {
        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String title, String description) {
            return MediaStore.Images.Media.insertImage(resolver, BitmapFactory.decodeFile(path), title, description);
        }
    }

    /** A media store that can't take a picture: insert answers null. */
    public static class FullMediaStore extends ContentProvider {
        /**
         * Only insert matters to these tests; the other members are stubs.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * A null Uri from insert is what makes the save report fail.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Script prefix for every picture sent, the GIF included.
     */
    private static final String BASE64_CALL = "window.imageToBase64FromSDK(\"data:image/jpg;base64,";
    private static final String SAVED = "window.onJSEvent(\"onSaveImage\",\"success\");";

    /**
     * Writes 600×600 seeded random pixels as PNG. Noise barely compresses, so the file tops 100
     * KB, and the fixed seed keeps it the same on each run.
     */
    private File picture(String name) throws Exception {
        int[] noise = new int[600 * 600];
        Random random = new Random(1);
        for (int i = 0; i < noise.length; i++) {
            // 0xFF000000 makes each pixel opaque; the low 24 bits are a random colour.
            noise[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(noise, 600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Strips the prefix and the closing three characters "); and decodes the rest.
     */
    private static byte[] sentPicture(String script) {
        assertTrue(script, script.startsWith(BASE64_CALL) && script.endsWith("\");"));
        return Base64.decode(script.substring(BASE64_CALL.length(), script.length() - 3), Base64.DEFAULT);
    }

    @Test
    public void imageToBase64SendsTheCompressedPictureAndAGifAsItIs() throws Exception {
        File png = picture("big.png");
        assertTrue(png.length() > 100 * 1024);
        SDKHelper.imageToBase64(png.getPath());
        // The compressed copy lands in the cache directory as the only .jpg there.
        File[] compressed = activity.getCacheDir().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, compressed.length);
        assertArrayEquals(Files.readAllBytes(compressed[0].toPath()), sentPicture(scripts().get(0)));

        // Only the name makes this a GIF; its bytes are PNG like the first file, so sending it
        // uncompressed rests on the extension.
        File gif = picture("big.gif");
        SDKHelper.imageToBase64(gif.getPath());
        assertArrayEquals(Files.readAllBytes(gif.toPath()), sentPicture(scripts().get(1)));
    }

    @Test
    public void saveImageToLocalSavesWithThePermissionAndAsksWithoutIt() throws Exception {
        String path = picture("shot.png").getPath();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SDKHelper.SaveImageToLocal(path);
        // With the permission granted, no request is made and the save reports success.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of(SAVED), scripts());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SDKHelper.SaveImageToLocal(path);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // There is still only the first script, because nothing is saved until the grant.
        assertEquals(1, scripts().size());
        // Request code 0 works because PermissionRequest looks only at the permission and its
        // grant, and the grant runs the save.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The second success comes from the grant alone, with no new SaveImageToLocal call.
        assertEquals(List.of(SAVED, SAVED), scripts());
    }

    @Test
    public void saveImageToLocalReportsAFailedInsert() throws Exception {
        // Replaces the media store for this test with one whose insert fails.
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SDKHelper.SaveImageToLocal(picture("shot.png").getPath());
        assertEquals(List.of("window.onJSEvent(\"onSaveImage\",\"fail\");"), scripts());
    }
}
