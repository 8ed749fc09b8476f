/*
 * Feeds a list of text lines to a list view, one poetry_item row per line. Each row's tvContent
 * shows the line, and poetry rows get the line-break swap.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import java.util.ArrayList;

/**
 * Rows of poetry (contentType 0) or quotes. getItem returns the line as stored; poetry rows show
 * each U+06D4 as a line break.
 */
public final class PoetryAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * The caller's list is kept, not copied, so later edits to it appear once the view is told the
     * data changed.
     */
    public final ArrayList<String> items;
    /**
     * Only 0 turns on the swap; any other value shows the line unchanged.
     */
    public final int contentType;

    public PoetryAdapter(Context context, ArrayList<String> items, int contentType) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.contentType = contentType;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids move when lines are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A null view means there is no row to recycle. A new row is inflated without attaching
        // it, because the list view attaches it itself.
        if (view == null) {
            view = inflater.inflate(R.layout.poetry_item, parent, false);
        }
        String line = items.get(position);
        ((TextView) view.findViewById(R.id.tvContent)).setText(contentType == 0 ? line.replace("\u06d4", "\n") : line);
        return view;
    }
}
