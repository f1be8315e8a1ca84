/*
 * Runs lazyLoad only once the fragment is both visible to the user and has a created view,
 * whichever of the two happens last. It runs laviesad whenever the visibility hint becomes false.
 * isVisible and isCreated carry these two conditions between setUserVisibleHint and onViewCreated.
 */
package cn.DorteMex.Activity.Base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class Base2Fragment extends BaseRxFragment {

    protected boolean isVisible;

    protected abstract void lazyLoad();

    protected abstract void laviesad();

    protected Activity mActivity;

    protected Boolean isCreated = false;

    protected <T extends View> T getView(View view, int id) {
        if (view == null) return null;
        return (T) view.findViewById(id);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.mActivity = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivity != null) {
            mActivity = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a later true hint does not call lazyLoad while no view exists.
        isCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreated = true;
        // Handles a hint that arrived before the view was created.
        if (isVisible) {
            onVisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
        laviesad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            this.isVisible = true;
            if (isCreated) {
                onVisible();
            }
        } else {
            this.isVisible = false;
            // Unlike the visible branch, this does not check isCreated, so laviesad can run before
            // the view exists.
            onInvisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
