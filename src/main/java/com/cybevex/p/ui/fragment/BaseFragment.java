/*
 * Holds one inflated root view for the life of the fragment instance. onCreateView calls initView
 * only while mContentView is null, and onDestroyView detaches the root from its parent so it can
 * be returned again later. initPresenter and initData run once, in onActivityCreated, guarded by a
 * flag. onAttach stores the context, the activity and the App instance for subclasses, resume and
 * pause report analytics page timing, and startActivity adds the slide transition.
 */
package com.cybevex.p.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevex.net.util.LogUtil;
import com.cybevex.p.R;
import com.cybevex.workorder.presenter.BasePresenter;
import com.cybevex.p.ui.a.App;
import com.cybevex.app.util.BehaviorAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment 基类
 *
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    public Context mContext;
    public Activity fActivity;
    public  Handler handler = new Handler();
    protected App mApp;
    protected View mContentView;
    protected P presenter;
    /**
     * Stored on the instance and never reset, so a fragment whose view is rebuilt, for example
     * after returning from the back stack, does not load its data again.
     */
    private Boolean isInitData = false;

    public <VT extends View> VT getViewById(@IdRes int id) {
        return mContentView.findViewById(id);
    }

    /**
     * 初始化界面
     */
    protected abstract void initView(LayoutInflater inflater, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Presenter setup must come before initData so subclasses can use presenter inside it.
        if (!isInitData) {
            initPresenter();
            initData(savedInstanceState);
            isInitData = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mApp = App.getInstance();
        mContext = context;
        // The cast requires that the host context is an Activity.
        fActivity = (Activity) context;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.debug("BaseFragment.onCreateView");
        // Reuses the view kept from an earlier pass; subclasses must set mContentView in initView
        // through setContentView, or this returns null.
        if (mContentView == null) {
            initView(inflater, savedInstanceState);
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // The kept root must be detached from its old container so the next onCreateView can
        // return it again; mContentView has to be attached at this point, or getParent() gives
        // null.
        LogUtil.debug("BaseFragment.onDestroyView");
        ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is logged both to BehaviorAgent and to the analytics page timer on each resume.
        BehaviorAgent.logFragmentView(this.getClass().getSimpleName());
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes get no container to apply to;
     * getViewById depends on this having run.
     */
    protected void setContentView(LayoutInflater inflater, @LayoutRes int layoutResId) {
        mContentView = inflater.inflate(layoutResId, null);

    }

    /**
     * Fragment 初始化 Presenter
     */
    public abstract void initPresenter();

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // getActivity() is non-null here only while the fragment is attached to an activity.
        getActivity().overridePendingTransition(R.anim.slide_base_right_in, R.anim.slide_base_remain);
    }
}
