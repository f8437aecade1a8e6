/*
 * Wraps each subclass screen in a shared shell layout: a toolbar, an app bar, a network status
 * button and a content frame into which the overridden setContentView methods put the subclass
 * layout. onCreate installs the shell, binds its views and loads the subclass layout into the
 * frame. It then sets up the toolbar and runs the hooks initWidgets, initPresenter and initData in
 * that order. A connectivity receiver registered in onCreate and unregistered in onDestroy shows
 * or hides a network notice, in a form that depends on the concrete activity type. The class also
 * handles double-press exit on MainActivity, analytics page timing, the slide transition on
 * launches and starting or stopping PositionService.
 */
package com.cybevex.p.ui.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.notice.bar.NoticeBar;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.R;
import com.cybevex.workorder.presenter.BasePresenter;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.a.DefectLibraryDetailActivity;
import com.cybevex.p.ui.a.DefectSubmitActivity;
import com.cybevex.p.ui.a.InspectionAct;
import com.cybevex.p.ui.a.MainActivity;
import com.cybevex.p.ui.service.ConnectionChangeReceiver;
import com.cybevex.p.ui.service.PositionService;
import com.cybevex.app.util.ActivityCollector;
import com.cybevex.app.util.BehaviorAgent;
import com.cybevex.app.util.DialogBuilder;
import com.cybevex.app.util.ToastHelper;
import com.cybevex.view.util.DisplayUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Activity 基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Bound from the shell layout in bindViews, so it is non-null from onCreate onward in every
     * subclass.
     */
    public Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout coordinatorLayout;
    private Button networkStatusButton;
    private FrameLayout contentLayout;
    /**
     * Set to this in onCreate and used where a Context is needed, such as the service helpers and
     * the notice bar text color.
     */
    public BaseActivity activity;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity.
     */
    public Handler handler = new Handler();
    /**
     * Assigned by subclasses in initPresenter; onDestroy checks it for null, so a subclass may
     * leave it unset.
     */
    protected P presenter;
    /**
     * Created near the end of onCreate, so this field and all its getters return null while
     * initWidgets, initPresenter and initData run.
     */
    private ToastHelper tracker;  //重写返回键专用
    /**
     * Window in milliseconds within which a second Back press on MainActivity exits.
     */
    private long doubleBackInterval = 2 * 1000;
    /**
     * Starts at 0, so the first Back press always falls outside the window, because the current
     * time minus 0 is far above 2000.
     */
    private long lastBackPressTime = 0L;

    /**
     * Must run after the shell layout is installed and before setContentView(getLayoutId()),
     * because the overridden setContentView writes into contentLayout.
     */
    private void bindViews() {
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorlayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        networkStatusButton = (Button) findViewById(R.id.btn_network_status);
        contentLayout = (FrameLayout) findViewById(R.id.content);
    }

    /**
     * Routes the toolbar's up arrow through onBackPressed, so a fragment back stack is popped
     * before the activity finishes.
     */
    private void setToolbarNavigation() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }


    /**
     * 获得页面布局资源
     */
    public abstract int getLayoutId();

    /**
     * 初始化页面数据
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 切换Tab颜色
     */
    public void highlightTab(List<TextView> views, int nowViewPosition) {
        // Colors only the view at nowViewPosition blue and the rest gray; with 3 views and
        // position 1, views 0 and 2 are gray and view 1 is blue. A position out of range leaves
        // all of them gray.
        for (int i = 0; i < views.size(); i++) {
            int textColor = R.color.text_gray_9;
            if (i == nowViewPosition) {
                textColor = R.color.blue;
            }
            views.get(i).setTextColor(ContextCompat.getColor(this, textColor));
        }
    }

    /**
     * Activity 初始化 Presenter
     */
    public abstract void initPresenter();


    /**
     * 控制TAB选中样式
     */
    public void updateTabStyles(List<TextView> tvList, int checkedId) {
        // Matches by view id, not by index. Any view whose id equals checkedId gets the blue text
        // and check_bg; the empty if branch leaves the rest at the gray and uncheck_bg defaults.
        for (int i = 0; i < tvList.size(); i++) {
            TextView textView = tvList.get(i);
            int textColorRes = R.color.text_gray_9, backResId = R.drawable.uncheck_bg;
            if (checkedId != textView.getId()) {
            } else {
                textColorRes = R.color.blue;
                backResId = R.drawable.check_bg;
            }
            textView.setTextColor(ContextCompat.getColor(this, textColorRes));
            textView.setBackground(ContextCompat.getDrawable(this, backResId));
        }
    }

    /**
     * 设置回退按钮显示
     */
    public void setHomeUpEnabled(boolean val) {
        // getSupportActionBar is non-null only after setSupportActionBar(toolbar) in onCreate. The
        // built-in title is hidden so that the centered tv_title set by setTitle(CharSequence) is
        // what shows.
        getSupportActionBar().setDisplayHomeAsUpEnabled(val);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 初始化页面控件
     */
    public void initWidgets() {
        // Delegates to initView, so a subclass can override either hook.
        initView();
    }

    /**
     * The name that DelayActivity, DefectSubmitActivity and DefectSelectorActivity give
     * initWidgets.
     */
    public void initView() {
    }


    /**
     * Searches only the subclass layout inside the content frame, not the toolbar or the other
     * shell views.
     */
    public <VT extends View> VT findViewInContent(@IdRes int id) {
        return contentLayout.findViewById(id);
    }

    /**
     * Replaces the app bar's layout params with fresh ones: full width and the given height in
     * pixels. Any other settings on the old params are not carried over.
     */
    public void setAppBarHeight(int height) {
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, height);
        appBarLayout.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        // Lets the framework pop fragment back-stack entries first; with none left it finishes the
        // activity directly.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //允许在主线程执行任意操作
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        super.onCreate(savedInstanceState);
        activity = this;
        BehaviorAgent.enabled = true;
        App.getInstance().addActivity(activity);
        AppCompatDelegate delegate = getDelegate();
        // Installs the shell through the delegate, bypassing this class's setContentView override,
        // which would need contentLayout and it is still null at this point.
        delegate.setContentView(R.layout.a_base);

        bindViews();

        ActivityCollector.addActivity(this);
        // Goes to the override below, so the subclass layout is inflated into the content frame
        // and the shell stays in place.
        setContentView(getLayoutId());
        // Binding comes after the subclass layout is inflated, so its view ids can resolve.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setHomeUpEnabled(true);
        setToolbarNavigation();

        // Widgets come first so the presenter and data loading can use them, and the presenter
        // comes before initData so initData can call it.
        initWidgets();
        initPresenter();
        initData(savedInstanceState);
        LogUtil.info(this.getClass().getName());
        tracker = new ToastHelper(this);
        // Registered after bindViews because the connectivity callbacks change
        // networkStatusButton.
        registerNetworkReceiver();


    }


    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Pairs with the registration made in onCreate.
        unregisterNetworkReceiver();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the initial press, not to auto-repeats from a held
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (activity instanceof MainActivity) {
                if (!isFinishing()) {
                    // For example, a press at 10000 ms stores the time and shows the toast. A
                    // press at 11500 ms (a gap of 1500, under 2000) calls finishAffinity, while a
                    // press at 12500 ms (a gap of 2500) only restarts the window.
                    if (System.currentTimeMillis() - lastBackPressTime < doubleBackInterval) {
                        finishAffinity();
                    } else {
                        lastBackPressTime = System.currentTimeMillis();
                        getTracker().show("再按一次退出程序");
                    }
                }
                // super.onKeyDown is skipped for MainActivity, so the default back handling
                // started there does not run and the first press does not close the screen.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Opens the system Settings screen; the (View) signature lets a layout onClick attribute call
     * it.
     */
    public void onNetworkListener(View v) {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }


    @Override
    protected void onPause() {
        // Hides any toast that is still showing when the screen leaves the foreground.
        tracker.cancel();
        // Ends the page timing before onPause, the reverse of the order in onResume.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * Its id is the anchor the notice bar uses in onNetUnavailable.
     */
    public FrameLayout getContentLayout() {
        return contentLayout;
    }


    /**
     * This getter and the four after it return the same instance under different names.
     */
    public ToastHelper getTracker() {
        return tracker;
    }

    public ToastHelper getToastHelper() {
        return tracker;
    }

    public ToastHelper getToast() {
        return tracker;
    }

    public ToastHelper getToastUtil() {
        return tracker;
    }

    public ToastHelper getMessageHelper() {
        return tracker;
    }

    /**
     * Created when the field is initialized and forwards connect and disconnect events to hooks
     * that subclasses can override.
     */
    private ConnectionChangeReceiver connectionReceiver = new ConnectionChangeReceiver() {
        @Override
        protected void onConnected() {
            onNetAvailable();
        }

        @Override
        protected void onDisconnected() {
            onNetUnavailable();
        }
    };


    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(connectionReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        this.unregisterReceiver(connectionReceiver);
    }


    /**
     * The four listed screens use the notice bar; every other screen uses the shell's network
     * status button instead.
     */
    protected void onNetAvailable() {
        LogUtil.debug(getClass().getSimpleName() + " onNetAvailable");
        if (this instanceof MainActivity
                || this instanceof DefectSubmitActivity
                || this instanceof InspectionAct
                || this instanceof DefectLibraryDetailActivity) {
            NoticeBar.clearAll();
        } else
            networkStatusButton.setVisibility(View.GONE);

    }

    protected void onNetUnavailable() {
        LogUtil.debug(getClass().getSimpleName() + " onNetUnavailable");
        if (this instanceof MainActivity
                || this instanceof DefectSubmitActivity
                || this instanceof InspectionAct
                || this instanceof DefectLibraryDetailActivity) {
            // Builds a notice anchored to the content frame whose confirm action opens the system
            // Settings screen.
            DialogBuilder.create(this, getString(R.string.error_network_tip), new NoticeBar.Style(3000, R.color.network_exception_bg))
                    .setMessageColor(ContextCompat.getColor(activity, R.color.text_gray_4))
                    .setTitleRes(Integer.MAX_VALUE)
                    .setLayoutRes(this.getContentLayout().getId())
                    .setConfirmListener(view -> startActivity(new Intent(Settings.ACTION_SETTINGS)))
                    .show();
        } else
            networkStatusButton.setVisibility(View.VISIBLE);

    }


    /**
     * 设置Activity公共布局
     */
    @Override
    public void setContentView(int layoutResID) {
        // Replaces only the content frame's children, so the toolbar and the rest of the shell
        // survive.
        contentLayout.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentLayout, true);
    }

    /**
     * 设置Activity公共布局
     */
    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    /**
     * 设置Activity公共布局
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Unlike the two overloads above, this one appends without clearing, so repeated calls
        // stack views in the frame.
        contentLayout.addView(view, params);
    }

    /**
     * 设置Toolbar的标题
     */
    @Override
    public void setTitle(int title) {
        // Sets the Toolbar's own title, not the centered tv_title that setTitle(CharSequence)
        // fills.
        toolbar.setTitle(title);
    }

    /**
     * 设置Toolbar中间的标题文字
     */
    @Override
    public void setTitle(CharSequence title) {
        ((TextView) toolbar.findViewById(R.id.tv_title)).setText(title);
    }

    @Override
    public void startActivity(Intent intent) {
        // Applies the slide animation to launches made through this method, including the settings
        // screen opened on a network notice.
        super.startActivity(intent);
        this.overridePendingTransition(R.anim.slide_base_right_in, R.anim.slide_base_remain);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Adds no overridePendingTransition call, so launches made through this overload do not
        // get the slide animation.
        super.startActivityForResult(intent, requestCode);
    }


    /*
   *开启位置服务
   */
    public void startPositionService() {
        // The service is found by its fully qualified class name as a string, so this literal must
        // change if PositionService is moved or renamed.
        boolean mServiceWork = DisplayUtil.isServiceRunning(activity, "com.cybevex.p.ui.service.PositionService");
        if (!mServiceWork) {
            Intent mServiceIntent = new Intent(activity, PositionService.class);
            startService(mServiceIntent);
        } else {

            LogUtil.debug("启动值： ---------" + "已经开启了PositionService" + " ----------  ");
        }
    }

    /*
    *停止位置服务
    */
    public void stopPositionService() {
        // Stops the service and clears the work_order_group_id preference only when the service is
        // found running; otherwise it does nothing.
        boolean mServiceWork = DisplayUtil.isServiceRunning(activity, "com.cybevex.p.ui.service.PositionService");
        if (mServiceWork) {
            //停止位置服务
            Intent mServiceIntent = new Intent(activity, PositionService.class);
            stopService(mServiceIntent);
            PrefsUtil.remove(activity, "work_order_group_id");
        }
    }
}
