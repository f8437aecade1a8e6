/*
 * A vertical panel built from two inflated layouts, a title and a content block; clicking either
 * one toggles the content open or closed with a 200 ms height animation. onMeasure captures the
 * content's natural height once, and ExpandAnimation then drives the content's layout height
 * between zero and that value. If an OnExpandableListener is set, it takes over clicks entirely
 * and no animation runs. With arrowStyle 1, the title's first child must be a LabelLayout, whose
 * arrow image is swapped on each toggle.
 */
package com.cybevex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.cybevex.view.R2;

/**
 * 二次定制的折叠面板布局
 * 
 */
public class ExpandableLayout extends LinearLayout {
	private LinearLayout titleView;
	private LinearLayout contentView;
	private boolean expanded;
	/**
	 * Set on the first measure and reused for every later animation, because onMeasure only fills
	 * these fields while they are zero.
	 */
	int contentHeight = 0;
	int titleHeight = 0;
	/** 0表示展开折叠 1表示有一个指向下方的箭头 */
	private int arrowStyle = 0;
	private Context context;
	private OnExpandableListener onExpandableListener;
	private Animation expandAnimation;
	private Animation collapseAnimation;

	/**
	 * Animates a view's layout height. Example: with a target of 400 at interpolated time 0.25, it
	 * sets 100 when expanding and 300 when collapsing.
	 */
	class ExpandAnimation extends Animation {

		private int targetHeight;
		private View target;
		private boolean expanding;

		public ExpandAnimation(View target, int targetHeight, boolean expanding) {
			this.target = target;
			this.targetHeight = targetHeight;
			this.expanding = expanding;
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {

			int height = (int) (expanding ? targetHeight * interpolatedTime : targetHeight * (1 - interpolatedTime));

			target.getLayoutParams().height = height;
			target.requestLayout();
			// A GONE target is made visible on the first frame so the growing height can be seen;
			// after collapsing it stays VISIBLE at height zero.
			if ((target.getVisibility() == View.GONE)) {
				target.setVisibility(View.VISIBLE);
			}
		}
	}

	private class TitleClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View paramView) {
			// An installed listener replaces the built-in toggle, so the expanded flag and the
			// arrow are not updated here.
			if (onExpandableListener != null) {
				onExpandableListener.onToggle(paramView);
				return;
			}
			// Stops any animation still running on the layout before the next one starts.
			clearAnimation();
			if (!expanded) {
				expanded = true;
				// Animations are created lazily and then reused, so they keep the contentHeight in
				// effect at the first click.
				if (expandAnimation == null) {
					expandAnimation = new ExpandAnimation(contentView,
							contentHeight, true);
					expandAnimation.setDuration(200);
				}
				startAnimation(expandAnimation);
				// The content also plays the expand animation resource alongside the height
				// change.
				Animation expandContentAnimation = AnimationUtils.loadAnimation(
						context, R2.anim.expand);
				contentView.startAnimation(expandContentAnimation);
				if (arrowStyle == 1) {
					// The cast requires the title's first child to be a LabelLayout whenever
					// arrowStyle is 1.
					LabelLayout label = (LabelLayout) titleView.getChildAt(0);
					label.setArrowImg(R2.drawable.ic_top);
				}
			} else {
				expanded = false;
				if (collapseAnimation == null) {
					collapseAnimation = new ExpandAnimation(contentView,
							contentHeight, false);
					collapseAnimation.setDuration(200);
				}
				startAnimation(collapseAnimation);
				if (arrowStyle == 1) {
					LabelLayout label = (LabelLayout) titleView.getChildAt(0);
					label.setArrowImg(R2.drawable.ic_down);
				}
			}
		}
	}

	public ExpandableLayout(Context context) {
		this(context, null);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		init(context, attrs);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param attrs
	 */
	public void init(Context context, AttributeSet attrs) {
		// Both layout resource ids come from XML attributes, and the root of each inflated layout
		// must be a LinearLayout.
		TypedArray a = this.context.obtainStyledAttributes(attrs,
				R2.styleable.ExpandableLayout);
		// 装载xml文件
		LayoutInflater inflater = LayoutInflater.from(getContext());
		titleView = (LinearLayout) inflater.inflate(
				a.getResourceId(R2.styleable.ExpandableLayout_expandTitleView, 0), null, false);
		contentView = (LinearLayout) inflater.inflate(
				a.getResourceId(R2.styleable.ExpandableLayout_expandContentView, 0), null, false);

		titleView.setOnClickListener(new TitleClickListener());
		// The content shares the same listener, so tapping the content also collapses the panel.
		contentView.setOnClickListener(new TitleClickListener());

		addView(titleView);
		addView(contentView);

		// 初始化
		contentView.setVisibility(View.GONE);
		a.recycle();
	}

	public OnExpandableListener getOnExpandableListener() {
		return onExpandableListener;
	}

	protected void onDraw(Canvas paramCanvas) {
		super.onDraw(paramCanvas);
	}

	/** 获得实际折叠时的宽度和高度 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A height spec of 0 means UNSPECIFIED with size 0, so the child reports its natural
		// height; later changes in content size are not picked up once this value is non-zero.
		if (contentHeight == 0) {
			contentView.measure(widthMeasureSpec, 0);
			contentHeight = contentView.getMeasuredHeight();
		}
		if (titleHeight == 0) {
			titleView.measure(widthMeasureSpec, 0);
			titleHeight = titleView.getMeasuredHeight();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置标题处的箭头样式
	 * 
	 * @param type
	 */
	public void setArrowStyle(int type) {
		arrowStyle = type;
	}

	/**
	 * 设置事件来接管和控制标题的点击行为
	 * 
	 * @param listener
	 */
	public void setOnExpandableListener(OnExpandableListener listener) {
		onExpandableListener = listener;
	}

	/**
	 * Receives the clicked title or content view in place of the built-in expand and collapse.
	 */
	public static interface OnExpandableListener {
		public abstract void onToggle(View paramView);
	}
}
