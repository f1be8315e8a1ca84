/*
 * Abstract RelativeLayout base that inflates a layout chosen by the subclass into itself and then
 * lets the subclass bind its child views. Every constructor calls init, so getLayoutID and
 * initView run before any subclass field initializer or constructor body. An ActivityProvider set
 * afterwards decides which Activity getActivity returns.
 */
package cn.DorteMex.Activity.home.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import cn.DorteMex.Activity.home.request.ActivityProvider;

public abstract class BaseRelativeLayout extends RelativeLayout {
    protected ActivityProvider mIBindUI;

    protected View view;

    /**
     * Prefers the provider's Activity. Without a provider it casts the view's context, which must
     * then be an Activity.
     */
    protected Activity getActivity() {
        if (mIBindUI != null) {
            return mIBindUI.getActivity();
        }
        return (Activity) getContext();
    }

    protected abstract void initView();

    @LayoutRes
    protected abstract int getLayoutID();

    public BaseRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    protected <T extends View> T getView(int id) {
        return findViewById(id);
    }

    protected void init(Context context) {
        // Because the layout is attached to this, inflate returns this layout itself, not the
        // inflated root.
        view = LayoutInflater.from(context).inflate(getLayoutID(), this, true);
        initView();
    }

    public void setIbindUI(ActivityProvider ibindUI) {
        this.mIBindUI = ibindUI;
    }
}
