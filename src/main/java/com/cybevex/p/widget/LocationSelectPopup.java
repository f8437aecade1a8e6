package com.cybevex.p.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cybevex.app.ui.adapter.LocationPopupAdapter;
import com.cybevex.db.greendao.model.Location;

import java.util.List;

/**
 * Drops down a list of places under the screen's title; tapping one reports its position and
 * closes the list.
 */
public class LocationSelectPopup extends PopupWindow {

    public LocationSelectPopup(Activity activity, List<Location> locations, OnItemSelectListener listener) {
        super(activity);
        LocationPopupAdapter adapter = new LocationPopupAdapter(activity, locations);
        adapter.setPopupWindow(this);
        adapter.setSelectListener(listener);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }
}
