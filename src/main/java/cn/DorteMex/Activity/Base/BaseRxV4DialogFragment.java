package cn.DorteMex.Activity.Base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * RxDialogFragment 封装生命周期，请求可绑定到弹窗的生命周期；另持有宿主与内容视图
 */
public abstract class BaseRxV4DialogFragment extends BaseRxDialogFragment implements View.OnClickListener {

    /** The host, set on attach and dropped on detach. */
    protected Context context;
    protected Context mContext;
    protected Activity hostActivity;
    /** The dialog's content view, set once it is created. */
    protected View rootView;
    protected View mRootView;
    /**
     * The fragment's view, set in onViewCreated like rootView.
     */
    protected View mView;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        this.context = context;
        this.mContext = context;
        super.onAttach(context);
        this.hostActivity = getActivity();
    }

    @Override
    @CallSuper
    public void onDetach() {
        super.onDetach();
        // Dropping the references keeps the detached dialog from holding the host.
        context = null;
        mContext = null;
        hostActivity = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rootView = view;
        mRootView = view;
        mView = view;
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows the dialog with the class's simple name as the fragment tag.
     */
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Told each time the dialog goes away. Returns this dialog, so show can follow in one chain.
     */
    public BaseRxV4DialogFragment setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
