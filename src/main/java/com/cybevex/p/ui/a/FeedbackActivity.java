/*
 * Collects feedback text and a contact value, prefilled from the saved "loginname" preference, and
 * hands both to CommentPresenter. Submit clicks are throttled, then checked for empty content and
 * an empty contact. The presenter answers through onSubmitSuccess, which clears the text, toasts
 * and closes the screen, or through showSubmitFailure.
 */
package com.cybevex.p.ui.a;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.workorder.presenter.CommentPresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.DialogView;

import java.util.concurrent.TimeUnit;

/**
 * 反馈意见
 */
public class FeedbackActivity extends BaseActivity<CommentPresenter> implements DialogView {

  @BindView(R.id.e_value) EditText contentValue;
  @BindView(R.id.number_value) EditText numberValue;
  @BindView(R.id.button_submit) Button submitButton;


  @Override
  public int getLayoutId() {
    return R.layout.a_feedback;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    // Prefills the contact field with the saved login name, or leaves it empty when none is saved.
    this.numberValue.setText(PrefsUtil.getString(activity, "loginname", ""));
  }

  @Override
  public void initPresenter() {
    this.presenter = new CommentPresenter(this, this);
  }

  @Override
  public void initWidgets() {

    setTitle(getString(R.string.feedback_title_text));

    // Only the first click in each 300 ms window submits, limiting duplicate comments.
    RxView.clicks(submitButton)
        .throttleFirst(300, TimeUnit.MILLISECONDS)
        .subscribe(aVoid -> submit());
  }

  public void submit() {
    String content = this.contentValue.getText().toString();
    // Content is checked first, so when both fields are empty only the content tip is shown.
    if (StringUtil.isEmpty(content) ) {
      getTracker().showMessage(getString(R.string.input_feedback_content_empty_tip));
      return;
    }
    String name = this.numberValue.getText().toString();
    if (StringUtil.isEmpty(name)) {
      getTracker().showMessage(getString(R.string.input_feedback_contact_empty_tip));
      return;
    }
    // Reached only with both values non-empty; the result arrives later through onSubmitSuccess or
    // showSubmitFailure.
    presenter.submitComment(content, name);

  }

  @Override
  public void onSubmitSuccess() {
    this.contentValue.setText("");
    Toast.makeText(activity, "反馈问题已提交成功，感谢您的参与!", Toast.LENGTH_SHORT).show();
    finish();
  }

  @Override
  public void showSubmitFailure() {
    getTracker().showMessage(getString(R.string.submit_failure_text));
  }


}
