/*
 * Dialog that refuses to show over a null, finishing or destroyed Activity context. Once shown
 * from a FragmentActivity, it attaches a BaseLifecycleObserver holding itself to that activity's
 * lifecycle.
 */
package com.core.android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.core.android.widget.base.BaseLifecycleObserver;

public class LifecycleDialog extends Dialog {
    private Context mContext;

    public LifecycleDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public LifecycleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected LifecycleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Non-Activity contexts count as alive, so the dialog still shows for them; a context wrapping
     * an Activity is not unwrapped.
     */
    private boolean isActivityDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return true;
            }
            return isActivityDestroyedInMr1((Activity) context);
        }
        return false;
    }

    private boolean isActivityDestroyedInMr1(Activity activity) {
        return activity.isDestroyed();
    }

    @Override
    public void show() {
        if (isActivityDestroyed(mContext)) {
            return;
        }
        super.show();
        // Registered only after super.show() returns; each call to show adds a new observer.
        if (mContext instanceof FragmentActivity) {
            ((FragmentActivity) mContext).getLifecycle().addObserver(new BaseLifecycleObserver(LifecycleDialog.this));
        }
    }
}
