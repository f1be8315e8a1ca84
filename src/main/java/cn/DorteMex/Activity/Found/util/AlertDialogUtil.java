/*
 * Shows a two-button AlertDialog with the given title, message, button labels and listeners.
 */
package cn.DorteMex.Activity.Found.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogUtil {
	
	public static void showAlertDialog(Context context, String title, String message, String okString,
			DialogInterface.OnClickListener okOnClickListener, String cancelString, DialogInterface.OnClickListener cancelOnclicklistener){
		
		AlertDialog aletDialog = new AlertDialog.Builder(context)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton(okString, okOnClickListener).setNegativeButton(cancelString, cancelOnclicklistener).create();
		// The back key cannot dismiss the dialog, so it closes only through one of the two
		// buttons.
		aletDialog.setCancelable(false);
		aletDialog.show();
	}

}
