/*
 * Drawable that wraps a ShapeDrawable, a rectangle unless a caller swaps the shape, painted by the
 * given ShaderFactory. Most Drawable calls are forwarded to that inner drawable, including bounds,
 * state, alpha, filters, visibility and drawing. The wrapper registers as the inner drawable's
 * callback, so the inner drawable's invalidate and schedule requests come back here and are passed
 * to whatever host holds the wrapper. The inner drawable is public so callers can change its
 * shape, as GradientAdapter does with an oval.
 */
package app.gradient;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public final class ShaderSwatchDrawable extends Drawable implements Drawable.Callback {
    public final ShapeDrawable shapeDrawable = new ShapeDrawable();

    public ShaderSwatchDrawable(ShapeDrawable.ShaderFactory shaderFactory) {
        this.shapeDrawable.setShape(new RectShape());
        // The ShapeDrawable asks the factory for a new shader whenever its bounds change, so the
        // gradient always spans the current size.
        this.shapeDrawable.setShaderFactory(shaderFactory);
        // The inner drawable's redraw requests come back here and go on to this wrapper's host.
        this.shapeDrawable.setCallback(this);
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        // This must call super.invalidateSelf: this class's own invalidateSelf goes to the inner
        // drawable, which would call back here and loop forever.
        super.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        // super is required for the same reason as in invalidateDrawable: scheduleSelf is
        // overridden to go to the inner drawable.
        super.scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        // super is required because unscheduleSelf is overridden to go back to the inner drawable.
        super.unscheduleSelf(what);
    }

    @Override
    public final int getChangingConfigurations() {
        return this.shapeDrawable.getChangingConfigurations();
    }

    @Override
    public final void setChangingConfigurations(int configs) {
        this.shapeDrawable.setChangingConfigurations(configs);
    }

    @Override
    public final Drawable.ConstantState getConstantState() {
        // Copies made from this state are plain ShapeDrawables, not wrappers.
        return this.shapeDrawable.getConstantState();
    }

    @Override
    public final Drawable getCurrent() {
        // Callers asking for the current drawable get the inner ShapeDrawable itself.
        return this.shapeDrawable;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.shapeDrawable.getIntrinsicHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.shapeDrawable.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return this.shapeDrawable.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return this.shapeDrawable.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return this.shapeDrawable.getOpacity();
    }

    @Override
    public final Region getTransparentRegion() {
        return this.shapeDrawable.getTransparentRegion();
    }

    @Override
    public final Drawable mutate() {
        // This returns the inner drawable, not this wrapper.
        return this.shapeDrawable.mutate();
    }

    @Override
    public final Drawable.Callback getCallback() {
        // The host set on this wrapper; the inner drawable's callback is the wrapper itself.
        return super.getCallback();
    }

    @Override
    public final int[] getState() {
        return this.shapeDrawable.getState();
    }

    @Override
    public final boolean isStateful() {
        return this.shapeDrawable.isStateful();
    }

    @Override
    public final void clearColorFilter() {
        this.shapeDrawable.clearColorFilter();
    }

    @Override
    public final void invalidateSelf() {
        // The call goes through the inner drawable, whose callback is this wrapper, and ends in
        // invalidateDrawable and super.invalidateSelf, which reaches the host.
        this.shapeDrawable.invalidateSelf();
    }

    @Override
    public final void scheduleSelf(Runnable what, long when) {
        // The request comes back through scheduleDrawable to the host, just as invalidateSelf
        // does.
        this.shapeDrawable.scheduleSelf(what, when);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.shapeDrawable.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(int color, PorterDuff.Mode mode) {
        this.shapeDrawable.setColorFilter(color, mode);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.shapeDrawable.setColorFilter(colorFilter);
    }

    @Override
    public final void unscheduleSelf(Runnable what) {
        this.shapeDrawable.unscheduleSelf(what);
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        // Bounds are stored only on the inner drawable; super is not called, so the wrapper's own
        // getBounds is not updated.
        this.shapeDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public final void setBounds(Rect bounds) {
        this.shapeDrawable.setBounds(bounds);
    }

    @Override
    public final boolean setState(int[] stateSet) {
        return this.shapeDrawable.setState(stateSet);
    }

    @Override
    public final boolean getPadding(Rect padding) {
        return this.shapeDrawable.getPadding(padding);
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        return this.shapeDrawable.setVisible(visible, restart);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Drawing uses the inner drawable's bounds and its shader, which is resized to those
        // bounds.
        this.shapeDrawable.draw(canvas);
    }

    @Override
    public final void jumpToCurrentState() {
        this.shapeDrawable.jumpToCurrentState();
    }

    @Override
    public final void setFilterBitmap(boolean filter) {
        this.shapeDrawable.setFilterBitmap(filter);
    }
}
