/*
 * A RelativeLayout base whose constructors each inflate the subclass's layout into this view and
 * then call initView, so children can be looked up as soon as super returns. As a result, initView
 * runs before subclass field initializers and before any HomeClickListener can be set.
 */
package cn.DorteMex.Activity.MyHome.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.MyHome.listener.HomeClickListener;

public abstract class BaseRelativeLayout extends RelativeLayout {

    protected View view;
    private HomeClickListener mIBindUI;

    public void setIbindUI(HomeClickListener ibindUI) {
        mIBindUI = ibindUI;
    }

    public BaseRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Without a listener the context is cast, so a view built from a non-Activity context throws
     * ClassCastException here.
     */
    protected Activity getActivity() {
        if (null != mIBindUI) {
            return mIBindUI.getActivity();
        } else {
            return (Activity) getContext();
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot true, the inflated layout becomes a child of this view and inflate
        // returns this view itself.
        view = LayoutInflater.from(context).inflate(getLayoutID(), this, true);
        initView();
    }

    @LayoutRes
    protected abstract int getLayoutID();

    protected abstract void initView();

    protected <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

}
