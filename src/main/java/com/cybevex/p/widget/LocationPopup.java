package com.cybevex.p.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybevex.db.greendao.model.Location;
import com.cybevex.view.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists nearby places from the bottom of the screen, under a button that looks for the places
 * near the current position again. Either choice closes the list.
 */
public abstract class LocationPopup extends PopupWindow {
    private final ArrayAdapter<String> adapter;
    private List<Location> locations;

    public LocationPopup(Activity activity, List<Location> locations) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView nearbyView = new TextView(activity);
        nearbyView.setText("重新定位附近位置");
        nearbyView.setTextColor(0xFF2196F3);
        nearbyView.setGravity(Gravity.CENTER);
        nearbyView.setMinHeight(DisplayUtil.dpToPx(activity, 48));
        nearbyView.setOnClickListener(v -> {
            dismiss();
            onLocateNearby();
        });
        layout.addView(nearbyView);

        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            onLocationClick(this.locations.get(position));
        });
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(activity) / 2));

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setLocations(locations);
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
        adapter.clear();
        for (Location location : locations) {
            adapter.add(location.getName() == null ? "" : location.getName());
        }
    }

    /**
     * The user asks for the places near the current position again.
     */
    public abstract void onLocateNearby();

    public abstract void onLocationClick(Location location);
}
