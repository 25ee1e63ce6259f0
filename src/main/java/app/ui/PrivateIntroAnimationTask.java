package app.ui;

import android.view.View;

import com.selnozo.cyranix.Private;

public final class PrivateIntroAnimationTask implements Runnable {
    public final Private activity;
    public PrivateIntroAnimationTask(Private activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Private act = activity;
        // The title must be visible before the slide and fade start.
        act.title.setVisibility(View.VISIBLE);
        e.g.a.b ani1 = new e.g.a.b();
        e.g.a.h_2 slide = new e.g.a.h_2(act.title, "translationY");
        // The title starts above its place by 150 px per 1280 px of screen height, so 1920 gives
        // 225.
        slide.n(-(act.dialogHelper.screenHeight*150/ 1280), 0.0f);
        e.g.a.h_2 fade = new e.g.a.h_2(act.title, "alpha");
        // Opacity passes through 0, 0.65 and 1.
        fade.n(0.0f, 0.65f, 1.0f);
        e.g.a.a[] set=
                new e.g.a.a[]{slide, fade};
        // play every animator of the set together with the first one
        ani1.g = true;
        e.g.a.b.b_2 builder = null;
        if (set[0] != null) {
            ani1.g = true;
            builder = ani1.new b_2(set[0]);
        }
        // A node already stored for an animator is reused instead of added twice.
        for (int i = 1; i < set.length; i++) {
            e.g.a.b.e_2 node = ani1.d.get(set[i]);
            if (node == null) {
                node = new e.g.a.b.e_2(set[i]);
                ani1.d.put(set[i], node);
                ani1.e.add(node);
            }
            node.b(new e.g.a.b.c_2(builder.a, 0));
        }
        ani1.e(1000);
        ani1.f();
        ani1.b(new PrivateAdListener(act));
    }
}
