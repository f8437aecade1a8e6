package com.cybevex.p.widget.pickerscrollview;

public interface PickerModel {
    /**
     * Text drawn for this item in the picker wheel.
     */
    String getShowName();
}
