package cn.DorteMex.mvvm.view;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.DorteMex.mvvm.viewmodel.BaseViewModel;

/**
 * BaseActivity bound to one view model: initView creates it through the page's factory,
 * initListener shows the loading / network-error / no-data views the view model asks for, and
 * initData attaches the page's own observers (initViewObservable) before the page's first request.
 */
public abstract class BaseMvvmActivity<VM extends BaseViewModel> extends BaseActivity {

    protected VM mViewModel;

    /** The view model class of the page. */
    public abstract Class<VM> onBindViewModel();

    /** The factory that builds the page's view model. */
    public abstract ViewModelProvider.Factory onBindViewModelFactory();

    /** Observers of the page's own view-model data. */
    public abstract void initViewObservable();

    @Override
    public void initView() {
        mViewModel = new ViewModelProvider(this, onBindViewModelFactory()).get(onBindViewModel());
    }

    @Override
    public void initListener() {
        BaseViewModel.UIChangeLiveData uc = mViewModel.getUC();
        uc.getShowInitLoadViewEvent().observe(this, (Observer<Boolean>) show -> showInitLoadView(Boolean.TRUE.equals(show)));
        uc.getShowNetWorkErrViewEvent().observe(this, (Observer<Boolean>) show -> showNetWorkErrView(Boolean.TRUE.equals(show)));
        uc.getShowNoDataViewEvent().observe(this, (Observer<Boolean>) show -> showNoDataView(Boolean.TRUE.equals(show)));
    }

    @Override
    public void initData() {
        initViewObservable();
    }
}
