/*
 * Connects the seven views of an equipment row to the matching fields of a
 * FacilityAdapter.ItemViewHolder, and releases them later. The constructor resolves each field
 * from the row by resource id and expected type. unbind nulls the same seven fields and then drops
 * the holder reference. The ButterKnife.bind call in the holder's constructor is what brings this
 * class into use.
 */
package com.cybevex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.app.R;

public class FacilityAdapter$ItemViewHolder_ViewBinding<T extends FacilityAdapter.ItemViewHolder> implements Unbinder {
  /**
   * The holder being filled. It becomes null once unbind has run, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public FacilityAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.equipmentNameText = Utils.findRequiredViewAsType(source, R.id.tv_equipment_name, "field 'equipmentNameText'", TextView.class);
    target.equipmentCodeText = Utils.findRequiredViewAsType(source, R.id.tv_equipment_code, "field 'equipmentCodeText'", TextView.class);
    target.equipmentTypeText = Utils.findRequiredViewAsType(source, R.id.tv_equipment_type, "field 'equipmentTypeText'", TextView.class);
    target.equipmentModelText = Utils.findRequiredViewAsType(source, R.id.tv_equipment_model, "field 'equipmentModelText'", TextView.class);
    target.llayDefectNum = Utils.findRequiredViewAsType(source, R.id.llay_defect_num, "field 'llayDefectNum'", LinearLayout.class);
    target.tvUnconfirm = Utils.findRequiredViewAsType(source, R.id.tv_equipment_defect_unconfirm, "field 'tvUnconfirm'", TextView.class);
    target.tvUnFixed = Utils.findRequiredViewAsType(source, R.id.tv_equipment_defect_unfixed, "field 'tvUnFixed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.equipmentNameText = null;
    target.equipmentCodeText = null;
    target.equipmentTypeText = null;
    target.equipmentModelText = null;
    target.llayDefectNum = null;
    target.tvUnconfirm = null;
    target.tvUnFixed = null;

    this.target = null;
  }
}
