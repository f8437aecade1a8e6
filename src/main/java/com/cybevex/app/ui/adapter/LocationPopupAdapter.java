/*
 * Lists locations inside a LocationSelectPopup and highlights the selected row with darker, larger
 * text. Clicking a row records its position, redraws the list, reports the position to the
 * listener and closes the popup if it is showing. selectedPosition starts at -1, so no row is
 * highlighted until one is clicked or set through setSelectedPosition.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysarel.xlistview.adapter.BaseListViewAdapter;
import com.sysarel.xlistview.adapter.ViewHolderHelper;
import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.widget.LocationSelectPopup;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationPopupAdapter extends BaseListViewAdapter<Location> {

    private LocationSelectPopup popupWindow;
    private int selectedPosition = -1;
    private int defaultPosition = 0;
    private LocationSelectPopup.OnItemSelectListener selectListener;

    public LocationPopupAdapter(Context context, List<Location> list) {
        super(context, list);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectListener(LocationSelectPopup.OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setPopupWindow(LocationSelectPopup popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.select_top_item_popupwindow, null);
        }
        TextView titleTV = (TextView) ViewHolderHelper.get(view, R.id.tv_name);

        titleTV.setText(StringUtil.isNotEmpty(dataList.get(i).getName()) ? dataList.get(i).getName() : "");
        // Both branches set colour and size, so a recycled view never keeps the highlight of the
        // row it showed before.
        if (selectedPosition == i) {
            titleTV.setTextColor(ContextCompat.getColor(context, R.color.text_gray_3));
            titleTV.setTextSize(14);
        } else {
            titleTV.setTextColor(ContextCompat.getColor(context, R.color.text_gray_9));
            titleTV.setTextSize(12);
        }

        // throttleFirst passes the first click and drops any further clicks within 300 ms, so a
        // quick double tap selects and dismisses only once.
        RxView.clicks(titleTV).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(
                v -> {
                    setSelectedPosition(i);
                    // The list is redrawn before the listener runs, so the highlight has already
                    // moved when the caller reacts.
                    notifyDataSetChanged();
                    if (selectListener != null) {
                        selectListener.onItemSelect(i);
                    }
                    // The isShowing check keeps dismiss from being called on a popup that is
                    // already closed.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
        );
        return view;
    }

}
