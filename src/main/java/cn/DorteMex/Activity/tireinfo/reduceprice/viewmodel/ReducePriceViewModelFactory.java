/*
 * Creates ReducePriceViewModel objects, each wired to a new ReducePriceApi, from a lazily created
 * shared factory that holds one Application.
 */
package cn.DorteMex.Activity.tireinfo.reduceprice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.DorteMex.Activity.tireinfo.mvvm.viewmodel.ReducePriceViewModel;
import cn.DorteMex.Activity.tireinfo.reduceprice.repository.ReducePriceApi;

public class ReducePriceViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;

    public ReducePriceViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * Double-checked locking on a volatile field. The Application from the first getInstance call
     * is kept, and later arguments are ignored.
     */
    private volatile static ReducePriceViewModelFactory instance = null;

    public static ReducePriceViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (ReducePriceViewModelFactory.class) {
                if (instance == null) {
                    instance = new ReducePriceViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom matches ReducePriceViewModel and its supertypes, such as ViewModel
        // itself. Any other class falls back to NewInstanceFactory, which constructs it through
        // its no-argument constructor.
        if (modelClass.isAssignableFrom(ReducePriceViewModel.class)) {
            //noinspection unchecked
            return (T) new ReducePriceViewModel(application, new ReducePriceApi(application));
        }
        return super.create(modelClass);
    }
}
