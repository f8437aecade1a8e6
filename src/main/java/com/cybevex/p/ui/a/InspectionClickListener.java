/*
 * Dialog button listener that holds two input fields and a latitude/longitude pair. When a button
 * is pressed it hands them, with the dialog and the button code, to
 * InspectionAct.saveLocationAddress.
 */
package com.cybevex.p.ui.a;

import android.content.DialogInterface;
import android.widget.EditText;

final class InspectionClickListener implements DialogInterface.OnClickListener {
	private final InspectionAct activity;
	private final EditText minInput;
	private final double latitude;
	private final double longitude;
	private final EditText maxInput;

	InspectionClickListener(InspectionAct activity, EditText minInput, double latitude, double longitude, EditText maxInput) {
		this.activity = activity;
		this.minInput = minInput;
		this.latitude = latitude;
		this.longitude = longitude;
		this.maxInput = maxInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The argument order is minInput, latitude, longitude, maxInput, dialog, which.
		activity.saveLocationAddress(minInput, latitude, longitude, maxInput, dialog, which);
	}
}
