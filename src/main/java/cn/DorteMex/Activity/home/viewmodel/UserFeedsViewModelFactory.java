/*
 * Creates UserFeedsViewModel instances, each wired to its own new UserFeedsRepository, from one
 * process-wide factory that keeps the Application given on first use.
 */
package cn.DorteMex.Activity.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.DorteMex.Activity.home.repository.UserFeedsRepository;
import cn.DorteMex.Activity.home.mvvm.viewmodel.UserFeedsViewModel;

public class UserFeedsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

  private final Application application;

  public UserFeedsViewModelFactory(Application application) {
    this.application = application;
  }

  private static volatile UserFeedsViewModelFactory INSTANCE;

  /**
   * Double-checked locking on the volatile field builds only one instance; the Application passed
   * by any later caller is ignored.
   */
  public static UserFeedsViewModelFactory getInstance(Application application) {

    if (INSTANCE == null) {

      synchronized (UserFeedsViewModelFactory.class) {

        if (INSTANCE == null) {

          INSTANCE = new UserFeedsViewModelFactory(application);
        }
      }
    }
    return INSTANCE;
  }

  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

    // isAssignableFrom also matches supertypes such as ViewModel itself; any other class goes to
    // NewInstanceFactory, which needs a no-argument constructor.
    if (modelClass.isAssignableFrom(UserFeedsViewModel.class)) {

      return (T) new UserFeedsViewModel(application, new UserFeedsRepository(application));
    }
    return super.create(modelClass);
  }
}
