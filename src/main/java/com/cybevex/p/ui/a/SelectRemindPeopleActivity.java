/*
 * Lets the user pick people to remind from two lists: users attached to an event, requested at
 * start from the "EventItem" extra, and system users found with the search button. Each list has
 * its own RemindPeopleAdapter, which keeps a checked flag per row position that a tap flips. The
 * presenter replies through showUserList, which fills the upper list, and through showMoreUsers,
 * which fills the lower one. Confirm merges the selections of both adapters, upper list first,
 * into a result intent and closes with RESULT_OK.
 */
package com.cybevex.p.ui.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AppEventModel;
import com.cybevex.p.model.UserListModel;
import com.cybevex.workorder.presenter.UserListPresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.UserListView;
import com.cybevex.p.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectRemindPeopleActivity extends BaseActivity<UserListPresenter> implements UserListView {
    @BindView(R.id.lv_join_people)
    NoScrollListView lv_join_people;
    @BindView(R.id.lv_sys_people)
    NoScrollListView lv_sys_people;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.et_search_remind_people)
    EditText et_search_remind_people;

    /**
     * Both adapters use the same row layout, but each holds its own selection state.
     */
    private RemindPeopleAdapter joinAdapter;
    private RemindPeopleAdapter sysAdapter;
    private AppEventModel.EventItem eventItem;
    /**
     * The adapters receive these same list instances, so the clear and addAll calls in the show
     * methods change adapter contents in place.
     */
    private List<UserListModel.IdUser> joinUsers = new ArrayList<UserListModel.IdUser>();
    private List<UserListModel.IdUser> sysUsers = new ArrayList<UserListModel.IdUser>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_remind_people;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        joinAdapter = new RemindPeopleAdapter(this, joinUsers);
        sysAdapter = new RemindPeopleAdapter(this, sysUsers);
        lv_join_people.setAdapter(joinAdapter);
        lv_sys_people.setAdapter(sysAdapter);

        // Without this extra no users are requested and the upper list stays empty.
        if (getIntent() != null && getIntent().hasExtra("EventItem")) {
            eventItem = (AppEventModel.EventItem) getIntent().getSerializableExtra("EventItem");
            presenter.loadEventUsers(eventItem.eventId);
        }
    }

    /**
     * Replaces the whole upper list rather than appending to it. A null model or null list leaves
     * the current rows and ticks as they are. Otherwise setUsers resets every flag to false, so
     * earlier ticks in this list are lost.
     */
    @Override
    public void showUserList(UserListModel model) {
        if (model != null) {
            if (model.list != null) {
                joinUsers.clear();
                joinUsers.addAll(model.list);
                joinAdapter.setUsers(joinUsers);
                joinAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void initPresenter() {
        presenter = new UserListPresenter(this, this);
    }

    /**
     * Works like showUserList but for search results, so each new search clears the ticks in the
     * lower list.
     */
    @Override
    public void showMoreUsers(UserListModel model) {
        if (model != null) {
            if (model.list != null) {
                sysUsers.clear();
                sysUsers.addAll(model.list);
                sysAdapter.setUsers(sysUsers);
                sysAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showWarning(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void initWidgets() {
        setTitle("提醒人员");
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        finish();
    }
    /**
     * Builds uids from the upper list's selections followed by the lower list's selections. For
     * example, two ticks above and one below give a 3-element array with the lower pick at index
     * 2. Names are gathered in the same order, so the two extras line up entry for entry. A user
     * who is ticked in both lists appears twice.
     */
    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // Each getSelectedUids call builds a new array from the map; the calls agree only because
        // the map does not change between them.
        int[] uids = new int[joinAdapter.getSelectedUids().length + sysAdapter.getSelectedUids().length];
        System.arraycopy(joinAdapter.getSelectedUids(), 0, uids, 0, joinAdapter.getSelectedUids().length);
        System.arraycopy(sysAdapter.getSelectedUids(), 0, uids, joinAdapter.getSelectedUids().length, sysAdapter.getSelectedUids().length);

        List<String> names = new ArrayList<String>();
        if (!joinAdapter.getSelectedNames().isEmpty()) {
            names.addAll(joinAdapter.getSelectedNames());
        }
        if (!sysAdapter.getSelectedNames().isEmpty()) {
            names.addAll(sysAdapter.getSelectedNames());
        }

        Intent result = new Intent();
        result.putExtra("uidArr", uids);
        // The cast holds because names was created as an ArrayList.
        result.putStringArrayListExtra("names", (ArrayList<String>) names);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * checkedMap is keyed by row position in users, not by user id, so it matches only the list it
     * was built for.
     */
    public class RemindPeopleAdapter extends BaseAdapter {
        private Context context;
        private List<UserListModel.IdUser> users;
        private LayoutInflater inflater;
        private Map<Integer, Boolean> checkedMap = new HashMap<>();

        public RemindPeopleAdapter(Context context, List<UserListModel.IdUser> users) {
            this.context = context;
            this.users = users;
            inflater = LayoutInflater.from(this.context);
        }

        /**
         * Sets every position from 0 to size-1 to false, because getView and the click handler
         * unbox the map value for each row. A null list clears the map and makes getCount return
         * 0.
         */
        public void setUsers(List<UserListModel.IdUser> users) {
            this.users = users;
            // drop selections of positions that may no longer exist in the new list
            checkedMap.clear();
            if(this.users==null)return;
            for (int i = 0; i <= this.users.size() - 1; i++) {
                checkedMap.put(i, false);
            }
        }

        /**
         * Collects the id of each position whose flag is true, in the map's iteration order, which
         * is not necessarily row order. The list is then copied into an int array, the form used
         * for the "uidArr" extra.
         */
        public int[] getSelectedUids() {
            int[] uids;
            List<Integer> uidList = new ArrayList<Integer>();
            Iterator iter = checkedMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Integer key = (Integer) entry.getKey();
                Boolean val = (Boolean) entry.getValue();
                if (val) {
                    uidList.add(users.get(key).id);
                }
            }
            uids = new int[uidList.size()];
            for (int i = 0; i <= uidList.size() - 1; i++) {
                uids[i] = uidList.get(i);
            }

            return uids;
        }

        /**
         * Walks the map the same way as getSelectedUids, so the names come out in the same order
         * as the ids.
         */
        public List<String> getSelectedNames() {
            List<String> names = new ArrayList<String>();
            Iterator iter = checkedMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Integer key = (Integer) entry.getKey();
                Boolean val = (Boolean) entry.getValue();
                if (val) {
                    names.add(users.get(key).name);
                }
            }

            return names;
        }

        @Override
        public int getCount() {
            if(this.users==null) return 0;
            return this.users.size();
        }

        @Override
        public Object getItem(int i) {
            return this.users.get(i);
        }

        /**
         * The row position also serves as its id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Rows are recycled, so the tag and the click listener are set again on every call. The
         * listener reads the position from the tag instead of capturing it, which keeps a reused
         * row pointing at its current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            UserListModel.IdUser user = users.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_id_user, parent, false);
            }
            convertView.setTag(position);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int clickPosition = (int) view.getTag();
                    boolean beforeValue = checkedMap.get(clickPosition);
                    if (beforeValue) {
                        checkedMap.put(clickPosition, false);
                    } else {
                        checkedMap.put(clickPosition, true);
                    }
                    // Redraws the list so the row's icon shows the new flag.
                    notifyDataSetChanged();
                }
            });
            ImageView iv_c = (ImageView) convertView.findViewById(R.id.iv_c);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_name.setText(user.name);
            // The icon is read from the map each time the row is drawn, so it always shows the
            // stored selection.
            boolean checked = checkedMap.get(position);
            iv_c.setImageResource(checked ? R.mipmap.icon_check : R.mipmap.icon_uncheck);
            return convertView;
        }
    }


    /**
     * Sends the raw text of the search box to the presenter along with the fixed arguments 0 and
     * 100000. The results come back in showMoreUsers.
     */
    @OnClick(R.id.btn_search)
    public void searchSysUser() {
        String searchKey = et_search_remind_people.getEditableText().toString();
        presenter.loadSysUsers(searchKey,0,100000);
    }


}
