/*
 * Dismiss handler that calls showSceneAction on the product detail screen whenever the dialog it
 * is attached to closes.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.content.DialogInterface;

public final class ShareDismissListener implements DialogInterface.OnDismissListener {
    public final AutomotiveProductsDetialUI detailUI;

    public ShareDismissListener(AutomotiveProductsDetialUI detailUI) {
        this.detailUI = detailUI;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        detailUI.showSceneAction();
    }
}
