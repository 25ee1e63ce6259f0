package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import d.i.j.k;
import d.i.j.n;
import d.i.j.w;

public class PagerInsetsListener implements k {
  public final ViewPager viewPager;
  public final Rect insets;

  public PagerInsetsListener(ViewPager vp) {
    viewPager = vp;
    insets = new Rect();
  }

  @Override
  public w a(View v, w insets) {
    w applied = n.w(v, insets);
    // When g() holds, the result is returned as is and no child is visited.
    if (applied.g()) {
      return applied;
    }

    Rect acc = this.insets;
    acc.left = applied.b();
    acc.top = applied.d();
    acc.right = applied.c();
    acc.bottom = applied.a();

    // Each side keeps the minimum of applied's value and every child's value. A left of 24 with
    // children at 24 and 0 gives 0.
    for (int i = 0, count = viewPager.getChildCount(); i < count; i++) {
      w childInsets = n.e(viewPager.getChildAt(i), applied);
      acc.left = Math.min(childInsets.b(), acc.left);
      acc.top = Math.min(childInsets.d(), acc.top);
      acc.right = Math.min(childInsets.c(), acc.right);
      acc.bottom = Math.min(childInsets.a(), acc.bottom);
    }

    return applied.h(acc.left, acc.top, acc.right, acc.bottom);
  }
}
