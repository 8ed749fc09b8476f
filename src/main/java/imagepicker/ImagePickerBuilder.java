package imagepicker;

import android.app.Activity;
import android.content.Intent;

import imagesource.ImageSource;

/**
 * Options of one image pick. start() opens ImagePickerActivity, which answers the calling
 * activity's onActivityResult (request REQUEST_CODE) with RESULT_OK and a file: Uri of the picture,
 * or RESULT_CANCELED.
 */
public final class ImagePickerBuilder {
    public static final int REQUEST_CODE = 300;
    public final Activity activity;
    public ImageSource source = ImageSource.GALLERY;
    public boolean crop;
    /** Crop to the centred square; otherwise the whole image is kept. */
    public boolean square;
    /** Limits of the result in pixels; 0 means no limit. */
    public int maxWidth;
    public int maxHeight;
    public boolean packFilterEnable;
    /** Set by configure(): the gallery offers image types only. */
    public boolean imagesOnly;

    public ImagePickerBuilder(Activity activity) {
        this.activity = activity;
    }

    public final void cropSquare() {
        crop = true;
        square = true;
    }

    /** Crop over the whole image (free aspect). */
    public final void prepareCrop() {
        square = false;
    }

    public final void configure() {
        imagesOnly = packFilterEnable;
    }

    public final void start() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_SOURCE, source.name());
        intent.putExtra(ImagePickerActivity.EXTRA_SQUARE, crop && square);
        intent.putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, maxWidth);
        intent.putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, maxHeight);
        intent.putExtra(ImagePickerActivity.EXTRA_IMAGES_ONLY, imagesOnly);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
