package com.cybevex.p.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link NoScrollListView} under the name its screens use.
 */
public class WrapContentListView extends NoScrollListView {

    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
