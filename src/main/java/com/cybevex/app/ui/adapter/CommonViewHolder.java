/*
 * Holds one inflated list row and caches its child views by id, so repeated binds skip
 * findViewById. get either inflates a new row, storing the holder as the root view's tag, or
 * recovers the holder from a recycled convertView's tag. findView, setText and setImageResource
 * all fill the same SparseArray cache on first use.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonViewHolder {

    private View rootView;
    //根据id存储对应的view
    private final SparseArray<View> viewCache = new SparseArray<>();


    public CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get reads this tag back when a row is recycled; without it, the cast in get would yield
        // null.
        rootView.setTag(this);
    }

    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int
            position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        return (CommonViewHolder) convertView.getTag();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * The cast is unchecked, so the caller chooses T and a wrong type fails at the call site. An
     * id that is not found is stored as null and is looked up again on the next call.
     */
    public <T extends View> T findView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public void setImageResource(int id, int resId) {
        ImageView imageView = (ImageView) viewCache.get(id);
        if (imageView == null) {
            imageView = (ImageView) rootView.findViewById(id);
            viewCache.put(id, imageView);
        }
        imageView.setImageResource(resId);

    }

    public void setText(int id, String text) {
        TextView textView = (TextView) viewCache.get(id);
        if (textView == null) {
            textView = (TextView) rootView.findViewById(id);
            viewCache.put(id, textView);
        }
        textView.setText(text);
    }
}
