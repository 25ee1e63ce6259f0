/*
 * Stand-in for androidx's ViewPager, whose resources and R class aapt cannot build here: a frame
 * that holds every page its adapter makes, one over another. There is no swiping, so the page
 * listener is kept but never called.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public PagerAdapter adapter;
    public SimpleOnPageChangeListener pageListener;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.startUpdate(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.instantiateItem(this, i);
        }
        adapter.finishUpdate(this);
    }

    public void setOnPageChangeListener(SimpleOnPageChangeListener listener) {
        pageListener = listener;
    }

    /** Page listener: onPageSelected is told the newly selected page. */
    public static class SimpleOnPageChangeListener {
        public void onPageSelected(int position) {
        }
    }
}
