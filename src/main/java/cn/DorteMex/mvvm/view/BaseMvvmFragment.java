package cn.DorteMex.mvvm.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.DorteMex.mvvm.viewmodel.BaseViewModel;

/**
 * BaseFragment bound to one view model (the fragment form of BaseMvvmActivity): the view model is
 * created in onCreate through the page's factory and the page's observers attached
 * (initViewModelObserver); the content layout is getLayoutResId, and initListener shows the
 * loading / network-error / no-data views the view model asks for.
 */
public abstract class BaseMvvmFragment<VM extends BaseViewModel> extends BaseFragment {

    protected FragmentActivity activity;
    protected VM viewModel;

    /** The view model class of the page. */
    public abstract Class<VM> getViewModelClass();

    /** The factory that builds the page's view model. */
    public abstract ViewModelProvider.Factory getViewModelFactory();

    /** The page's content layout. */
    public abstract int getLayoutResId();

    /** Observers of the page's own view-model data. */
    public abstract void initViewModelObserver();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, getViewModelFactory()).get(getViewModelClass());
        initViewModelObserver();
    }

    @Override
    public int onBindLayout() {
        return getLayoutResId();
    }

    @Override
    public void initListener() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.getShowInitLoadViewEvent().observe(this, (Observer<Boolean>) show -> showInitLoadView(Boolean.TRUE.equals(show)));
        uc.getShowNetWorkErrViewEvent().observe(this, (Observer<Boolean>) show -> showNetWorkErrView(Boolean.TRUE.equals(show)));
        uc.getShowNoDataViewEvent().observe(this, (Observer<Boolean>) show -> showNoDataView(Boolean.TRUE.equals(show)));
    }
}
