// Stand-in for the rating bar library (com.willy.ratingbar) the rate-us dialog uses: a row of five
// stars; touching or clicking a star sets the rating to its position.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int numStars = 5;
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs reach only LinearLayout: unlike the library, no star count, rating or drawable
     * attributes are read, so there are always five stars.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public int getNumStars() {
        return numStars;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = Math.max(0f, Math.min(numStars, rating));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < this.rating
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, this.rating, fromUser);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Unlike the library, which also follows drags, only the lift of a touch rates: the first
        // star whose right edge lies past the touch, else all five.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                if (event.getX() < getChildAt(i).getRight()) {
                    setRating(i + 1, true);
                    return true;
                }
            }
            setRating(numStars, true);
        }
        return true;
    }
}
