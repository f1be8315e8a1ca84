/*
 * Keeps the attached Activity until onDestroy and turns every visibility hint into a callback:
 * onLoadVisible for true and onLoadGone for false. Unlike Base2Fragment, it does not wait for the
 * view, so onLoadVisible can run before the view is created.
 */
package cn.DorteMex.Activity.Base;

import android.app.Activity;
import android.view.View;

public abstract class BaseFragment extends BaseRxFragment {

    protected boolean isVisible;

    protected abstract void onLoadVisible();

    protected abstract void onLoadGone();

    protected Activity activity;

    protected <T extends View> T getView(View view, int id) {
        if (view == null) return null;
        return (T) view.findViewById(id);
    }

    @Override
    public void onAttach(Activity context) {
        // super receives the context parameter passed in.
        super.onAttach(context);
        this.activity = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint that super just stored, so isVisible matches isVisibleToUser.
        isVisible = getUserVisibleHint();
        if (isVisible) {
            onVisible();
        } else {
            onVieGone();
        }
    }

    protected void onVieGone() {
        onLoadGone();
    }

    protected void onVisible() {
        onLoadVisible();
    }
}
