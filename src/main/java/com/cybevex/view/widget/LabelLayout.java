/*
 * A label row inflated from label_layout into this view, holding a coloured head block, a name
 * text and an arrow image. init reads the colours, the text and the arrow resource from XML
 * attributes and applies them at once; each setter then updates both its stored field and the
 * matching child view. ExpandableLayout calls setArrowImg to flip the arrow when it toggles.
 */
package com.cybevex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevex.view.R2;

/**
 * 带色块、标题和箭头的标签布局
 */
public class LabelLayout extends RelativeLayout {
    private int arrowResId;
    private int arrowStyle;
    private int headViewColor;
    private int rootBackgroundColor;
    private RelativeLayout root;
    private TextView headView;
    private ImageView arrowView;
    private TextView nameView;
    private int textColor;
    private String text;

    public LabelLayout(Context paramContext) {
        this(paramContext, null);
    }

    public LabelLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init(paramContext, paramAttributeSet);
    }

    public void init(Context context, AttributeSet attributeSet) {
        // Inflating with attachToRoot true returns this layout itself, so root is this view and
        // the child ids are looked up inside it.
        this.root = ((RelativeLayout) LayoutInflater.from(context).inflate(R2.layout.label_layout, this, true));
        this.headView = ((TextView) this.root.findViewById(R2.id.view_head));
        this.nameView = ((TextView) this.root.findViewById(R2.id.tv_name));
        this.arrowView = ((ImageView) this.root.findViewById(R2.id.iv_arrow));
        TypedArray a = context.obtainStyledAttributes(attributeSet, R2.styleable.LabelLayout);
        // Unset background and head colours default to 0, which is fully transparent.
        rootBackgroundColor = a.getColor(R2.styleable.LabelLayout_labelBackgroundColor, 0);
        headViewColor = a.getColor(R2.styleable.LabelLayout_labelHeadViewColor, 0);
        textColor = a.getColor(R2.styleable.LabelLayout_labelTextColor, 1);
        text = a.getString(R2.styleable.LabelLayout_labelText);
        // Without an arrow attribute, the arrow falls back to the ic_right drawable.
        arrowResId = a.getResourceId(R2.styleable.LabelLayout_labelArrowSrc, R2.drawable.ic_right);
        arrowStyle = a.getInt(R2.styleable.LabelLayout_labelArrowStyle, 0);
        // The attributes are read into fields before recycling, because the TypedArray cannot be
        // used afterwards.
        a.recycle();
        this.root.setBackgroundColor(rootBackgroundColor);
        this.headView.setBackgroundColor(headViewColor);
        this.nameView.setText(text);
        this.nameView.setTextColor(textColor);
        this.arrowView.setImageResource(arrowResId);
    }

    protected void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
    }

    /**
     * Swaps the arrow image at once; ExpandableLayout passes ic_top or ic_down here when it
     * toggles.
     */
    public void setArrowImg(int paramInt) {
        this.arrowResId = paramInt;
        this.arrowView.setImageResource(paramInt);
    }

    public void setArrowStyle(int paramInt) {
        this.arrowStyle = paramInt;
    }

    public void setHeadViewColor(int paramInt) {
        this.headViewColor = paramInt;
        this.headView.setBackgroundColor(paramInt);
    }

    public void setRootBackgroundColor(int paramInt) {
        this.rootBackgroundColor = paramInt;
        this.root.setBackgroundColor(paramInt);
    }

    public void setText(String paramString) {
        this.text = paramString;
        this.nameView.setText(paramString);
    }

    public void setTextColor(int paramInt) {
        this.textColor = paramInt;
        this.nameView.setTextColor(paramInt);
    }
}
