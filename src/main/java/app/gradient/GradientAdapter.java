/*
 * Shows the presets from GradientPresets.getSimpleGradients() as oval gradient swatches in a
 * RecyclerView. Each tap is passed straight to a weakly held listener, which reads the item's
 * position from the tapped view's tag. Unlike ColorListAdapter, this adapter keeps no selection
 * state.
 */
package app.gradient;

import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class GradientAdapter extends RecyclerView.Adapter {
    /**
     * A weak reference does not keep the listener reachable on its own.
     */
    public final WeakReference<View.OnClickListener> listenerRef;
    public final ArrayList<GradientShaderFactory> gradients = GradientPresets.getSimpleGradients();

    public final class GradientViewHolder extends RecyclerView.ViewHolder {
        public final View gradientView;

        public GradientViewHolder(View itemView) {
            super(itemView);
            this.gradientView = itemView.findViewById(R.id.gradientView);
            this.gradientView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The tapped view is forwarded unchanged, so the listener gets the Integer tag
                    // set in onBindViewHolder.
                    GradientAdapter.this.listenerRef.get().onClick(v);
                }
            });
        }
    }

    public GradientAdapter(View.OnClickListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final int getItemCount() {
        return this.gradients.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GradientViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_gradient_view_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GradientViewHolder holder = (GradientViewHolder) viewHolder;
        ShaderSwatchDrawable shaderSwatchDrawable = new ShaderSwatchDrawable(this.gradients.get(position));
        // This replaces the RectShape that ShaderSwatchDrawable installs by default, so the
        // gradient fills an ellipse inscribed in the view's bounds.
        shaderSwatchDrawable.shapeDrawable.setShape(new OvalShape());
        View view = holder.gradientView;
        view.setBackgroundDrawable(shaderSwatchDrawable);
        // The tag is reset on every bind, so a recycled view always carries its current position.
        view.setTag(Integer.valueOf(position));
    }
}
