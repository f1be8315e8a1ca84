/*
 * Base fragment that loads its content lazily once it both has a view and is visible to the user.
 * It creates and attaches a fresh presenter each time the view is built and detaches it when the
 * view is destroyed. onViewCreated and setUserVisibleHint can arrive in either order, and
 * whichever comes second triggers onVisible, which runs lazyLoad.
 */
package cn.DorteMex.Activity.TirChoose.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.TirChoose.mvp.presenter.ITireBasePresenter;

public abstract class TireBaseFragment<P extends ITireBasePresenter> extends BaseRxFragment implements ITireBaseView {
    protected Context context;
    protected Activity activity;
    protected P presenter;

    /**
     * Latest value passed to setUserVisibleHint, read by onViewCreated when the hint arrived
     * before the view.
     */
    protected boolean visibleToUser;
    /**
     * Boxed Boolean initialised to false; it is set back to false in onDestroyView, so a later
     * visibility change waits for the new view before calling onVisible.
     */
    protected Boolean viewCreated = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host context is cast to Activity, so attaching to a context that is not an Activity
        // throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
        activity = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = createPresenter();
        presenter.attachView(this);
        viewCreated = true;
        if (visibleToUser)
            onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            this.visibleToUser = true;
            if (viewCreated)
                onVisible();
        } else {
            this.visibleToUser = false;
            // onInvisible runs even if no view exists yet, so laviesad can be called before
            // createPresenter has run.
            onInvisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
        laviesad();
    }

    protected abstract void laviesad();

    protected abstract P createPresenter();

    /**
     * Returns null for a null root; the cast to T is unchecked, so a wrong type fails at the
     * caller's assignment.
     */
    protected <T extends View> T getView(View view, int id) {
        return view == null ? null : (T) view.findViewById(id);
    }


}
