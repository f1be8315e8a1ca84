package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 提供一个持有View的Holder的基础类
 */
public abstract class BaseHolder<T> {

    protected AppCompatActivity activity;
    protected Fragment fragment;

    protected View view;

    /**
     * The host activity and the created view under the names the section holders use; both are
     * set before createView() runs, rootView right after it.
     */
    protected AppCompatActivity context;

    protected View rootView;

    protected boolean isBound;

    public LoadFinishedListener loadFinishedListener;

    public BaseHolder(AppCompatActivity activity) {
        this.activity = activity;
        this.context = activity;
        view = createView();
        rootView = view;
        unbinder = ButterKnife.bind(this, view);
        isBound = true;
    }

    public void setLoadFinishedListener(LoadFinishedListener loadFinishedListener) {
        this.loadFinishedListener = loadFinishedListener;
    }

    public View getView() {
        return view;
    }

    /**
     * 展示数据
     */
    public abstract void show();

    /**
     * 绑定数据
     */
    public abstract void bindData(T data);

    protected abstract View createView();

    public View[] getExtraViews() {
        return null;
    }

    /**
     * The views whose exposure is tracked; by default the extra views.
     */
    public View[] getTrackViews() {
        return getExtraViews();
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the view bindings once the host goes away.
     */
    public void release() {
        if (isBound) {
            unbind();
        }
    }

    private final Unbinder unbinder;

    public void unbind() {
        unbinder.unbind();
        isBound = false;
    }

    public BaseHolder(AppCompatActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.context = activity;
        view = createView();
        rootView = view;
        unbinder = ButterKnife.bind(this, view);
        isBound = true;
    }

    public interface LoadFinishedListener {
        void onLoadFinished(boolean hasContent);
    }
}
