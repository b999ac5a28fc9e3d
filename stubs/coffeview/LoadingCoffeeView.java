// Stand-in for the coffee-cup loading view of the "coffeview" layout: only the members this app calls.
package coffeview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LoadingCoffeeView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ValueAnimator animator;
    private float level;

    public LoadingCoffeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.rgb(0x8D, 0x5A, 0x3B));
        linePaint.setColor(Color.rgb(0x4E, 0x34, 0x2E));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void start() {
        if (isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                level = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animation so it does not outlive the view.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        linePaint.setStrokeWidth(size * 0.04f);

        float left = cx - size * 0.3f;
        float right = cx + size * 0.2f;
        float top = cy - size * 0.25f;
        float bottom = cy + size * 0.25f;

        // Coffee, rising from the bottom of the cup.
        float surface = bottom - (bottom - top) * level;
        rect.set(left, surface, right, bottom);
        canvas.drawRect(rect, fillPaint);

        // Cup body, handle and saucer.
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, linePaint);
        float r = size * 0.1f;
        rect.set(right - r, cy - r, right + r, cy + r);
        canvas.drawArc(rect, -90f, 180f, false, linePaint);
        canvas.drawLine(left - size * 0.1f, bottom + size * 0.08f, right + size * 0.1f, bottom + size * 0.08f, linePaint);
    }
}
