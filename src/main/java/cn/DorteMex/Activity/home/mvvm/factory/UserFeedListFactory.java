/*
 * Supplies UserFeedsViewModel instances to the androidx ViewModelProvider, giving each one the
 * Application and a new UserFeedsRepository built from it. One shared factory is kept in a
 * volatile static field. Any other model class goes to the no-argument construction of
 * NewInstanceFactory.
 */
package cn.DorteMex.Activity.home.mvvm.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.DorteMex.Activity.home.repository.UserFeedsRepository;
import cn.DorteMex.Activity.home.mvvm.viewmodel.UserFeedsViewModel;

public class UserFeedListFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;

    private static volatile UserFeedListFactory instance;

    public UserFeedListFactory(Application application) {
        this.application = application;
    }

    /**
     * Double-checked locking: the volatile field makes a fully built factory visible to other
     * threads. The Application from the first call is kept, so later arguments are ignored.
     */
    public static UserFeedListFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (UserFeedListFactory.class) {
                if (instance == null) {
                    instance = new UserFeedListFactory(application);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(UserFeedsViewModel.class)) {
            return (T) new UserFeedsViewModel(this.application, new UserFeedsRepository(application));
        }
        return super.create(modelClass);
    }
}
