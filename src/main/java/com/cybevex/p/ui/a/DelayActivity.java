/*
 * Form for requesting a delay on one defect, identified by an id extra. The presenter loads the
 * original deadline and the allowed causes into showDelayReason. The user picks a cause from a
 * popup and types a number of hours, and the new deadline is recomputed on every edit. The submit
 * button checks the cause, the hours and the detail text in turn before sending them, and
 * onSubmitSuccess closes the screen.
 */
package com.cybevex.p.ui.a;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cybevex.net.util.DateUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.DelayResonModel;
import com.cybevex.workorder.presenter.DelayReasonPresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.DelayReasonView;
import com.cybevex.p.widget.popup.PickerPopup;

import java.util.Calendar;
import java.util.List;

public class DelayActivity extends BaseActivity<DelayReasonPresenter> implements DelayReasonView {

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_delay_reason)
    TextView tvDelayReason;
    @BindView(R.id.tv_delay_howlong)
    TextView tvDelayHowlong;
    @BindView(R.id.tv_delay_time1)
    TextView tvDelayTime1;
    @BindView(R.id.tv_delay_time2)
    EditText tvDelayTime2;
    @BindView(R.id.tv_delay_time3)
    TextView tvDelayTime3;
    @BindView(R.id.et_commit_content)
    EditText etCommitContent;
    @BindView(R.id.btn_commit_request)
    Button btnCommitRequest;
    @BindView(R.id.pb_center)
    ProgressBar pbCenter;
    /**
     * Stays 0 when the extra is missing.
     */
    private Long defectId;

    @Override
    public int getLayoutId() {
        return R.layout.a_delay;
    }

    @Override
    public void initPresenter() {
        presenter = new DelayReasonPresenter(this,this);
    }

    @Override
    public void initView() {
        setTitle("延期申请");
    }

    @Override
    public void initData(Bundle bundle) {
        defectId= getIntent().getLongExtra(DefectLibraryDetailActivity.EXTRA_DEFECT_ID,0l);
        // With no id, nothing is loaded and no listeners are attached, so the submit button has no
        // effect.
        if(defectId == 0l){
            return;
        }
        presenter.loadDelayReason(defectId);
        tvDelayTime2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 截止时间 = 原截止时间 + 延期小时数
                if(charSequence.length()>0) {
                    // The original deadline is read back from tvDelayTime1, so that view must
                    // already hold text in the pattern written by showDelayReason.
                    String dateStr = tvDelayTime1.getText().toString();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(DateUtil.parseDate(dateStr, "yyyy-MM-dd HH:mm"));
                    calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(charSequence.toString()));
                     tvDelayTime3.setText(DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm"));
                }else{
                    // Clearing the hours also clears the computed deadline.
                    tvDelayTime3.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        btnCommitRequest.setOnClickListener(view -> {
            // The checks run in order and only the first missing field is reported.
            if(TextUtils.isEmpty(tvDelayReason.getText())){
                getTracker().show("延期原因未选择");
                return;
            }
            if(TextUtils.isEmpty(tvDelayTime2.getText())){
                getTracker().show("延期时长未填写");
                return;
            }
            if(TextUtils.isEmpty(etCommitContent.getText())){
                getTracker().show("请填写具体原因");
                return;
            }
            // The hours text is turned into an Integer here, the same way the watcher parses it
            // when computing the deadline.
            presenter.submitDelayRequest(defectId,tvDelayReason.getText().toString(),etCommitContent.getText().toString(),Integer.valueOf(tvDelayTime2.getText().toString()));
        });
    }

    @Override
    public void onSubmitSuccess() {
        Toast.makeText(activity,"申请提交成功",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showDelayReason(DelayResonModel delayResonModel) {
        // The data has arrived, so the loading indicator is hidden.
        pbCenter.setVisibility(View.GONE);
        tvDelayTime1.setText(DateUtil.formatDate(delayResonModel.getOriginalDeadline(),"yyyy-MM-dd HH:mm"));
        final List<DelayResonModel.CauseTypesModle> causeTypes=delayResonModel.getCauseTypes();
        // With no causes the picker is never wired up. The reason stays empty and submit stops at
        // its first check.
        if(causeTypes == null || causeTypes.size()==0) {
            getTracker().show("请联系管理员确认当前用户是否有关联的延期原因！");
            return;
        }
        tvDelayReason.setOnClickListener(view -> {
            // A new popup is built on each tap. The arrow points up while it is open and back down
            // when onDismissed runs.
            PickerPopup<DelayResonModel.CauseTypesModle> pickerPopup =new PickerPopup<DelayResonModel.CauseTypesModle>(this,causeTypes){
                @Override
                protected void onDismissed() {
                    tvDelayReason.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_down,0);
                }

                @Override
                public void onItemSelected(DelayResonModel.CauseTypesModle modle) {
                    tvDelayReason.setText(modle.getName());
                    // Only this one cause name relabels the duration field; any other pick
                    // restores the default label.
                    if(modle.getName().equals("采购")){
                        tvDelayHowlong.setText("采购周期");
                    }else{
                        tvDelayHowlong.setText("延期时长");
                    }
                }
            };
            pickerPopup.showAtLocation((View) findViewById(R.id.a_delay), Gravity.BOTTOM,0,0);
            tvDelayReason.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_top,0);
        });
    }

    @Override
    public void showMessage(String message) {
        // An error also ends loading, so the indicator is hidden; showTip leaves it as it is.
        pbCenter.setVisibility(View.GONE);
        getTracker().show(message);
    }

    @Override
    public void showTip(String message) {
        getTracker().show(message);
    }
}
