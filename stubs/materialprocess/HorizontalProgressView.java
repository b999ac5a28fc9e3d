// Stand-in for the horizontal gradient progress view of the "materialprocess" layout: only the members this app calls.
package materialprocess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float startProgress = 0f;
    private float endProgress = 100f;
    private float progress = 0f;
    private int startColor = Color.rgb(0xFF, 0x98, 0x00);
    private int endColor = Color.rgb(0xE6, 0x00, 0x23);

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.argb(0x33, 0x80, 0x80, 0x80));
    }

    public void setStartProgress(float value) {
        startProgress = value;
        invalidate();
    }

    public void setEndProgress(float value) {
        endProgress = value;
        invalidate();
    }

    public void setProgress(float value) {
        progress = value;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setStartColor(int color) {
        startColor = color;
        updateShader();
        invalidate();
    }

    public void setEndColor(int color) {
        endColor = color;
        updateShader();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    private void updateShader() {
        float left = getPaddingLeft();
        float right = Math.max(left + 1, getWidth() - getPaddingRight());
        barPaint.setShader(new LinearGradient(left, 0, right, 0, startColor, endColor, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float range = endProgress - startProgress;
        float fraction = range > 0 ? (progress - startProgress) / range : 0f;
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (fraction > 0f) {
            rect.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRoundRect(rect, radius, radius, barPaint);
        }
    }
}
