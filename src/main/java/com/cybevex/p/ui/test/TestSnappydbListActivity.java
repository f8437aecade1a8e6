/*
 * Lists stored employee keys. The activity supplies PrimitiveFragment, whose SnappydbPresenter,
 * once its init runs, fetches the keys and calls refreshListView, which hands the array to the
 * adapter and redraws. Pull-to-refresh and load-more are switched off, so onRefresh and onLoadMore
 * stay empty.
 */
package com.cybevex.p.ui.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.sysarel.xlistview.XListView;
import com.cybevex.p.R;
import com.cybevex.app.ui.adapter.StringArrayAdapter;
import com.cybevex.p.ui.fragment.BaseFragment;

import java.io.Serializable;

public class TestSnappydbListActivity extends BaseFragmentActivity implements Serializable {


    @Override
    public Fragment getExecutionFragment() {
        // Returns a new fragment on every call.
        return new TestSnappydbListActivity.PrimitiveFragment();
    }

    /**
     * A simple {@link BaseFragment} subclass.
     */
    public static class PrimitiveFragment extends com.cybevex.p.ui.fragment.BaseFragment<SnappydbPresenter> implements XListView.IXListViewListener,ListRefreshView,Serializable{

        /**
         * Starts empty so that the adapter created in initView has an array to show before the
         * keys arrive.
         */
        private String[] datas = new String[]{};
        private StringArrayAdapter textArrayAdapter;
        private XListView xListView;

        @Override
        protected void initData(Bundle savedInstanceState) {
            initData();
        }

        public void initData() {
        }

        @Override
        public void initPresenter() {
            presenter = new SnappydbPresenter(getActivity(),this);
        }

        @Override
        protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
            setContentView(inflater,R.layout.a_list);
            xListView = (XListView)getViewById(R.id.xlistview);
            xListView.setPullRefreshEnable(false);
            xListView.setPullLoadEnable(false);
            xListView.setXListViewListener(this);

            textArrayAdapter = new StringArrayAdapter(getActivity(), datas);
            xListView.setAdapter(textArrayAdapter);
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
        }

        @Override
        public void refreshListView(String[] datas) {
            this.datas = datas;
            // Writes the adapter's items field directly instead of building a new adapter;
            // notifyDataSetChanged must follow or the list keeps its old rows. textArrayAdapter is
            // created in initView, so this call must come after it.
            textArrayAdapter.items = datas;
            textArrayAdapter.notifyDataSetChanged();
        }
    }

}
