/*
 * ViewModel factory that builds GuideTireViewModel with the Application and a new
 * GuideTireRepository, and hands every other class to NewInstanceFactory. getInstance shares one
 * factory through double-checked locking.
 */
package cn.DorteMex.Activity.TirChoose.mvvm.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.DorteMex.Activity.TirChoose.data.repository.GuideTireRepository;
import cn.DorteMex.Activity.TirChoose.mvvm.viewmodel.GuideTireViewModel;

public class GuideTireListFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * volatile lets the unsynchronized first null check see a fully constructed instance.
     */
    private volatile static GuideTireListFactory instance;
    private final Application application;

    public GuideTireListFactory(Application application) {
        this.application = application;
    }

    public static GuideTireListFactory getInstance(Application application) {
        // Only the first call's application is stored; arguments to later calls are ignored.
        if (instance == null) {
            synchronized (GuideTireListFactory.class) {
                if (instance == null) {
                    instance = new GuideTireListFactory(application);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // True when modelClass is GuideTireViewModel or one of its supertypes, for example
        // ViewModel itself, so each such request gets a new GuideTireViewModel.
        if (modelClass.isAssignableFrom(GuideTireViewModel.class)) {
            return (T) new GuideTireViewModel(application, new GuideTireRepository(application));
        }
        // Classes not matched above are built through NewInstanceFactory's own reflective
        // creation.
        return super.create(modelClass);
    }
}
