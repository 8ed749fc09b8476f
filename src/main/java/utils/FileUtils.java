package utils;

import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

public final class FileUtils {

    /**
     * The folder under the public Pictures directory where the editor saves its pictures and My
     * Work lists them. It is created when missing.
     */
    public static String getDirectory(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * The Scale cycle, indexed by ImageView.ScaleType ordinal: 1 moves to CENTER_CROP, 2 to FIT_XY,
     * 3 to FIT_CENTER, 0 keeps the type.
     */
    public static final class ScaleTypeOrder {
        public static final int[] positions = new int[ImageView.ScaleType.values().length];

        static {
            positions[ImageView.ScaleType.FIT_CENTER.ordinal()] = 1;
            positions[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
            positions[ImageView.ScaleType.FIT_XY.ordinal()] = 3;
        }
    }
}
