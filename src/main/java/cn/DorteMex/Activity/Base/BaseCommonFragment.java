/*
 * Base class for MVP fragments. onCreate creates and attaches the presenter, then passes the
 * arguments to handleArguments. onCreateView inflates getLayoutResource and binds ButterKnife to
 * the view, and onViewCreated runs setUpView and then setUpData. Each callback from attach to
 * detach pushes a CommonViewEvent into a subject so bindUntilEvent streams end at the chosen
 * event. View creation, resume, visibility-hint changes and hidden changes are also passed to the
 * analytics helper.
 */
package cn.DorteMex.Activity.Base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

/**
 * @Description 通用的
 */
public abstract class BaseCommonFragment<P extends com.dortemex.arch.mvp.MvpContract.Presenter> extends Fragment implements com.dortemex.arch.mvp.BaseContract.BaseView, LifecycleOwner, LifecycleBinder<CommonViewEvent> {

    private Unbinder unbinder;

    protected abstract void handleArguments(Bundle arguments);

    protected abstract P createPresenter();

    protected abstract void setUpView(View view);

    protected abstract void setUpData();

    @LayoutRes
    protected abstract int getLayoutResource();

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns the Fragment's own lifecycle; the presenter binds to it in onCreate and unbinds
        // from it in onDestroy.
        return super.getLifecycle();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull CommonViewEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * This field is written after the methods, but it is initialised with the instance, so it
     * exists before the first callback emits.
     */
    private final io.reactivex.subjects.BehaviorSubject<CommonViewEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    protected P presenter;
    protected AppCompatActivity activity;


    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        final String className = getClass().getName();
        lifecycleSubject.onNext(CommonViewEvent.ATTACH);
        // This cast assumes the host is an AppCompatActivity; any other host throws here.
        activity = (AppCompatActivity) context;
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String className = getClass().getName();
        lifecycleSubject.onNext(CommonViewEvent.CREATE);
        // The next lines use the presenter directly, so createPresenter must not return null.
        presenter = createPresenter();
        presenter.bindLifecycle(getLifecycle());
        presenter.attachView(this);
        // getArguments returns null when no arguments were set, so handleArguments must accept
        // null.
        handleArguments(getArguments());
    }

    @Nullable
    @Override
    @CallSuper
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // ButterKnife binding needs the inflated view; unbind happens in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @CallSuper
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreate, so the presenter and the handled arguments are already in place.
        setUpView(view);
        setUpData();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        final String className = getClass().getName();
        lifecycleSubject.onNext(CommonViewEvent.START);
    }

    @Override
    @CallSuper
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        final String className = getClass().getName();
        lifecycleSubject.onNext(CommonViewEvent.RESUME);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @CallSuper
    public void onPause() {
        // The ending events PAUSE, STOP, DESTROY_VIEW, DESTROY and DETACH are emitted before
        // super, so bound streams stop while the fragment is still in the state it is leaving.
        lifecycleSubject.onNext(CommonViewEvent.PAUSE);
        super.onPause();
        final String className = getClass().getName();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(CommonViewEvent.STOP);
        super.onStop();
        final String className = getClass().getName();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(CommonViewEvent.DESTROY_VIEW);
        if (unbinder != null) {
            // Unbinds when the view goes away while the fragment lives on. Nulling the field makes
            // the same check in onDestroy skip a second unbind.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
        final String className = getClass().getName();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(CommonViewEvent.DESTROY);
        if (presenter != null) {
            presenter.unbindLifecycle(getLifecycle());
            presenter.detachView();
            presenter = null;
        }
        // Unbinds here only if onDestroyView did not already do so.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
        final String className = getClass().getName();
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(CommonViewEvent.DETACH);
        // Drops the host reference after detach.
        if (activity != null) {
            activity = null;
        }
        super.onDetach();
    }
}
