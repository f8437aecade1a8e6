/*
 * Loads the stored employee keys through EmployeeKeys and hands them to the bound ListRefreshView.
 * init starts the fetch, and each onNext logs every key before refreshing the view. onDestroy ends
 * and clears the subscription field inherited from BasePresenter.
 */
package com.cybevex.p.ui.test;

import android.content.Context;

import com.cybevex.db.snappydb.dao.EmployeeKeys;
import com.cybevex.db.snappydb.observer.SilentObserver;
import com.cybevex.net.util.LogUtil;
import com.cybevex.workorder.presenter.BasePresenter;

public class SnappydbPresenter extends BasePresenter<ListRefreshView> {

    public SnappydbPresenter(Context context,ListRefreshView view) {
        super(context,view);
    }

    @Override
    public void init() {
        EmployeeKeys.fetchEmployeeKeys(context, new SilentObserver<String[]>() {

            // datas must be non-null for the loop; an empty array logs nothing and refreshes the
            // view with no rows.
            public void handleKeys(String[] datas) {
                LogUtil.error("onNext");
                for (int i = 0; i < datas.length; i++) {
                    LogUtil.debug("Callable.datas[" + i + "] = " +  datas[i]);
                }
                view.refreshListView(datas);
            }

            @Override
            public void onNext(String[] datas) {
                handleKeys(datas);
            }
        });
    }

    @Override
    public void onDestroy() {
        // subscription must be non-null here, and since it is set to null just after, a second
        // onDestroy call would throw.
        subscription.unsubscribe();
        subscription = null;
    }

}
