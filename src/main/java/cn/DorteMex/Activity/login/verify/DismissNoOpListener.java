/*
 * Cancel listener that does nothing. showPrivacyDialog attaches it to the decline button so that
 * button triggers no extra action.
 */
package cn.DorteMex.Activity.login.verify;

import android.content.DialogInterface;

public final class DismissNoOpListener implements android.content.DialogInterface.OnCancelListener {

  @Override public final void onCancel(DialogInterface dialog){

  }
}
