/*
 * Looks up the five views of PhotoViewerActivity by id in a root view and assigns them to its
 * fields; unbind clears them again. Each lookup is required, so a layout missing one of these ids
 * fails at construction, and the field name appears in the message. unbind nulls all five fields
 * and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;
import com.cybevex.view.widget.MyViewPager;

public class PhotoViewerActivity_ViewBinding<T extends PhotoViewerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoViewerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.left_menu_button, "field 'backButton'", ImageButton.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The field is typed as MyViewPager, so the view at R.id.viewpager must be of that class for
    // the cast to succeed.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backButton = null;
    target.titleText = null;
    target.viewPager = null;
    target.bottomLayout = null;
    target.deleteButton = null;

    this.target = null;
  }
}
