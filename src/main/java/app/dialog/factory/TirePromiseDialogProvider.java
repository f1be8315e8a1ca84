/*
 * Implements TireDialogService and registers it through AutoService, so a ServiceLoader lookup can
 * find it. It builds the promise description adapter and the free-install dialog. The adapter is
 * returned as Object, so callers must cast it to the type they expect. The two static helpers only
 * call dismiss on the dialog they are given.
 */
package app.dialog.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import cn.DorteMex.Activity.TirChoose.view.TireFreeInstallDialog;
import cn.DorteMex.Activity.tireinfo.adapter.TirePromiseDialogDescAdapter;

import com.google.auto.service.AutoService;

import tireservice.TireDialogService;

@AutoService(TireDialogService.class)
public class TirePromiseDialogProvider implements TireDialogService{
    @Override
    public Object createPromiseDescAdapter(Context context, DialogFragment dialogFragment) {
        return new TirePromiseDialogDescAdapter(context,dialogFragment);
    }

    @Override
    public Dialog createFreeInstallDialog(Activity context, String msg) {
        TireFreeInstallDialog.Builder builder = new TireFreeInstallDialog.Builder(context);
        // The dialog shows a web page: msg is its URL (the builder has no plain-text form).
        builder.setUrl(msg);
        // The method reference receives the clicked dialog and dismisses it, so any item click
        // closes the dialog.
        builder.setOnItemClickListener(DialogInterface::dismiss);
        return builder.build();
    }

    public static void dismissDialog(DialogInterface dialogInterface){
        dialogInterface.dismiss();
    }

    public static void dismissDialogOnClick(DialogInterface dialogInterface){
        dialogInterface.dismiss();
    }
}
