package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small working replacement for the Luban image compressor, which no registry here serves:
 * a picture larger than ignoreBy is decoded (sampled down when large) and written as a JPEG
 * into the app's cache folder.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String path;
        private int ignoreByKilobytes = 100;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int kilobytes) {
            this.ignoreByKilobytes = kilobytes;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** A path that fails the filter, or a small file, is handed on as it is. */
        public void launch() {
            // launch does its work on the calling thread and calls the listener before it returns,
            // unlike Luban, whose launch compresses on a background thread and posts the listener
            // calls to the main thread.
            listener.onStart();
            File source = new File(path);
            if ((filter != null && !filter.apply(path))
                    || (source.canRead() && source.length() <= ignoreByKilobytes * 1024L)) {
                listener.onSuccess(source);
                return;
            }
            try {
                listener.onSuccess(compress(source));
            } catch (IOException e) {
                listener.onError(e);
            }
        }

        private File compress(File source) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("cannot read a picture from " + source);
            }
            File target = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            }
            return target;
        }
    }
}
