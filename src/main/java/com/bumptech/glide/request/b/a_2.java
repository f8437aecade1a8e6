package com.bumptech.glide.request.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.bumptech.glide.load.DataSource;

/**
 *  Transition factory that produces default cross fade animations.
 */
public class a_2 implements e<Drawable> {
    /**
     * Fades the view in from fully transparent (0) to fully opaque (1); the duration is in
     * milliseconds.
     */
    private static final class b implements g.a_2 {
        private final int a;

        b(int duration) {
            this.a = duration;
        }

        @Override
        public Animation a(Context context) {
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(a);
            return animation;
        }
    }

    /**
     * Protected, so instances are normally built through a_3, which always passes false for the
     * cross-fade flag.
     */
    protected a_2(f<Drawable> transitionFactory,
                  int duration, boolean isCrossFadeEnabled) {
        this.a = transitionFactory;
        this.b = duration;
        this.c_3 = isCrossFadeEnabled;
    }

    /**
     * <p>
     * A Builder class for creating {@code a_2} after allowing a developer to make optional calls to configuration methods.
     * </p>
     */
    public static class a_3 {
        private boolean c;
        private int a;
        private f<Drawable> b;

        /**
         * Create new Builder with default duration of 300ms
         */
        public a_3() {
            this(300);
        }

        /**
         * Create new Builder with specified duration
         */
        public a_3(int duration) {
            this.a = duration;
            // The duration is used twice: for the fade-in inside f, and later for the cross fade
            // between drawables.
            b = new f<>(new b(duration));
        }

        /**
         * Finish constructing arguments and create a {@code a_2}
         *
         * @return a_2 with properties set
         */
        public a_2 a() {
            // c is never assigned in a_3, so the built a_2 always has cross fade disabled.
            return new a_2(b, a, c);
        }
    }

    private final f<Drawable> a;
    private final int b;
    private final boolean c_3;
    private com.bumptech.glide.request.b.b d;
    private com.bumptech.glide.request.b.b e;

    /**
     * Built on the first call and then reused, so the dataSource of that first call fixes the
     * transition for every later first resource.
     */
    private d<Drawable> a(DataSource dataSource) {
        if (d == null) {
            d = b(dataSource, true /*isFirstResource*/);
        }
        return d;
    }

    private com.bumptech.glide.request.b.b b(DataSource dataSource, boolean isFirstResource) {
        d<Drawable> transition = a.a(dataSource, isFirstResource);
        return new com.bumptech.glide.request.b.b(transition, b, c_3);
    }

    /**
     * Same lazy caching as for first resources, kept in its own field so the two kinds never share
     * an instance.
     */
    private d<Drawable> b(DataSource dataSource) {
        if (e == null) {
            e = b(dataSource, false /*isFirstResource*/);
        }
        return e;
    }

    @Override
    public d<Drawable> a(DataSource dataSource, boolean isFirstResource) {
        // Memory-cache hits skip both cached fades and take c.b() instead.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return c.b();
        }
        return isFirstResource
                ? a(dataSource)
                : b(dataSource);
    }
}
