/*
 * Implements DetailFragmentService and registers it through AutoService, so a ServiceLoader lookup
 * can find it. It builds two tire dialog fragments: a billboard that takes only a title, and a
 * low-point reminder that takes a title, a message and a dismiss listener. Each call creates a new
 * fragment through that fragment class's newInstance factory.
 */
package app.dialog.factory;

import android.content.DialogInterface;

import com.core.android.widget.base.BaseV4DialogFragment;
import androidx.fragment.app.DialogFragment;

import cn.DorteMex.Activity.tireinfo.fragments.LowPointRemindDialogFragment;
import cn.DorteMex.Activity.tireinfo.fragments.TireBillBoardDialogFragment;

import com.google.auto.service.AutoService;

import tireservice.DetailFragmentService;

@AutoService(DetailFragmentService.class)
public class TireDialogFactory implements DetailFragmentService{

    @Override
    public DialogFragment createBillboardDialog(String title) {
        return TireBillBoardDialogFragment.newInstance(title);
    }

    @Override
    public DialogFragment createLowPointRemindDialog(String title, String reminding, DialogInterface.OnDismissListener onDismissListener) {
        BaseV4DialogFragment dialog = LowPointRemindDialogFragment.newInstance(title,reminding);
        // The caller's dismiss listener is attached to the new fragment before it is returned, and
        // a null listener is passed on as given.
        dialog.setOnDismissListener(onDismissListener);
        return dialog;
    }
}
