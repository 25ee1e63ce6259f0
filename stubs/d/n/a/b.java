/*
 * Stand-in for the support library's fragment pager adapter, under its obfuscated name: each page
 * is the fragment getItem makes, added to the pager through the framework FragmentManager.
 */
package d.n.a;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.view.ViewGroup;

import app.pager.PagerAdapter;

public abstract class b extends PagerAdapter {
    public final FragmentManager fragmentManager;
    public FragmentTransaction transaction;

    public b(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = getItem(position);
        transaction.add(container.getId(), page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction.remove((Fragment) object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        transaction = fragmentManager.beginTransaction();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        transaction.commitAllowingStateLoss();
        transaction = null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
