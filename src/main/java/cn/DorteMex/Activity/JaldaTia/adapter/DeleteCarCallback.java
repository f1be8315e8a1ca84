/*
 * Turns the server's delete check for one garage car into the next step, taking the adapter and
 * car from the click listener that started the check: the status picks which adapter dialog opens,
 * and a failure shows its message as a toast.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.text.TextUtils;
import android.widget.Toast;

import cn.DorteMex.Activity.JaldaTia.bean.CheckDeleteUserCarBean;

import callback.ResultCallback2;

public class DeleteCarCallback implements ResultCallback2<CheckDeleteUserCarBean> {
    private final MyGarageAdapterDeleteClickListener listener;

    public DeleteCarCallback(MyGarageAdapterDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(CheckDeleteUserCarBean data) {
        // A null bean, or a status other than 1 or 2, leaves the screen unchanged.
        if (data != null) {
            if (data.getStatus() == 2) {
                MyGarageAdapter.accessDeleteCarShowDialog(listener.adapter, listener.model, "");
            } else if (data.getStatus() == 1) {
                MyGarageAdapter.accessCheckDelUserCarDialog(listener.adapter, listener.model, data.getCarAssetList());
            }
        }
    }

    @Override
    public void onFailure(String error) {
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(MyGarageAdapter.accessContext(listener.adapter), error, Toast.LENGTH_SHORT).show();
        }
    }
}
