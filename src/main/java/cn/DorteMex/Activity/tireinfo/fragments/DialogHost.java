package cn.DorteMex.Activity.tireinfo.fragments;

/**
 * A screen part that shows a dialog and can close it; the dialog click listeners of this package
 * call it.
 */
public interface DialogHost {

    void dismissDialog();
}
