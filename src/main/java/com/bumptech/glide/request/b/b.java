/*
 * Replaces the drawable an adapter shows with a fade from its current drawable to a newly loaded
 * one, by stacking both as layers of an Android TransitionDrawable and starting that transition.
 * When the adapter shows nothing yet, there is nothing to fade from, so the new drawable goes to
 * the fallback transition. The boolean result tells the caller whether this class already set the
 * drawable itself.
 */
package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * A transition that fades between to drawables using {@link android.graphics.drawable.TransitionDrawable}
 */
public class b implements d<Drawable> {
	/**
	 * Passed to setCrossFadeEnabled; when false, TransitionDrawable keeps the first layer opaque
	 * and only fades the second layer in over it.
	 */
	private final boolean c;
	private final int b;
	private final d<Drawable> a;

	/**
     * 构造交叉渐变Drawable
     *
	 * @param transition 没有当前drawable时使用的动画效果
	 * @param duration 交叉渐变动画时长
	 * @param crossFadeEnabled 交叉渐变标识
	 */
	public b(d<Drawable> transition, int duration, boolean crossFadeEnabled) {
		this.a = transition;
		this.b = duration;
		this.c = crossFadeEnabled;
	}

	@Override
	public boolean a(Drawable current, d.a_2 adapter) {
		Drawable previous = adapter.getCurrentDrawable();
		if (previous != null) {
			// Layer 0 is drawn at the start and layer 1 at the end, so this order fades from the
			// previous drawable to the current one.
			Drawable[] layers = new Drawable[2];
			layers[0] = previous;
			layers[1] = current;
			TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
			transitionDrawable.setCrossFadeEnabled(c);
			transitionDrawable.startTransition(b);
			adapter.setDrawable(transitionDrawable);
			// 我们手动设置了drawable，所以返回true告知调用方
			return true;
		} else {
			this.a.a(current, adapter);
			return false;
		}
	}
}
