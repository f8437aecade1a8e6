package com.cybevex.p.widget.pickerscrollview;

public interface PickerModel {
    /**
     * Text drawn for this item in the picker wheel.
     */
    String getShowName();

    /**
     * The object that this item stands for; the item itself unless an implementer says otherwise.
     */
    default Object getModel() {
        return this;
    }

    default Object getModelObject() {
        return getModel();
    }
}
