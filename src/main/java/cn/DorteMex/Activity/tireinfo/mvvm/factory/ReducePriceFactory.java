/*
 * Supplies ReducePriceViewModel instances built with the application and a new PriroBexRepository.
 * A single lazily created factory is shared through getInstance.
 */
package cn.DorteMex.Activity.tireinfo.mvvm.factory;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.prirobex.PriroBexRepository;

import cn.DorteMex.Activity.tireinfo.mvvm.viewmodel.ReducePriceViewModel;

public class ReducePriceFactory extends ViewModelProvider.NewInstanceFactory {
    @SuppressLint("StaticFieldLeak")
    private static volatile ReducePriceFactory INSTANCE;
    private final Application mApplication;

    public ReducePriceFactory(Application application) {
        mApplication = application;
    }

    /**
     * Only the first call's application is kept; once INSTANCE exists, later arguments are
     * ignored.
     */
    public static ReducePriceFactory getInstance(Application application) {

        if (INSTANCE == null) {
            synchronized (ReducePriceFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ReducePriceFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches ReducePriceViewModel or any of its supertypes; every other class falls back to
        // the no-argument construction of NewInstanceFactory.
        if (modelClass.isAssignableFrom(ReducePriceViewModel.class)) {
            return (T) new ReducePriceViewModel(mApplication,
                    new PriroBexRepository(mApplication));
        } else {
            return super.create(modelClass);
        }

    }
}
