/*
 * Sends a user's feedback comment to the server and reports the outcome to a dialog view.
 * submitComment packs four values into one encoded string: the stored group id, the current user
 * id, the text and the user name. It posts that string as the single form field reqParam and shows
 * a progress dialog while the request runs. init and onDestroy do nothing, so the presenter holds
 * no state between calls.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.EmptyModel;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.BaseSubscriber;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.ui.view.DialogView;

import java.util.HashMap;
import java.util.Map;

public class CommentPresenter extends BasePresenter<DialogView> {

    public CommentPresenter(Context context, DialogView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {

    }

    public void submitComment(String content, String username){
        // The values have mixed types (a long from preferences and strings), so the map is typed
        // Object until Request.build turns it into one string.
        Map<String,Object> paramsMap = new HashMap<String,Object>();
        paramsMap.put("groupId",PrefsUtil.getLong(context, "group_id"));
        paramsMap.put("userId",UserInfo.getInstance(context).getUserId());
        paramsMap.put("content",content);
        paramsMap.put("userName",username);
        Map<String,String> commentMap = new HashMap<String,String>();
        String reqParam = Request.instance(context).build(paramsMap);
        commentMap.put("reqParam",reqParam);

        ResultCallback<EmptyModel> callback = new ResultCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel model) {
                // Neither outcome shows a message here. Success calls onSubmitSuccess and
                // failure calls showSubmitFailure on the view.
                view.onSubmitSuccess();
            }

            @Override
            public void onError(Throwable t) {
                view.showSubmitFailure();
            }
        };

        ResponseSubscriber subscriber =  new ResponseSubscriber<EmptyModel>(context,callback);
        // P_DIALOG, together with the loading message below, shows a progress dialog while the
        // post is in flight.
        subscriber.setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG);
        subscriber.setLoadingMessage("正在提交中，请稍等....");
        HttpClient.getInstance(context).request(ApiPaths.addFeedbackUrl,commentMap,subscriber);

    }
}
