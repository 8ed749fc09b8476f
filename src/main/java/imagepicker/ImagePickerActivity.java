package imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;

import imagesource.ImageSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the gallery or the camera, then crops and scales the returned picture, writes it to the
 * cache folder and answers with RESULT_OK and its file: Uri. A cancelled or unreadable pick
 * answers RESULT_CANCELED.
 */
public class ImagePickerActivity extends Activity {
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_SQUARE = "square";
    public static final String EXTRA_MAX_WIDTH = "maxWidth";
    public static final String EXTRA_MAX_HEIGHT = "maxHeight";
    public static final String EXTRA_IMAGES_ONLY = "imagesOnly";
    public static final int PICK_REQUEST = 1;
    /** Where the camera writes its photo; null for the gallery. */
    public File cameraFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("cameraFile");
            cameraFile = path == null ? null : new File(path);
            return;
        }
        Intent pick;
        if (ImageSource.CAMERA.name().equals(getIntent().getStringExtra(EXTRA_SOURCE))) {
            cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            // The camera app gets a file: Uri, which the default policy would refuse to send.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        } else if (getIntent().getBooleanExtra(EXTRA_IMAGES_ONLY, false)) {
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        } else {
            pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(pick, PICK_REQUEST);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = resultCode == RESULT_OK ? readPicked(data) : null;
        setResult(RESULT_CANCELED);
        if (bitmap != null) {
            Intent in = getIntent();
            bitmap = cropAndScale(bitmap, in.getBooleanExtra(EXTRA_SQUARE, false),
                    in.getIntExtra(EXTRA_MAX_WIDTH, 0), in.getIntExtra(EXTRA_MAX_HEIGHT, 0));
            // PNG keeps transparency (stickers), other pictures are stored as JPEG.
            boolean png = bitmap.hasAlpha();
            File out = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, os);
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /** The camera's photo (or its "data" thumbnail when no file was written), or the gallery's pick. */
    public final Bitmap readPicked(Intent data) {
        if (cameraFile != null) {
            if (cameraFile.length() > 0) {
                return BitmapFactory.decodeFile(cameraFile.getPath());
            }
            return data == null ? null : (Bitmap) data.getParcelableExtra("data");
        }
        if (data == null || data.getData() == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Crops to the centred square when asked, then scales down, keeping the aspect, to fit
     * maxWidth x maxHeight (0 is no limit on that side). Smaller pictures are not enlarged.
     */
    public static Bitmap cropAndScale(Bitmap bitmap, boolean square, int maxWidth, int maxHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (square && w != h) {
            int side = Math.min(w, h);
            bitmap = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
            w = side;
            h = side;
        }
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, (float) maxWidth / w);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, (float) maxHeight / h);
        }
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        return bitmap;
    }
}
