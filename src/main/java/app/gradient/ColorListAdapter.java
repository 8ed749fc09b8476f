/*
 * Shows the gradient presets from GradientPresets.getGradients() as labeled swatches and moves a
 * single selected mark between them. A tap on a swatch first goes to a weakly held outer listener.
 * It then clears the selected flag on the previously selected item, sets it on the tapped one and
 * rebinds every row, so the tapped card turns black and the old one goes transparent. The selected
 * position is a static field shared by all instances of this adapter, while the flags themselves
 * live on the GradientShaderFactory items.
 */
package app.gradient;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ColorListAdapter extends RecyclerView.Adapter {
    /**
     * -1 means nothing is selected. Because the field is static, the value outlives any one
     * adapter, and it is used as an index into items, so it must stay within the current list
     * size.
     */
    public static int selectedPosition = -1;
    public final WeakReference<View.OnClickListener> listenerRef;
    public final ArrayList<GradientShaderFactory> items = GradientPresets.getGradients();

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final View swatch;
        public final TextView label;
        public final CardView cardView;

        class SwatchClickListener implements View.OnClickListener {
            SwatchClickListener() {
            }

            @Override
            public final void onClick(View v) {
                // The outer listener runs before the selection changes. It receives the swatch
                // view, whose tag holds the position set in onBindViewHolder.
                ColorListAdapter.this.listenerRef.get().onClick(v);
                // Moving the mark from 2 to 5, for example: item 2's flag is cleared here, item
                // 5's flag is set below, and selectedPosition becomes 5.
                int unselectedPosition = ColorListAdapter.selectedPosition;
                if (unselectedPosition != -1) {
                    ColorListAdapter.this.items.get(unselectedPosition).selected = false;
                }
                // getBindingAdapterPosition gives -1 (NO_POSITION) while the holder is not bound
                // to a position.
                int clickedPosition = getBindingAdapterPosition();
                ColorListAdapter.selectedPosition = clickedPosition;
                // An unknown position marks nothing.
                if (clickedPosition != -1) {
                    ColorListAdapter.this.items.get(clickedPosition).selected = true;
                }
                // Every row is rebound because two rows change their look: the old selection's
                // card and the new one's.
                ColorListAdapter.this.notifyDataSetChanged();
            }
        }

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.label = (TextView) itemView.findViewById(R.id.text);
            this.swatch = itemView.findViewById(R.id.view);
            this.cardView = (CardView) itemView.findViewById(R.id.rootCard);
            this.swatch.setOnClickListener(new SwatchClickListener());
        }
    }

    public ColorListAdapter(View.OnClickListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        // Cards of selected items get opaque black. Other cards get a transparent background.
        int cardColor = Color.TRANSPARENT;
        // The swatch shader comes from a fresh GradientPresets.getGradients() lookup at this
        // position, while the label and the selected flag come from items.
        ShaderSwatchDrawable shaderSwatchDrawable = new ShaderSwatchDrawable(GradientPresets.getGradients().get(position));
        holder.label.setText(this.items.get(position).name);
        View swatch = holder.swatch;
        swatch.setBackgroundDrawable(shaderSwatchDrawable);
        // The click listeners read this tag as the item's position.
        swatch.setTag(Integer.valueOf(position));
        if (this.items.get(position).selected) {
            cardColor = Color.BLACK;
        }
        holder.cardView.setCardBackgroundColor(cardColor);
    }
}
