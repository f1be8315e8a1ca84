/*
 * A page base that gives each subclass a ViewModel of the class returned by getViewModelClass,
 * created inside the constructor and added as an observer of the lifecycle owner. The model is
 * scoped to the fragment when getFragment returns one, otherwise to the activity. The factory
 * first asks obtainViewModel and falls back to default construction. Because both constructors
 * call initViewModel, subclass overrides run before subclass fields are initialized.
 */
package com.dortemex.ui.component.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;

public abstract class ViewModelComponent<VM extends BaseViewModel> extends BaseModulePage{
    public ViewModelComponent(FragmentActivity context, androidx.lifecycle.LifecycleOwner lifecycleOwner, Bundle args, String id) {
        super(context, lifecycleOwner, args, id);
        initViewModel();
    }

    /**
     * Has no initializer, so the value set during construction is not overwritten afterwards.
     */
    protected VM viewModel;

    protected abstract Class<VM> getViewModelClass();

    private VM createViewModel() {
        if(getFragment()!=null){
            return ViewModelProviders.of(getFragment(),new ViewModelFactory()).get(getViewModelClass());
        }else{
            // The context is cast to FragmentActivity, so a page without a fragment must be built
            // with an activity context.
            return ViewModelProviders
                .of((FragmentActivity)getContext(), new ViewModelFactory())
                .get(getViewModelClass());
        }

    }

    private void initViewModel() {
        viewModel = createViewModel();
        // Ties the model to the lifecycle owner passed to the constructor, which may differ from
        // the fragment or activity that scopes it.
        getLifecycleOwner().getLifecycle().addObserver(viewModel);
    }

    public ViewModelComponent(Fragment f, androidx.lifecycle.LifecycleOwner lifecycleOwner, Bundle args, String id) {
        super(f, lifecycleOwner, args, id);
        initViewModel();
    }
    protected abstract <T extends ViewModel> T obtainViewModel(Class<T> modelClass);

    class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // A null result means the subclass supplies nothing, so the default factory builds the
            // model.
            T v = obtainViewModel(modelClass);
            if (v != null) {
                return v;
            }
            return super.create(modelClass);
        }
    }
}
