/*
 * A test menu screen. Button clicks wired by the generated binder open test activities. The
 * snappydb button uses a throttled click stream that opens a snippet screen with a Snippet extra.
 * The header text is set again on each resume.
 */
package com.cybevex.p.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.p.R;
import com.cybevex.workorder.presenter.OfflineTrackPresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.test.model.Snippet;
import com.cybevex.p.ui.view.SimpleView;

import java.util.concurrent.TimeUnit;

public class TestActivity extends BaseActivity implements SimpleView {
    @BindView(R.id.app_text)
    TextView appText;

    @OnClick(R.id.id_map_track_list)
    public void enterMapTracksPage(){
        startActivity(new Intent(this, TestMapTrackListActivity.class));
    }

    @OnClick(R.id.id_location_list)
    public void locationMonitor(){
        startActivity(new Intent(this, TestLocationListActivity.class));
    }

    @BindView(R.id.id_snappydb)
    Button snappydbButton;

    @Override
    public int getLayoutId(){
        return R.layout.a_test;
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume on every resume, so the text is reset even after another
        // screen changed it.
        appText.setText("\u517b\u62a4\u4f5c\u4e1a\u7ba1\u7406\u7cfb\u7edf");
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initPresenter() {
        // The activity is passed as both arguments of the presenter.
        this.presenter = new OfflineTrackPresenter(this, this);
    }

    @Override
    public void initWidgets() {
        RxView.clicks(snappydbButton)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    Intent intent = new Intent(this, TestSnappydbSnippetActivity.class);
                    // The receiving activity must read this exact key. The Snippet carries a
                    // title, an asset page URL and the activity class.
                    intent.putExtra("com.snappydb.snippets.app.activity.basic.OpenCloseSnippetActivity.SNIPPET_ARG",
                            new Snippet("[Serializable]", "file:///android_asset/serializable.html",
                                    TestSnappydbSnippetActivity.class));
                    startActivity(intent);
                });

    }

    /**
     * Offline data results need no action on this screen.
     */
    @Override
    public void onOfflineDataChecked() {

    }

    @OnClick(R.id.id_refreshlayout)
    public void refreshlayoutListener() {
        startActivity(new Intent(this, TestRefreshlayoutActivity.class));
    }

    @OnClick(R.id.id_rxjava_retrofit2)
    public void rxjavaRetrofit2() {
        startActivity(new Intent(this, TestRetrofitActivity.class));
    }

}
