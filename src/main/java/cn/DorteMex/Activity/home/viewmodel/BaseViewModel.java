package cn.DorteMex.Activity.home.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 首页 ViewModel 基类: 持有一份 LiveData 结果, 子类请求完成后用 setData 发布;
 * 请求的订阅登记在 addDisposable 里, ViewModel 销毁时一并取消。
 */
public class BaseViewModel<T> extends ViewModel {

    private final MutableLiveData<T> data = new MutableLiveData<>();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public MutableLiveData<T> getData() {
        return data;
    }

    public void setData(T value) {
        data.setValue(value);
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
        super.onCleared();
    }
}
