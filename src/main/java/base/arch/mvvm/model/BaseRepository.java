package base.arch.mvvm.model;

import android.app.Application;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the data repositories: keeps the application for request helpers and collects the
 * subscriptions its view model hands over, so clear() can dispose them together.
 */
public class BaseRepository {

    protected Application application;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseRepository(Application application) {
        this.application = application;
    }

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void clear() {
        compositeDisposable.clear();
    }
}
