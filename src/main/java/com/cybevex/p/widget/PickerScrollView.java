package com.cybevex.p.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cybevex.net.model.UserGroup;

/**
 * The project picker: the wheel picker of the pickerscrollview package over the
 * user's groups.
 */
public class PickerScrollView extends com.cybevex.p.widget.pickerscrollview.PickerScrollView<UserGroup> {

    public PickerScrollView(Context context) {
        super(context);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
