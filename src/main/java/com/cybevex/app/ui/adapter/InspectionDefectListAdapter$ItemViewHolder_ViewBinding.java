/*
 * Links the photo and three text views of a defect row to an
 * InspectionDefectListAdapter.ItemViewHolder, and unlinks them again. The constructor looks up
 * each view by id and fails if it is absent or of the wrong type. unbind nulls the four fields and
 * the holder reference, and a second call throws.
 */
package com.cybevex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.app.R;

public class InspectionDefectListAdapter$ItemViewHolder_ViewBinding<T extends InspectionDefectListAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Null after unbind; this is what the double-unbind check tests.
   */
  protected T target;

  @UiThread
  public InspectionDefectListAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivQxPic = Utils.findRequiredViewAsType(source, R.id.iv_qx_pic, "field 'ivQxPic'", ImageView.class);
    target.locationNameText = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'locationNameText'", TextView.class);
    target.equipmengNameText = Utils.findRequiredViewAsType(source, R.id.tv_equipmeng_name, "field 'equipmengNameText'", TextView.class);
    target.defectDetailText = Utils.findRequiredViewAsType(source, R.id.tv_defect_detail, "field 'defectDetailText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The fields were cleared by the first call, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQxPic = null;
    target.locationNameText = null;
    target.equipmengNameText = null;
    target.defectDetailText = null;

    this.target = null;
  }
}
