/*
 * Draws one dot per page of a ViewPager and follows the selected page. setViewPager must be called
 * first: it hooks a page-change listener that moves currentPage and redraws, and a data-set
 * observer on the pager's adapter that recounts the pages through updateCount. Width is measured
 * from pageCount, so a count change asks for a new layout as well as a redraw.
 */
package com.calverel.smsrecovery.views.custom_views.pager_indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots, one per page of the attached ViewPager; the current page's dot is filled.
 */
public class CircleIndicator extends View {

    public ViewPager viewPager;
    /**
     * Adapter that dataSetObserver is already registered on, kept so it is not registered twice.
     */
    public PagerAdapter observedAdapter;
    public int pageCount = 0;
    public int currentPage = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            invalidate();
        }
    };

    public final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing the listener before adding it keeps repeated calls from attaching the same
        // listener twice.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        PagerAdapter adapter = viewPager.getAdapter();
        // An adapter is observed once, however often the same pager is attached again.
        if (adapter != null && adapter != observedAdapter) {
            adapter.registerDataSetObserver(dataSetObserver);
            observedAdapter = adapter;
        }
        // Starts from the pager's current item, because page selections made before attaching were
        // not seen.
        currentPage = viewPager.getCurrentItem();
        updateCount();
    }

    public void updateCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // With no pager or no adapter the count is 0, so the view measures 0 wide and draws no
        // dots.
        pageCount = adapter == null ? 0 : adapter.getCount();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Each dot gets a 16 dp cell; 5 pages at density 2 ask for 160 px of width and 32 px of
        // height.
        int width = (int) (pageCount * 16 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float step = 16 * density;
        // The row of cells is centered and each dot sits in the middle of its cell: width 200 px,
        // 5 pages, density 2 gives step 32, start (200 - 160) / 2 + 16 = 36, and dots at 36, 68,
        // 100, 132 and 164.
        float start = (getWidth() - pageCount * step) / 2f + step / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            // Unselected dots are white at alpha 128 of 255; the 4 dp radius leaves 8 dp of gap in
            // each 16 dp cell.
            paint.setColor(i == currentPage ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(start + i * step, cy, radius, paint);
        }
    }
}
