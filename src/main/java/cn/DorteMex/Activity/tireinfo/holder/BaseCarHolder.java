package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the card holders on the car certification pages. The view, the bindings, the host
 * activity (as activity and context) and release() come from BaseHolder; the card is always
 * shown once added, so show() just makes the view visible.
 */
public abstract class BaseCarHolder<T> extends BaseHolder<T> {

    public BaseCarHolder(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
