/*
 * Shows a red error mark when `setStatus(ERROR)` is called and hides it again after `HIDE_DELAY`.
 * The shared `hide` runnable calls `setStatus(IDLE)`, and `onDraw` paints only while the status is
 * `ERROR`.
 */
package status;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a red round mark with an exclamation sign while the status is ERROR; it goes back to
 * IDLE (hidden) after HIDE_DELAY ms.
 */
public class StatusView extends View {
    public static final long HIDE_DELAY = 2000L;
    private StatusType status = StatusType.IDLE;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept in one field so `setStatus` can cancel the same pending runnable it posted.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public final void run() {
            setStatus(StatusType.IDLE);
        }
    };

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setColor(Color.RED);
        signPaint.setColor(Color.WHITE);
        signPaint.setStrokeCap(Paint.Cap.ROUND);
        setVisibility(INVISIBLE);
    }

    public final void setStatus(StatusType status) {
        this.status = status;
        // Cancelling first means a second `ERROR` restarts the 2 s countdown, and an earlier timer
        // cannot hide the mark early.
        removeCallbacks(hide);
        if (status == StatusType.ERROR) {
            setVisibility(VISIBLE);
            postDelayed(hide, HIDE_DELAY);
        } else {
            setVisibility(INVISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 32 dp; `resolveSize` still obeys exact or at-most specs. Example: at
        // density 2 the default is 64 px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (status != StatusType.ERROR) {
            return;
        }
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        // Example: a 64x64 view gives r 32, a stroke of 8, a line from y 16 to 36 and a dot at y
        // 48.
        float r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, markPaint);
        signPaint.setStrokeWidth(r / 4);
        canvas.drawLine(cx, cy - r / 2, cx, cy + r / 8, signPaint);
        canvas.drawPoint(cx, cy + r / 2, signPaint);
    }
}
