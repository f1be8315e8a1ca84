package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Base of the customer-service dialogs. show() adds the dialog with a state-loss-tolerant commit
 * (the chat page opens dialogs from network callbacks) and tells an optional listener once the
 * dialog is on screen. Each dialog handles the clicks of its own views (onClick).
 */
public abstract class KeFuBaseDialogFragment extends DialogFragment implements View.OnClickListener {

    /** Told once, when the dialog has been shown. */
    public interface DiaLogListener {
        void onDiaLogShow();
    }

    private DiaLogListener diaLogListener;
    private boolean showNotified;

    /** The context the dialog is attached to. */
    protected Context mContext;
    /** The dialog's content view, set once it has been created. */
    protected View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
    }

    public void show(FragmentManager manager) {
        if (manager == null || manager.isDestroyed() || isAdded()) {
            return;
        }
        showNotified = false;
        manager.beginTransaction()
            .add(this, getClass().getSimpleName())
            .commitAllowingStateLoss();
    }

    public void show(FragmentManager manager, DiaLogListener listener) {
        this.diaLogListener = listener;
        show(manager);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!showNotified && diaLogListener != null) {
            showNotified = true;
            diaLogListener.onDiaLogShow();
        }
    }
}
