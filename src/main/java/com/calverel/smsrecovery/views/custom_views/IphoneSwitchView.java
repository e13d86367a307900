/*
 * A two-state switch is drawn from checked and toggles on click. The view registers itself as its
 * own click listener, so calling setOnClickListener on it from outside replaces the toggling.
 * Every state change goes through setChecked, which redraws.
 */
package com.calverel.smsrecovery.views.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb. A click toggles it and reports the
 * new state to the listener; setChecked changes the state without calling the listener.
 */
public class IphoneSwitchView extends View implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    public boolean checked = false;
    public OnCheckedChangeListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public IphoneSwitchView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public IphoneSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state flips before the listener runs, so the listener gets the new value, and
        // isChecked already returns it.
        setChecked(!checked);
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The view asks for 51 by 31 dp; at density 2.0 that is 102 by 62 px, which resolveSize
        // keeps unless the parent's spec is exact or smaller.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The radius is half the height, so the track ends are semicircles and the thumb's
        // diameter matches the height.
        float radius = h / 2f;
        paint.setColor(checked ? Color.rgb(76, 217, 100) : Color.rgb(229, 229, 234));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The thumb center sits one radius from the right end when checked and from the left end
        // when not; at 102 by 62 px, cx is 71 or 31.
        float cx = checked ? w - radius : radius;
        // Shrinking the radius by 2 px leaves a thin ring of track color around the white thumb.
        canvas.drawCircle(cx, radius, radius - 2f, paint);
    }
}
