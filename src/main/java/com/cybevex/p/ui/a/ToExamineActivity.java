/*
 * Shows a delay application passed in the intent and lets the reviewer approve or reject it with a
 * written opinion. initData fills the text views from the serialized delay info, formats three
 * timestamps as dates, and wires up the audit button. Pressing the button checks that an opinion
 * was entered, sets auditType from the radio buttons, and asks for confirmation. Only the dialog's
 * positive button calls submitDelayApproval. Success arrives in onSubmitSuccess, which shows a
 * toast and closes; errors are shown through the tracker.
 */
package com.cybevex.p.ui.a;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cybevex.net.util.DateUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AppDefectLibraryDetail;
import com.cybevex.workorder.presenter.DelayApprovalPresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.ErrorLoadView;

public class ToExamineActivity extends BaseActivity<DelayApprovalPresenter> implements ErrorLoadView {

    @BindView(R.id.tv_delay_person)
    TextView tvDelayPerson;
    @BindView(R.id.tv_first_fix_time)
    TextView tvFirstFixTime;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_delay_reaon1)
    TextView tvDelayReaon1;
    @BindView(R.id.tv_delay_time)
    TextView tvDelayTime;
    @BindView(R.id.tv_new_fix_time)
    TextView tvNewFixTime;
    @BindView(R.id.tv_delay_reason2)
    TextView tvDelayReason2;
    @BindView(R.id.et_audit_opinion)
    EditText etAuditOpinion;
    @BindView(R.id.rbtn_ok)
    RadioButton rbtnOk;
    @BindView(R.id.rbtn_no)
    RadioButton rbtnNo;
    @BindView(R.id.btn_audit)
    Button btnAudit;
    /**
     * Starts at -1 and is updated only when the audit button is pressed with one of the radio
     * buttons checked. If neither is checked, the dialog has no message and the current value is
     * what gets submitted.
     */
    private int auditType=-1;//2：同意;3：拒绝

    @Override
    public int getLayoutId() {
        return R.layout.a_to_examine;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra must be present. The timestamps are parsed with Long.valueOf, so a non-numeric
        // value throws NumberFormatException.
        AppDefectLibraryDetail.AppDelayApplicationIndo delayInfo = (AppDefectLibraryDetail.AppDelayApplicationIndo) getIntent().getSerializableExtra(DefectLibraryDetailActivity.EXTRA_DELAY_DATAS);
        tvDelayPerson.setText(delayInfo.getUserName());
        tvFirstFixTime.setText(DateUtil.formatDate(Long.valueOf(delayInfo.getOriginalDeadline()), "yyyy-MM-dd HH:mm"));
        tvApplyTime.setText(DateUtil.formatDate(Long.valueOf(delayInfo.getCreateTime()), "yyyy-MM-dd HH:mm"));
        tvDelayReaon1.setText(delayInfo.getCauseType());
        tvDelayTime.setText(delayInfo.getAdjustedHours() + "小时");
        tvNewFixTime.setText(DateUtil.formatDate(Long.valueOf(delayInfo.getAdjustedDeadline()), "yyyy-MM-dd HH:mm"));
        tvDelayReason2.setText(delayInfo.getCause());
        btnAudit.setOnClickListener(view -> {
            // TextUtils.isEmpty only catches zero length, so an opinion of spaces passes this
            // check but is trimmed to an empty string when submitted.
            if (TextUtils.isEmpty(etAuditOpinion.getText())){
                getTracker().show("请填写审核意见");
                return;
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示！");
                if (rbtnOk.isChecked()) {
                    auditType = 2;
                    builder.setMessage("同意缺陷延期修复申请？");
                }else  if (rbtnNo.isChecked()){
                    auditType = 3;
                    builder.setMessage("拒绝缺陷延期修复申请？");
                }
                // The lambda reads auditType and the opinion text when the button is pressed. It
                // sends the application id, the current time in milliseconds, the trimmed opinion
                // and the audit type.
                builder.setPositiveButton("提交", (dialog, which) -> {
                            //提交
                        presenter.submitDelayApproval(delayInfo.getDelayApplicationId(),System.currentTimeMillis(), etAuditOpinion.getText().toString().trim(),auditType);
                        dialog.dismiss();
                        });
                builder.setNegativeButton("取消",null);
                AlertDialog dialog = builder.create();
                dialog.show();

            }

        });
    }

    /**
     * Shows the throwable's toString, which includes its class name as well as its message.
     */
    @Override
    public void showError(Throwable message) {
        getTracker().show(message.toString());
    }

    @Override
    public void initPresenter() {
        presenter = new DelayApprovalPresenter(this, this);
    }

    @Override
    public void initWidgets() {
        setTitle("延期修复审核");
    }

    @Override
    public void onSubmitSuccess() {
        Toast.makeText(this,"提交成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
