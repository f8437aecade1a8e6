/*
 * Generated view binding for an equipment row holder: the constructor fills the holder's seven
 * view fields from the row view by id, and unbind() clears them again.
 * Utils.findRequiredViewAsType checks both that the view exists and that it has the expected
 * class, so a layout missing any of these ids fails at bind time, not later in the adapter.
 */
package com.cybevex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybevex.p.R;

public class EquipmentAdapter$ItemViewHolder_ViewBinding<T extends EquipmentAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind() runs; a null value marks bindings that are already
   * cleared.
   */
  protected T target;

  @UiThread
  public EquipmentAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only appears in the error message when the id is missing or the view
    // has a different class.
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
    // A second unbind() call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.equipmentNameText = null;
    target.equipmentCodeText = null;
    target.equipmentTypeText = null;
    target.equipmentModelText = null;
    target.llayDefectNum = null;
    target.tvUnconfirm = null;
    target.tvUnFixed = null;

    // Dropping the holder reference after its fields are nulled is what makes a repeated unbind()
    // fail at the check above.
    this.target = null;
  }
}
