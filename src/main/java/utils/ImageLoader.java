package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image from "assets://<path in assets>", "drawable://<resource id>" or a file path. A
 * null path or an image that cannot be read leaves the view as it is.
 */
public final class ImageLoader {

    public static void load(Context context, ImageView imageView, String path) {
        if (path == null) {
            return;
        }
        if (path.startsWith("drawable://")) {
            imageView.setImageResource(Integer.parseInt(path.substring("drawable://".length())));
            return;
        }
        Bitmap bitmap = null;
        if (path.startsWith("assets://")) {
            try (InputStream in = context.getAssets().open(path.substring("assets://".length()))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            bitmap = BitmapFactory.decodeFile(path);
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
