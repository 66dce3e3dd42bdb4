// Stand-in for the Crystal Range Seekbar library's one-thumb bar: a small view drawn with Paint, dragged by touch.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CrystalSeekbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float minValue = 0f, maxValue = 100f;
    private float rangeMin = 0f, rangeMax = 100f, selected = 0f;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, this stub does not read its own XML attributes, so the thumb radius and
     * colors stay fixed.
     */
    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10f * context.getResources().getDisplayMetrics().density;
    }

    public CrystalSeekbar setMinValue(float value) {
        minValue = value;
        return this;
    }

    public CrystalSeekbar setMaxValue(float value) {
        maxValue = value;
        return this;
    }

    public void apply() {
        rangeMin = Math.min(minValue, maxValue);
        rangeMax = Math.max(minValue, maxValue);
        selected = clamp(selected);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(radius, cy - radius / 4, getWidth() - radius, cy + radius / 4, paint);
        paint.setColor(Color.rgb(63, 81, 181));
        canvas.drawCircle(toX(selected), cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            // Unlike the library's CrystalSeekbar, this stub has no change listener to report the
            // new value to. A drag only stores the value and redraws the thumb.
            selected = toValue(event.getX());
            invalidate();
        }
        return true;
    }

    private float clamp(float value) {
        return Math.max(rangeMin, Math.min(rangeMax, value));
    }

    private float toX(float value) {
        float span = rangeMax - rangeMin;
        float fraction = span == 0f ? 0f : (value - rangeMin) / span;
        return radius + fraction * (getWidth() - 2 * radius);
    }

    private float toValue(float x) {
        float track = getWidth() - 2 * radius;
        float fraction = track <= 0f ? 0f : (x - radius) / track;
        return clamp(rangeMin + fraction * (rangeMax - rangeMin));
    }
}
