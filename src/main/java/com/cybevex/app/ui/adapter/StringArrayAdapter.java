/*
 * Lists a String array, one text row per element, and shows a toast with the element's text when
 * its row is tapped. getView reuses a recycled row when it is given one.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysarel.refreshlayout.adapter.BaseArrayAdapter;
import com.sysarel.refreshlayout.adapter.ViewHolderUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;

public class StringArrayAdapter extends BaseArrayAdapter<String> {
    public StringArrayAdapter(Context context, String[] objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.a_text_list_item, null);
        }
        TextView nameTextView = (TextView) ViewHolderUtil.get(convertView, R.id.tv_name);
        nameTextView.setText(items[position]);
        // A fresh listener carrying the current position replaces the recycled row's old one, so
        // the toast always matches the element the row now shows.
        convertView.setOnClickListener(new ItemClickListener(position));
        return convertView;
    }

    private class ItemClickListener implements View.OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            String path = items[position];
            ToastUtil.showToast(context, path);
        }
    }
}
