/*
 * `onCreateView` lists and sorts the folder's file names, sizes a parallel thumbnail cache to
 * match, and returns a three-column grid backed by `ThumbnailAdapter`. `assetPath` maps a grid
 * position to a name, and both the adapter and the click handler use it. Bitmaps are decoded
 * lazily in `getView` and kept in the cache. The host activity must implement
 * `OnThumbnailSelectedListener`, because `onItemClick` casts it.
 */
package thumbnails;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * A grid of the images in one asset folder. A tap calls the activity's onThumbnailSelected with
 * the image's path relative to assets/. In sticker mode position 0 is an extra first item (path
 * null) that the activity uses to open the image picker, and the images follow it.
 */
public class ThumbnailPicker extends Fragment implements AdapterView.OnItemClickListener {
    public final String folder;
    public final boolean stickerMode;
    public String[] names = new String[0];
    /**
     * Indexed like `names`; a null slot means not yet decoded.
     */
    public Bitmap[] thumbnails = new Bitmap[0];

    public interface OnThumbnailSelectedListener {
        void onThumbnailSelected(String assetPath, int position);
    }

    public ThumbnailPicker(String folder, boolean stickerMode) {
        this.folder = folder;
        this.stickerMode = stickerMode;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        try {
            names = context.getAssets().list(folder);
            // Sorting gives a stable alphabetical order, which the position-to-name mapping relies
            // on.
            Arrays.sort(names);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The cache is rebuilt each time the view is created, so earlier bitmaps are dropped.
        thumbnails = new Bitmap[names.length];
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        grid.setAdapter(new ThumbnailAdapter());
        grid.setOnItemClickListener(this);
        return grid;
    }

    /** The asset path shown at a grid position; null for the sticker mode's first item. */
    public final String assetPath(int position) {
        // Example: in sticker mode, position 3 maps to `names[2]`, giving "folder/" plus that
        // name.
        int index = stickerMode ? position - 1 : position;
        return index < 0 ? null : folder + "/" + names[index];
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((OnThumbnailSelectedListener) getActivity()).onThumbnailSelected(assetPath(position), position);
    }

    public final class ThumbnailAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            // Sticker mode adds one item for the extra first cell.
            return names.length + (stickerMode ? 1 : 0);
        }

        @Override
        public final Object getItem(int position) {
            return assetPath(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            // A recycled `ImageView` is reused; otherwise a new one is made.
            ImageView imageView = view instanceof ImageView ? (ImageView) view : new ImageView(parent.getContext());
            // Rows are a third of the screen width. Example: 1080 px gives 360 px rows with 22 px
            // padding.
            int side = parent.getResources().getDisplayMetrics().widthPixels / 3;
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(side / 16, side / 16, side / 16, side / 16);
            String path = assetPath(position);
            if (path == null) {
                // The extra first item shows the platform's gallery icon instead of an asset.
                imageView.setImageResource(android.R.drawable.ic_menu_gallery);
                return imageView;
            }
            int index = stickerMode ? position - 1 : position;
            // Each image is decoded once; if `decodeStream` returns null the slot stays empty, so
            // decoding is tried again on the next `getView`.
            if (thumbnails[index] == null) {
                try (InputStream in = parent.getContext().getAssets().open(path)) {
                    thumbnails[index] = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            imageView.setImageBitmap(thumbnails[index]);
            return imageView;
        }
    }
}
