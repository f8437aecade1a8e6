package com.cybevex.p.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cybevex.net.model.UserGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops down the user's groups with the current one checked; picking one closes the list and
 * hands the group and its index to onGroupSelected.
 */
public abstract class GroupPopupWindow extends PopupWindow {

    public GroupPopupWindow(Activity activity, List<UserGroup> groups, int selectedIndex) {
        super(activity);
        List<String> names = new ArrayList<>();
        for (UserGroup group : groups) {
            names.add(group.getGroupName());
        }
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        listView.setItemChecked(selectedIndex, true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            onGroupSelected(groups.get(position), position);
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public abstract void onGroupSelected(UserGroup group, int index);
}
