/*
 * Wraps the defect_tip layout as a reusable row with a title, a required-field marker, a text
 * field with hint, a colored strip and an icon. Every constructor inflates the layout and caches
 * its children first. Only the XML attribute constructor then fills those children from the
 * DefectTip styleable and turns on click handling. A click on the parent RelativeLayout goes
 * through onClick to the registered OnTipClickListener, which receives this view.
 */
package com.cybevex.p.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevex.p.R;

public class DefectTip extends LinearLayout implements View.OnClickListener {

    /**
     * Set by setTipOnClickListener. onClick calls it directly, so a listener must be set before
     * the row built from XML is clicked.
     */
    private OnTipClickListener tipClickListener;

    private ImageView iconView;

    private TextView showTextView;

    private TextView titleView;

    private TextView mustView;

    private View tipView;

    private RelativeLayout tipParentLayout;

    private boolean initialized = false;

    public DefectTip(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Only this constructor reads styled attributes and registers the click handler. The other
     * constructors keep whatever the layout file defines and react to no clicks.
     */
    public DefectTip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DefectTip);
        // Values are read by index into R.styleable.DefectTip, so each index must match that
        // attribute's position in the styleable array; a different order there changes which value
        // each call reads.
        boolean must = typedArray.getBoolean(0, false);
        if (must) mustView.setVisibility(VISIBLE);
        else mustView.setVisibility(GONE);
        String title = typedArray.getString(5);
        titleView.setText(title);
        String text = typedArray.getString(4);
        String hint = typedArray.getString(3);
        showTextView.setText(text);
        showTextView.setHint(hint);
        // The resource ids after the index are fallbacks used when the attribute is absent: blue
        // for the strip, ic_top for the icon and entry_gb for the row background.
        int colorId = typedArray.getResourceId(6, R.color.blue);
        tipView.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        int drawableId = typedArray.getResourceId(2, R.mipmap.ic_top);
        iconView.setImageResource(drawableId);
        int bgColorId = typedArray.getResourceId(1, R.color.entry_gb);
        tipParentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), bgColorId));
        // Recycle comes after the last read, because the TypedArray must not be used once it is
        // returned to the pool.
        typedArray.recycle();
        // The listener sits on the parent layout, so the whole row is the touch target and onClick
        // identifies it by that id.
        tipParentLayout.setOnClickListener(this);
    }

    public DefectTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DefectTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly under this
     * LinearLayout. The lookups must follow inflation, and the casts require the layout to use
     * these view types for these ids.
     */
    private void initView(Context context) {
        inflate(context, R.layout.defect_tip, this);
        tipParentLayout = (RelativeLayout) findViewById(R.id.rlayout_tip_parent);
        mustView = (TextView) findViewById(R.id.tv_must);
        titleView = (TextView) findViewById(R.id.tv_tip_title);
        showTextView = (TextView) findViewById(R.id.tv_tip_show_text);
        tipView = findViewById(R.id.tip_view);
        iconView = (ImageView) findViewById(R.id.iv_tip_icon);
    }

    public ImageView getIcon() {
        return iconView;
    }

    public String getShowContent() {
        return showTextView.getText().toString();
    }

    public TextView getShowText() {
        return showTextView;
    }

    public TextView getTitle() {
        return titleView;
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    public View getView() {
        return tipView;
    }

    @Override
    public void onClick(View view) {
        // Only the parent layout is registered with this listener here, so other ids fall to the
        // default case.
        switch (view.getId()) {
            case R.id.rlayout_tip_parent:
                tipClickListener.onTipClick(this);
                break;
            default:
                break;
        }
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setShowHintText(String hintText) {
        showTextView.setHint(hintText);
    }

    public void setShowText(String text) {
        showTextView.setText(text);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setTipOnClickListener(OnTipClickListener listener) {
        tipClickListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The handler receives the DefectTip itself as v, so one handler shared by several tips can
     * tell which one was clicked.
     */
    public interface OnTipClickListener {
        void onTipClick(View v);
    }
}
