/*
 * Base view model that keeps a repository, passes each RxJava subscription it receives to that
 * repository, and clears the repository when the view model is cleared. It also offers two groups
 * of lazily created boolean flags: UIChangeLiveData one-shot events, posted with postValue so they
 * can be sent from any thread, and UiState flags, set with setValue on the main thread. Setting a
 * UiState flag has an effect only after getState() has created the state object.
 */
package cn.DorteMex.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import base.arch.mvvm.livedata.ResultLiveData;
import cn.DorteMex.mvvm.event.LiveEvent;
import cn.DorteMex.mvvm.event.SingleLiveEvent;
import base.arch.mvvm.model.BaseRepository;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Because it is a Consumer<Disposable>, the view model itself can be passed wherever RxJava
 * expects such a consumer, and accept then records the subscription in the model.
 */
public class BaseViewModel<M extends BaseRepository> extends AndroidViewModel implements
        ViewModelContract, Consumer<Disposable> {
    protected M model;
    /** The same repository as model, under the name the mvvm pages use. */
    protected M mModel;
    protected UiState state;
    /**
     * Stays null until getUC() is first called.
     */
    private UIChangeLiveData uc;

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
        this.mModel = model;
    }

    // Creates the one-shot event on first use; callers store the result back in their field.
    protected <T> SingleLiveEvent<T> createLiveData(SingleLiveEvent<T> liveData) {
        return liveData == null ? new SingleLiveEvent<>() : liveData;
    }

    // The same for the LiveEvent form (send/emit); callers store the result back in their field.
    protected <T> LiveEvent<T> createEvent(LiveEvent<T> event) {
        return event == null ? new LiveEvent<>() : event;
    }

    /** Load-state events that BaseMvvmActivity shows as its loading / error / no-data views. */
    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    /**
     * postValue delivers on the main thread later; if several posts arrive before that, only the
     * last value is delivered.
     */
    public void postShowInitLoadViewEvent(boolean show) {
        getUC().getShowInitLoadViewEvent().postValue(show);
    }

    public void postShowNetWorkErrViewEvent(boolean show) {
        getUC().getShowNetWorkErrViewEvent().postValue(show);
    }

    public void postShowNoDataViewEvent(boolean show) {
        getUC().getShowNoDataViewEvent().postValue(show);
    }

    public final class UIChangeLiveData {
        private SingleLiveEvent<Boolean> showInitLoadViewEvent;
        private SingleLiveEvent<Boolean> showNetWorkErrViewEvent;
        private SingleLiveEvent<Boolean> showNoDataViewEvent;

        public SingleLiveEvent<Boolean> getShowInitLoadViewEvent() {
            // Assigning the result back to the field makes the first call create the event and
            // later calls return that same instance.
            return showInitLoadViewEvent = createLiveData(showInitLoadViewEvent);
        }

        public SingleLiveEvent<Boolean> getShowNetWorkErrViewEvent() {
            return showNetWorkErrViewEvent = createLiveData(showNetWorkErrViewEvent);
        }

        public SingleLiveEvent<Boolean> getShowNoDataViewEvent() {
            return showNoDataViewEvent = createLiveData(showNoDataViewEvent);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The constructor accepts any model, including null, so clearing is guarded.
        if (model != null) {
            model.clear();
        }
    }

    // Hands each subscription over to the model
    @Override
    public void accept(Disposable disposable) throws Exception {
        // Without a model the disposable is simply not recorded.
        if (model != null) {
            model.addDisposable(disposable);
        }
    }

    // Creates the live data on first use
    protected ResultLiveData ensureLiveData(ResultLiveData liveData) {
        return liveData == null ? new ResultLiveData<>() : liveData;
    }

    public UiState getState() {
        if (state == null) {
            state = new UiState();
        }
        return state;
    }

    /**
     * 设置加载数据状态
     */
    public void setLoading(boolean loading) {
        // Does nothing while state is null, that is, before getState() has been called; setValue
        // must run on the main thread.
        if (state != null) {
            state.getLoading().setValue(loading);
        }
    }

    /**
     * 设置是否需要空布局
     */
    public void setEmpty(boolean needEmpty) {
        if (state != null) {
            state.getEmpty().setValue(needEmpty);
        }
    }

    /**
     * 设置刷新状态
     */
    public void setRefreshing(boolean refreshing) {
        if (state != null) {
            state.getRefreshing().setValue(refreshing);
        }
    }

    /**
     * Each flag is created on first access through ensureLiveData, so observers and setters share
     * one instance per flag.
     */
    public final class UiState extends ResultLiveData {
        private ResultLiveData<Boolean> loading;
        private ResultLiveData<Boolean> empty;
        private ResultLiveData<Boolean> refreshing;

        public ResultLiveData<Boolean> getLoading() {
            return loading = ensureLiveData(loading);
        }

        public ResultLiveData<Boolean> getEmpty() {
            return empty = ensureLiveData(empty);
        }

        public ResultLiveData<Boolean> getRefreshing() {
            return refreshing = ensureLiveData(refreshing);
        }
    }
}
