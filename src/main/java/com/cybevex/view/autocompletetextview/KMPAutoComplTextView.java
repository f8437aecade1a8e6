package com.cybevex.view.autocompletetextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Text field that suggests the given strings which contain the typed text anywhere, matched with
 * the Knuth-Morris-Pratt search, ignoring case.
 */
public class KMPAutoComplTextView extends AutoCompleteTextView {
    private OnPopupItemClickListener onPopupItemClickListener;

    public KMPAutoComplTextView(Context context) {
        this(context, null);
    }

    public KMPAutoComplTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.autoCompleteTextViewStyle);
        setThreshold(1);
        setOnItemClickListener((parent, view, position, id) -> {
            if (onPopupItemClickListener != null) {
                onPopupItemClickListener.onPopupItemClick((CharSequence) parent.getItemAtPosition(position));
            }
        });
    }

    public void setDatas(List<String> datas) {
        setAdapter(new KMPAdapter(getContext(), new ArrayList<>(datas)));
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.onPopupItemClickListener = listener;
    }

    /**
     * True if pattern occurs in text.
     */
    static boolean kmpMatch(String text, String pattern) {
        if (pattern.isEmpty()) {
            return true;
        }
        // next[i]: length of the longest proper prefix of pattern[0..i] that is also its suffix.
        int[] next = new int[pattern.length()];
        for (int i = 1, k = 0; i < pattern.length(); i++) {
            while (k > 0 && pattern.charAt(i) != pattern.charAt(k)) {
                k = next[k - 1];
            }
            if (pattern.charAt(i) == pattern.charAt(k)) {
                k++;
            }
            next[i] = k;
        }
        for (int i = 0, k = 0; i < text.length(); i++) {
            while (k > 0 && text.charAt(i) != pattern.charAt(k)) {
                k = next[k - 1];
            }
            if (text.charAt(i) == pattern.charAt(k)) {
                k++;
            }
            if (k == pattern.length()) {
                return true;
            }
        }
        return false;
    }

    private static class KMPAdapter extends ArrayAdapter<String> {
        private final List<String> datas;

        KMPAdapter(Context context, List<String> datas) {
            super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(datas));
            this.datas = datas;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<String> matches = new ArrayList<>();
                    String pattern = constraint == null ? "" : constraint.toString().toLowerCase();
                    for (String data : datas) {
                        if (kmpMatch(data.toLowerCase(), pattern)) {
                            matches.add(data);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    clear();
                    addAll((List<String>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
    }

    public interface OnPopupItemClickListener {
        void onPopupItemClick(CharSequence s);
    }
}
