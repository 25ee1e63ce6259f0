/*
 * Stand-in for androidx's PagerAdapter, whose library aapt cannot build here: the calls the pager
 * makes on its adapter (see ViewPager).
 */
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.ViewGroup;

/**
 * Subclasses must implement every method; this class supplies no default behaviour.
 */
public abstract class PagerAdapter {
    public PagerAdapter() {

        new DataSetObservable();
    }

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract void startUpdate(ViewGroup container);

    public abstract void finishUpdate(ViewGroup container);

    public abstract void restoreState(Parcelable state, ClassLoader loader);
}
