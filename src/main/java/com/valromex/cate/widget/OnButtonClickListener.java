/*
 * Callback for a dialog button click that receives the dialog and an int argument.
 */
package com.valromex.cate.widget;

import android.content.DialogInterface;

public interface OnButtonClickListener {
	public void onButtonClick(DialogInterface dialog, int which);
}
