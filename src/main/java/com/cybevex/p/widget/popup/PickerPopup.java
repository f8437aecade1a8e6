/*
 * Shows a 200 dp tall, full-width popup holding a PickerScrollView filled with the given list.
 * Because the popup is focusable and outside-touchable, a tap outside closes it. Tapping the
 * confirm text passes the centred item to onItemSelected and then dismisses. Every dismissal, by
 * confirm or otherwise, also calls onDismissed.
 */
package com.cybevex.p.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybevex.net.util.LogUtil;
import com.cybevex.p.R;
import com.cybevex.p.widget.pickerscrollview.PickerScrollView;
import com.cybevex.view.util.DisplayUtil;

import java.util.List;

/**
 * Description: 通用滚轮选择器
 */

public abstract class PickerPopup<T> extends PopupWindow{

    private View contentView;

    public PickerPopup(Context context, List<T> resonList) {
        super(context);
        this.contentView = LayoutInflater.from(context).inflate(R.layout.common_pop, null);
        TextView tvChoseParse = this.contentView.findViewById(R.id.tv_pop_chosed_company);
        PickerScrollView<T> pickerView = this.contentView.findViewById(R.id.pk_chose_company);
        this.setContentView(this.contentView);
        this.setHeight(DisplayUtil.dpToPx(context, 200));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.submit_anim);

        LogUtil.debug("resonList.size() = " + resonList.size());

        pickerView.setData((List) resonList);
        // setData keeps the caller's list, so this call rotates that list until its first item
        // sits in the centre row.
        pickerView.setSelected(0);
        tvChoseParse.setOnClickListener((v) -> {
            this.onItemSelected((T) pickerView.getSelectItem());
            this.dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDismissed();
    }

    /**
     * 选择了某个Item
     * @param item
     */
    public abstract void onItemSelected(T item);

    /**
     * 弹出框消失
     */
    protected abstract void onDismissed();
}
