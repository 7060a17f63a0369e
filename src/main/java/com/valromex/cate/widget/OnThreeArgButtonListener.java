/*
 * Button callback that receives the dialog, an int argument and a theme value.
 */
package com.valromex.cate.widget;

import android.content.DialogInterface;

public interface OnThreeArgButtonListener {
	public void onButtonClick(DialogInterface dialog, int which, int theme);
}
