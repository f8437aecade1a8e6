/*
 * Binds the four result views of TestRetrofitActivity to its fields by id, using ButterKnife.
 * unbind clears those fields and then the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.cybevex.p.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;

public class TestRetrofitActivity_ViewBinding<T extends TestRetrofitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestRetrofitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and it
    // puts the quoted field name in that error message.
    target.resultText = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultText'", TextView.class);
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'bannerImg'", ImageView.class);
    target.bannerImg2 = Utils.findRequiredViewAsType(source, R.id.iv_banner_2, "field 'bannerImg2'", ImageView.class);
    target.thumbnailImg = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'thumbnailImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resultText = null;
    target.bannerImg = null;
    target.bannerImg2 = null;
    target.thumbnailImg = null;

    this.target = null;
  }
}
