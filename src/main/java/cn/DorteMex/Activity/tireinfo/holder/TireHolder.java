package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the cards on the tire detail page. The card view, the bindings and the load listener
 * come from BaseHolder; this adds the state checks the cards make before touching their views.
 */
public abstract class TireHolder<T> extends BaseHolder<T> {

    public TireHolder(AppCompatActivity activity) {
        super(activity);
    }

    public TireHolder(AppCompatActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    /**
     * Whether a late response may still update this card: the views are bound and the host
     * activity is not going away.
     */
    public boolean isAttached() {
        return isBound && activity != null && !activity.isFinishing();
    }

    /**
     * Whether the card is on screen.
     */
    public boolean isShowing() {
        return view != null && view.isShown();
    }

    /**
     * Shows the card; cards that decide their own visibility override this.
     */
    @Override
    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
