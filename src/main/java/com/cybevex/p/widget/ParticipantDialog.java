package com.cybevex.p.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lets the user tick any of the team's members; OK hands the ticked ones, in list order, to the
 * listener.
 */
public class ParticipantDialog<T extends ParticipantDialog.Participant> extends DialogFragment {
    private final ParticipantAdapter<T> adapter;
    private OnSelectedListener<T> listener;

    public ParticipantDialog() {
        this(new ArrayList<>());
    }

    public ParticipantDialog(List<T> participants) {
        adapter = new ParticipantAdapter<>(participants);
    }

    public ParticipantAdapter<T> getAdapter() {
        return adapter;
    }

    public void setOnSelectedListener(OnSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setOnChoseListener(OnSelectedListener<T> listener) {
        setOnSelectedListener(listener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> adapter.toggle(position));
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择参与人员")
                .setView(listView)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelected(adapter.getSelected());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public interface Participant {
        long getCurentUserId();

        /**
         * The name shown in the list.
         */
        String getShow();
    }

    public interface OnSelectedListener<T> {
        void onSelected(List<T> selected);
    }

    /**
     * The participants with a tick each; the ticks are kept by user id.
     */
    public static class ParticipantAdapter<T extends Participant> extends BaseAdapter {
        private final List<T> participants;
        private final Set<Long> selectedIds = new HashSet<>();

        ParticipantAdapter(List<T> participants) {
            this.participants = participants;
        }

        public List<T> getSelected() {
            List<T> selected = new ArrayList<>();
            for (T participant : participants) {
                if (selectedIds.contains(participant.getCurentUserId())) {
                    selected.add(participant);
                }
            }
            return selected;
        }

        public void setSelected(List<T> selected) {
            selectedIds.clear();
            for (T participant : selected) {
                selectedIds.add(participant.getCurentUserId());
            }
            notifyDataSetChanged();
        }

        public List<T> getSelectedUser() {
            return getSelected();
        }

        public void setSelectedUser(List<T> selected) {
            setSelected(selected);
        }

        void toggle(int position) {
            long id = participants.get(position).getCurentUserId();
            if (!selectedIds.remove(id)) {
                selectedIds.add(id);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return participants.size();
        }

        @Override
        public T getItem(int position) {
            return participants.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            }
            CheckedTextView textView = (CheckedTextView) convertView;
            textView.setText(getItem(position).getShow());
            textView.setChecked(selectedIds.contains(getItem(position).getCurentUserId()));
            return convertView;
        }
    }
}
