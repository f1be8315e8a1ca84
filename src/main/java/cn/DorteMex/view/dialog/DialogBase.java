/*
 * Wraps a LifecycleDialog whose content is one layout inflated from a resource id. Each
 * constructor sets the theme (the given style or R.style.Dialog) and then inflates, so the view
 * exists as soon as construction returns; getView hands it out and closewindow dismisses the
 * dialog.
 */
package cn.DorteMex.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.android.R;
import com.core.android.widget.LifecycleDialog;

/**
 *通用弹窗类，基于此类方便定制父类的打开方式
 */

public class DialogBase extends LifecycleDialog {
    private View view;

    public DialogBase(Context context, int resource, int style) {
        super(context,style);
        initView(context, resource);
    }

    private void initView(Context context, int resource) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the layout root's own layout params are dropped, which is why
        // explicit MATCH_PARENT width and WRAP_CONTENT height are supplied next.
        view = inflater.inflate(resource, null);
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(view);
    }

    public DialogBase(Context context, int resource) {
        super(context, R.style.Dialog);
        initView(context, resource);
    }

    public void closewindow() {
        this.dismiss();
    }

    public View getView() {
        return view;
    }

    /**
     * Only replaces the stored field; the view already shown in the dialog stays as it is.
     */
    public void setView(View view) {
        this.view = view;
    }
}
