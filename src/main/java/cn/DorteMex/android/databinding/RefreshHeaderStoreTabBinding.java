/*
 * Binds the refresh_header_store_tab layout, a RelativeLayout root with a single required
 * LottieAnimationView. inflate builds the view tree and hands it to bind, which finds the
 * animation view by id and wraps both views in the binding. When that id cannot be found, bind
 * throws a NullPointerException naming it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.airbnb.lottie.LottieAnimationView;

public final class RefreshHeaderStoreTabBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;


    @NonNull
    public final LottieAnimationView aeLoading;

    private RefreshHeaderStoreTabBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView aeLoading) {
        this.rootView = rootView;
        this.aeLoading = aeLoading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshHeaderStoreTabBinding bind(@NonNull View rootView) {
        // id of the view currently looked up, reported if it is missing
        int id;
        missingId: {

        // aeLoading
        id = R.id.aeLoading;
        LottieAnimationView aeLoading = null;
        // findChildViewById is generic, so its result is cast to LottieAnimationView on
        // assignment; a view with this id but another class throws ClassCastException instead of
        // reaching the null check.
        aeLoading = ViewBindings.findChildViewById(rootView, R.id.aeLoading);
                if (aeLoading == null) {
                    break missingId;
                }

        // The root is cast without a check, so bind expects a view whose class is RelativeLayout
        // or a subclass of it, as inflated from this layout.
        return new RefreshHeaderStoreTabBinding(
            (RelativeLayout) rootView,
            aeLoading
        );

        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RefreshHeaderStoreTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshHeaderStoreTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.refresh_header_store_tab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
