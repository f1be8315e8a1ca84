/*
 * Provides one shared dialog cancel listener whose callback does nothing; the private constructor
 * keeps INSTANCE the only instance.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.content.DialogInterface;

public final class EmptyCancelListener implements DialogInterface.OnCancelListener {

    public static final EmptyCancelListener INSTANCE = new EmptyCancelListener();

    private EmptyCancelListener() {}

    @Override
    public final void onCancel(DialogInterface dialog) {}
}
