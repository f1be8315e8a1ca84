/*
 * Creates the module's ViewModel once, during construction, scoped to the module's fragment when
 * getFragment returns one and otherwise to the context, which must then be a FragmentActivity. The
 * class from onBindViewModel is the lookup key. The nested factory builds the instance only when
 * that owner has none stored: onCreateViewModel gets first try, and the no-argument constructor is
 * the fallback.
 */
package com.dortemex.ui.component.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;

public abstract class BaseMVVMModule<VM extends BaseViewModel> extends BaseModule {
    protected VM mViewModel;

    public BaseMVVMModule(Context context, @NonNull ModuleBridge moduleBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
        // The subclass's onBindViewModel and onCreateViewModel run here, inside the super
        // constructor, before any subclass field initialisers have run.
        this.mViewModel = createViewModel();
    }

    private VM createViewModel() {
        if (getFragment() != null) {
            return ViewModelProviders.of(getFragment(), new ViewModelFactory()).get(this.onBindViewModel());
        }
        // Without a fragment, the cast throws ClassCastException if the context is not a
        // FragmentActivity.
        return ViewModelProviders.of((FragmentActivity) this.mContext, new ViewModelFactory()).get(this.onBindViewModel());
    }

    class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        ViewModelFactory() {
        }

        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> cls) {
            T model = onCreateViewModel(cls);
            if (model != null) {
                return model;
            }
            return super.create(cls);
        }
    }

    protected abstract <T extends ViewModel> T onCreateViewModel(Class<T> cls);

    protected abstract Class<VM> onBindViewModel();
}
