/*
 * Base for a view holder that builds its view, binds fields with ButterKnife and renders a model
 * of type T. Both constructors call createView and bind during construction, so subclasses must be
 * able to build the view before their own constructor body runs. release unbinds the fields and
 * marks the holder as no longer alive.
 */
package app.ui.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseView<T> {
    public View view;
    public AppCompatActivity activity;
    public Fragment fragment;
    public boolean alive;
    public VisibilityListener listener;
    /**
     * Assigned once in the constructor; release calls unbind on it.
     */
    public final Unbinder unbinder;

    public abstract View createView();

    public abstract void initViews();

    public BaseView(AppCompatActivity activity) {
        this.activity = activity;
        this.view = createView();
        this.unbinder = ButterKnife.bind(this, view);
        alive = true;
    }

    public BaseView(AppCompatActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.view = createView();
        this.unbinder = ButterKnife.bind(this, view);
        alive = true;
    }

    public View getView() {
        return this.view;
    }

    public abstract void render(T viewModel);

    /**
     * Returns null unless a subclass supplies views.
     */
    public View[] getPreloadViews() {
        return null;
    }

    /**
     * False once the activity is finishing; the alive field tracks release separately.
     */
    public boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Call once; afterwards the bound fields are unbound and alive is false.
     */
    public void release() {
        unbinder.unbind();
        alive = false;
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

}
