/*
 * Form for confirming whether a defect was fixed: the user writes an opinion and picks yes or no.
 * The submit button asks for confirmation, then passes the defect id from the intent, the current
 * time, the text and the result code to the presenter. Success closes the screen with a toast;
 * errors are shown through the tracker.
 */
package com.cybevex.p.ui.a;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;

import com.cybevex.p.R;
import com.cybevex.workorder.presenter.DefectApprovePresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.ErrorRetryView;

public class ConfirmDefectActivity extends BaseActivity<DefectApprovePresenter> implements ErrorRetryView {
    @BindView(R.id.et_confirm_content)
    EditText etConfirmContent;
    @BindView(R.id.rbtn_confirm_ok)
    RadioButton rbtnConfirmOk;
    @BindView(R.id.rbtn_confirm_no)
    RadioButton rbtnConfirmNo;
    @BindView(R.id.btn_confirm_submit)
    Button btnConfirmSubmit;

    /**
     * 1 means fixed and 2 means not fixed; -1 until a submit happens with a radio button checked.
     */
    private int reviewResult = -1;

    @Override
    public void showError(Throwable throwable) {
        getTracker().show(throwable.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_confirm_defect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnConfirmSubmit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etConfirmContent.getText())) {
                getTracker().show("请填写审核意见");
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示！");
            // If neither radio button is checked, no message is set and reviewResult keeps its
            // previous value.
            if (rbtnConfirmOk.isChecked()) {
                reviewResult = 1;
                builder.setMessage("确认缺陷修复完成？");
            } else if (rbtnConfirmNo.isChecked()) {
                reviewResult = 2;
                builder.setMessage("缺陷未修复完成？");
            }

            builder.setPositiveButton("提交", (dialog, which) -> {
                // If the intent lacks the defect id extra, 0 is sent.
                presenter.approveDefect(getIntent().getLongExtra(DefectLibraryDetailActivity.EXTRA_DEFECT_ID, 0),
                        System.currentTimeMillis(),
                        etConfirmContent.getText().toString(),
                        reviewResult);
                dialog.dismiss();
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        });
    }

    @Override
    public void initPresenter() {
        presenter = new DefectApprovePresenter(this, this);
    }

    @Override
    public void initWidgets() {
        setTitle("缺陷修复完成确认");
    }

    @Override
    public void onSubmitSuccess() {
        Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
        finish();
    }
}
