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

    protected boolean isBound;

    public LoadFinishedListener loadFinishedListener;

    public BaseHolder(AppCompatActivity activity) {
        this.activity = activity;
        view = createView();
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

    private final Unbinder unbinder;

    public void unbind() {
        unbinder.unbind();
        isBound = false;
    }

    public BaseHolder(AppCompatActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        view = createView();
        unbinder = ButterKnife.bind(this, view);
        isBound = true;
    }

    public interface LoadFinishedListener {
        void onLoadFinished(boolean hasContent);
    }
}
