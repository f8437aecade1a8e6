/*
 * Shows a grid of menu entries, each with a title, a message and an icon. initData asks
 * MenuCountPresenter to load the entries, and the presenter delivers them to showMenuCounts, which
 * builds the grid adapter.
 */
package com.cybevex.p.ui.a;

import android.os.Bundle;
import android.widget.GridView;

import butterknife.BindView;

import com.cybevex.p.R;
import com.cybevex.p.model.MenuCount;
import com.cybevex.workorder.presenter.MenuCountPresenter;
import com.cybevex.app.ui.adapter.BaseListAdapter;
import com.cybevex.app.ui.adapter.CommonViewHolder;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.MenuCountView;

import java.util.List;

public class MyFeedBackActivity extends BaseActivity<MenuCountPresenter> implements MenuCountView {
    @BindView(R.id.gv_count)
    GridView gvCount ;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_count;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.loadMenuCount();
    }



    @Override
    public void showMenuCounts(List<MenuCount> datas) {
        // A new adapter is built over datas on every call, so each delivery replaces what the grid
        // shows. convert fills one item_count cell from the MenuCount at pos.
        gvCount.setAdapter(new BaseListAdapter<MenuCount>(activity, datas, R.layout.item_count) {
            @Override
            public void convert(CommonViewHolder holder, MenuCount item, int pos) {
                holder.setText(R.id.tv_menu_title, item.getTitle());
                holder.setText(R.id.tv_menu_msg, item.getMsg());
                holder.setImageResource(R.id.img_menu_icon, item.getImageId());
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new MenuCountPresenter(activity, this);
    }

    @Override
    public void initWidgets() {

    }
}
