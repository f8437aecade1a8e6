/*
 * A view group that places children in rows from left to right, wrapping when the next child would
 * pass the available width, or in columns from top to bottom when orientation is non-zero.
 * onMeasure does all the placement: it measures each visible child, computes its x and y, and
 * stores them in that child's LayoutParams, and onLayout only reads those positions, so measuring
 * must come before layout. The spacing after each child comes from its own LayoutParams when set,
 * otherwise from the container's attributes. With debugDraw on, drawChild overlays spacing arrows
 * and a red mark where a child forces a new line.
 */
package com.cybevex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cybevex.view.R2;

public class FlowLayout extends ViewGroup {

    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    /**
     * 0 flows in rows; any other value flows in columns, because onMeasure swaps the axes.
     */
    private int orientation = 0;
    private boolean debugDraw = false;

    public FlowLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        readAttributes(context, attributeSet);
    }

    /**
     * A child's own spacing wins over the container default; the sentinel -1 means the child left
     * it unset.
     */
    private int getVerticalSpacing(LayoutParams params) {
        if (params.hasVerticalSpacing()) {
            return params.verticalSpacing;
        }

        return verticalSpacing;
    }

    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2.0f);
        return paint;
    }

    /**
     * Missing attributes default to zero spacing, horizontal flow and no debug drawing; the
     * TypedArray is recycled even if reading throws.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(
                attributeSet, R2.styleable.FlowLayout
        );

        try {
            horizontalSpacing = a.getDimensionPixelSize(R2.styleable.FlowLayout_horizontalSpacing,0);
            verticalSpacing = a.getDimensionPixelSize(R2.styleable.FlowLayout_verticalSpacing, 0);
            orientation = a.getInteger(R2.styleable.FlowLayout_orientation, 0);
            debugDraw = a.getBoolean(R2.styleable.FlowLayout_debugDraw, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Yellow arrows show a child's own spacing and green arrows show the container default, each
     * drawn from the child's right or bottom edge across the gap; the arrowheads are two 4 px
     * strokes meeting at the tip.
     */
    private void drawDebugLines(Canvas canvas, View child) {
        if (!debugDraw) return;

        Paint greenPaint = createPaint(0xFF00FF00);
        Paint redPaint = createPaint(0xFFFF0000);
        Paint yellowPaint = createPaint(0xFFFFFF00);

        LayoutParams lp = (LayoutParams) child.getLayoutParams();

        if (lp.horizontalSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + child.getHeight() / 2.0f;
            canvas.drawLine(x, y, x + lp.horizontalSpacing, y, yellowPaint);
            canvas.drawLine(x + lp.horizontalSpacing - 4.0f, y - 4.0f, x + lp.horizontalSpacing, y, yellowPaint);
            canvas.drawLine(x + lp.horizontalSpacing - 4.0f, y + 4.0f, x + lp.horizontalSpacing, y, yellowPaint);
        } else if (horizontalSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + child.getHeight() / 2.0f;

            canvas.drawLine(x, y, x + horizontalSpacing, y, greenPaint);
            canvas.drawLine(x + horizontalSpacing - 4.0f, y - 4.0f, x + horizontalSpacing, y, greenPaint);
            canvas.drawLine(x + horizontalSpacing - 4.0f, y + 4.0f, x + horizontalSpacing, y, greenPaint);
        }

        if (lp.verticalSpacing > 0) {
            float x = child.getLeft() + child.getWidth() / 2.0f;
            float y = child.getBottom();
            canvas.drawLine(x, y, x, y + lp.verticalSpacing, yellowPaint);
            canvas.drawLine(x - 4.0f, y + lp.verticalSpacing - 4.0f, x, y + lp.verticalSpacing, yellowPaint);
            canvas.drawLine(x + 4.0f, y + lp.verticalSpacing - 4.0f, x, y + lp.verticalSpacing, yellowPaint);
        } else if (verticalSpacing > 0) {
            float x = child.getLeft() + child.getWidth() / 2.0f;
            float y = child.getBottom();
            canvas.drawLine(x, y, x, y + verticalSpacing, greenPaint);
            canvas.drawLine(x - 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, greenPaint);
            canvas.drawLine(x + 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, greenPaint);
        }

        if (lp.newLine) {
            float x1, y1, x2, y2;
            // In rows, the red mark is a vertical 12 px tick on the child's left edge; in columns,
            // it is a horizontal tick on the child's top edge.
            if (orientation == 0) {
                x1 = x2 = child.getLeft();
                float y = child.getTop() + child.getHeight() / 2.0f;
                y1 = y - 6.0f;
                y2 = y + 6.0f;
            } else {
                float x = child.getLeft() + child.getWidth() / 2.0f;
                y1 = y2 = child.getTop();
                x1 = x + 6.0f;
                x2 = x - 6.0f;
            }

            canvas.drawLine(x2, y1, x1, y2, redPaint);
        }
    }

    private int getHorizontalSpacing(LayoutParams params) {
        if (params.hasHorizontalSpacing()) {
            return params.horizontalSpacing;
        }

        return horizontalSpacing;
    }

    /**
     * Children added without params get WRAP_CONTENT in both directions and no spacing of their
     * own.
     */
    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
    }

    public LayoutParams createLayoutParams(AttributeSet attributeSet) {
        return new LayoutParams(getContext(), attributeSet);
    }

    /**
     * Converts params made for other layouts into this type, keeping only width and height.
     */
    protected LayoutParams createLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new LayoutParams(layoutParams);
    }

    /**
     * Rejecting other param types makes the framework convert them through generateLayoutParams,
     * so every child's params can be cast to FlowLayout.LayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof LayoutParams;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long lon) {
        // Debug lines are drawn after the child so they appear on top of it.
        boolean more = super.drawChild(canvas, child, lon);
        drawDebugLines(canvas, child);
        return more;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return createLayoutParams(attributeSet);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return createLayoutParams(layoutParams);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Positions were stored by onMeasure and already include padding.
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            LayoutParams param = (LayoutParams) child.getLayoutParams();
            child.layout(
                    param.x,
                    param.y,
                    param.x + child.getMeasuredWidth(),
                    param.y + child.getMeasuredHeight()
            );
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The available space excludes padding; in column mode the height takes the role of the
        // width, so the same row logic wraps columns.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) -
                getPaddingRight() - getPaddingLeft();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) -
                getPaddingTop() - getPaddingBottom();

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        if (orientation != 0) {
            sizeWidth = sizeHeight;
            modeWidth = modeHeight;
        }

        int width = 0;
        int height = 0;

        // Running state for the current line: lineWidth is the length filled so far including
        // trailing spacing, lineTop is the line's offset across the flow, and lineHeight is its
        // thickness including spacing.
        int lineWidth = 0;
        int lineTop = 0;
        int lineHeight = 0;
        // 当前行中最大的子控件高度（不含间距）
        int lineChildHeight = 0;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) continue;

            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

            // Each child is measured against the parent's spec minus padding, using its own width
            // and height params.
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height)
            );

            int horizontalMargin = getHorizontalSpacing(layoutParams);
            int verticalMargin = getVerticalSpacing(layoutParams);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // In column mode, sizes and spacings are swapped so the code below can treat every
            // line as a row.
            if (orientation != 0) {
                int t = childWidth;
                childWidth = childHeight;
                childHeight = t;

                t = horizontalMargin;
                horizontalMargin = verticalMargin;
                verticalMargin = t;
            }

            // childEnd is where this child would end on the current line; lineWidth then adds its
            // trailing spacing for the next child.
            int childEnd = lineWidth + childWidth;
            lineWidth = childEnd + horizontalMargin;

            // Wraps when the child asks for a new line or would overflow a bounded width; under
            // UNSPECIFIED only newLine wraps. Example: with sizeWidth 300, lineWidth 250 and
            // childWidth 80, childEnd is 330 > 300, so the child starts a new line at offset 0 and
            // lineTop grows by the previous lineHeight.
            if (layoutParams.newLine || (modeWidth != MeasureSpec.UNSPECIFIED && childEnd > sizeWidth)) {
                lineTop += lineHeight;
                lineHeight = childHeight + verticalMargin;
                lineWidth = childWidth + horizontalMargin;
                lineChildHeight = childHeight;
                childEnd = childWidth;
            }

            // lineHeight keeps the tallest child plus its spacing, while lineChildHeight keeps the
            // tallest child without spacing, so the last line adds no trailing spacing to the
            // total height.
            lineHeight = Math.max(lineHeight, childHeight + verticalMargin);
            lineChildHeight = Math.max(lineChildHeight, childHeight);

            int x, y;
            // childEnd - childWidth is the child's start along its line.
            if (orientation == 0) {
                x = getPaddingLeft() + childEnd - childWidth;
                y = getPaddingTop() + lineTop;
            } else {
                x = getPaddingLeft() + lineTop;
                y = getPaddingTop() + childEnd - childWidth;
            }
            layoutParams.setPosition(x, y);

            // width is the furthest line end without trailing spacing; height is the last line's
            // top plus its tallest child.
            width = Math.max(width, childEnd);
            height = lineTop + lineChildHeight;
        }

        // In column mode, width and height still hold the flow-axis and cross-axis totals, so they
        // get vertical and horizontal padding respectively and are swapped back when resolved
        // below.
        if (orientation == 0) {
            width += (getPaddingLeft() + getPaddingRight());
            height += (getPaddingTop() + getPaddingBottom());
        } else {
            width += (getPaddingTop() + getPaddingBottom());
            height += (getPaddingLeft() + getPaddingRight());
        }

        int measureWidth, measureHeight;
        if (orientation == 0) {
            // resolveSize uses the exact size for EXACTLY specs, caps the content size at AT_MOST
            // limits, and otherwise keeps the content size.
            measureWidth = resolveSize(width, widthMeasureSpec);
            measureHeight = resolveSize(height, heightMeasureSpec);
        } else {
            measureWidth = resolveSize(height, widthMeasureSpec);
            measureHeight = resolveSize(width, heightMeasureSpec);
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * Per-child options read from XML: spacing that overrides the container's, a forced line
     * break, and the x and y that onMeasure computes.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Sentinel for unset spacing; any other value, including 0, overrides the container's
         * spacing.
         */
        private static int NO_SPACING = -1;

        private int horizontalSpacing = NO_SPACING;
        private int verticalSpacing = NO_SPACING;
        private int x;
        private int y;
        private boolean newLine = false;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet param) {
            super(context, param);
            readAttributes(context, param);
        }

        /**
         * Copying from generic params keeps only width and height, so spacing stays unset and
         * newLine stays false.
         */
        public LayoutParams(ViewGroup.LayoutParams params) {
            super(params);
        }

        private void readAttributes(Context context, AttributeSet attributeSet) {
            TypedArray a = context.obtainStyledAttributes(
                    attributeSet, R2.styleable.FlowLayout_LayoutParams
            );

            try {
                horizontalSpacing = a.getDimensionPixelSize(
                        R2.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing,
                        NO_SPACING
                );
                verticalSpacing = a.getDimensionPixelSize(
                        R2.styleable.FlowLayout_LayoutParams_layout_verticalSpacing,
                        NO_SPACING
                );
                newLine = a.getBoolean(
                        R2.styleable.FlowLayout_LayoutParams_layout_newLine, false
                );
            } finally {
                a.recycle();
            }
        }

        /**
         * Called from onMeasure with padding already included, and read by onLayout.
         */
        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public boolean hasHorizontalSpacing() {
            return horizontalSpacing != NO_SPACING;
        }

        public boolean hasVerticalSpacing() {
            return verticalSpacing != NO_SPACING;
        }
    }
}
