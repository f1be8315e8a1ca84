package app.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.weidget.THDesignBasePopupDialog;

/**
 * Content of a THDesignBasePopupDialog: creates the content view and receives the dialog's
 * lifecycle callbacks. The dialog links itself through setDialog when the content is set.
 */
public abstract class PopupContent {

    protected THDesignBasePopupDialog dialog;

    public void setDialog(THDesignBasePopupDialog dialog) {
        this.dialog = dialog;
    }

    public THDesignBasePopupDialog getDialog() {
        return dialog;
    }

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    /** Called with the dialog's root view once it is created; subclasses override as needed. */
    public void onViewReady(View view) {
    }

    /** Lifecycle hook of the hosting dialog; subclasses override as needed. */
    public void onAttach(Activity activity) {
    }

    /** Lifecycle hook of the hosting dialog; subclasses override as needed. */
    public void onDetach(Activity activity) {
    }
}
