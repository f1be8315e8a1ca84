/*
 * Supplies GuideTireViewModel instances built with a new GuideTireRepository and leaves every
 * other ViewModel class to NewInstanceFactory.
 */
package cn.DorteMex.Activity.TirChoose.viewmodel.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.DorteMex.Activity.TirChoose.data.repository.GuideTireRepository;
import cn.DorteMex.Activity.TirChoose.mvvm.viewmodel.GuideTireViewModel;

public class GuideTireViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * volatile, together with the double check in getInstance, publishes one shared factory across
     * threads without locking on each call.
     */
    private static volatile GuideTireViewModelFactory instance;

    private final Application application;

    public GuideTireViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * The application from the first call is kept; later calls ignore their argument and return
     * the same factory.
     */
    public static GuideTireViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (GuideTireViewModelFactory.class) {
                if (instance == null) {
                    instance = new GuideTireViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // This is also true when modelClass is a supertype of GuideTireViewModel, so such a
        // request still gets a GuideTireViewModel.
        if (modelClass.isAssignableFrom(GuideTireViewModel.class)) {
            return (T) new GuideTireViewModel(application, new GuideTireRepository(application));
        }

        // NewInstanceFactory needs a no-argument constructor for any other class.
        return super.create(modelClass);
    }
}
