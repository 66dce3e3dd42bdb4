// Stand-in for the Crystal Range Seekbar library's two-thumb bar: a small view drawn with Paint, dragged by touch.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float minValue = 0f, maxValue = 100f, minStart = 0f, maxStart = 100f;
    private float rangeMin = 0f, rangeMax = 100f, selectedMin = 0f, selectedMax = 100f;
    private int dragging; // 0 none, 1 min thumb, 2 max thumb
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, which takes its values, colors and thumb images from its own XML
     * attributes, this stub passes the attributes only to View. The bar therefore always has a
     * 10dp thumb radius, a light gray track and blue thumbs.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10f * context.getResources().getDisplayMetrics().density;
    }

    public CrystalRangeSeekbar setMinValue(float value) {
        minValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float value) {
        maxValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        minStart = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        maxStart = value;
        return this;
    }

    public void apply() {
        rangeMin = Math.min(minValue, maxValue);
        rangeMax = Math.max(minValue, maxValue);
        selectedMin = clamp(minStart);
        selectedMax = Math.max(selectedMin, clamp(maxStart));
        notifyListener();
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyListener();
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
        canvas.drawRect(toX(selectedMin), cy - radius / 4, toX(selectedMax), cy + radius / 4, paint);
        canvas.drawCircle(toX(selectedMin), cy, radius, paint);
        canvas.drawCircle(toX(selectedMax), cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) ? 1 : 2;
                // Both thumbs at one spot: move whichever way the touch lies.
                if (selectedMin == selectedMax && value > selectedMax) {
                    dragging = 2;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(value);
                dragging = 0;
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float value) {
        if (dragging == 1) {
            selectedMin = Math.min(value, selectedMax);
        } else if (dragging == 2) {
            selectedMax = Math.max(value, selectedMin);
        } else {
            return;
        }
        notifyListener();
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.valueChanged(selectedMin, selectedMax);
        }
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
