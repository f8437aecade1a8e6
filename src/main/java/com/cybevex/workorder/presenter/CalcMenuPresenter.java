/*
 * Fetches the calculation menus for the stored group from the server and hands them to the view,
 * or shows an error message when the request fails; init and onDestroy do nothing.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.CalcMenuModel;
import com.cybevex.p.ui.view.CalcMenuView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

public class CalcMenuPresenter extends BasePresenter<CalcMenuView> {

    public CalcMenuPresenter(Context context, CalcMenuView view) {
        super(context, view);
    }

    @Override
    public void init() {
    }

    @Override
    public void onDestroy() {
    }

    public void loadMenus() {

        Map<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        // Request encodes the map into one string, which String.format places into the
        // calcMenusUrl template.
        String params = Request.instance(context).build(map);
        final String url = String.format(ApiPaths.calcMenusUrl, params);

        // The GET result arrives through ResultCallback: success passes only the menu list to the
        // view, and failure turns the Throwable into readable text.
        HttpClient.getInstance(context).get(url, new ResponseSubscriber<>(context, new ResultCallback<CalcMenuModel>() {
            @Override
            public void onSuccess(CalcMenuModel data) {
                view.showCalcMenus(data.getMenus());
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(ErrorMessages.toMessage(e));
            }
        }));
    }
}
