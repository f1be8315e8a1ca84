package com.dortemex.ui.component.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The page callbacks of {@link BasePage}, as its host activity or fragment drives them: onCreate,
 * then onCreateView and onViewCreated for the page's view, then onPageCreate, which builds the
 * container in {@link #getContainerView()} and the modules.
 */
public interface BasePageLifecycle {

    void onCreate(Bundle savedInstanceState);

    /**
     * Builds the page's view; parent is nullable, so the view may be created without a parent.
     */
    View onCreateView(@Nullable ViewGroup parent);

    void onViewCreated(View rootView);

    /**
     * The view group the page's containers are laid out in: a RecyclerView, a LinearLayout or
     * another view group.
     */
    ViewGroup getContainerView();

    void onPageCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onDetach();

    void onPageRefresh(boolean showLoading);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                    @NonNull int[] grantResults);

    void saveState(Bundle outState);

    String getPageTag();

    /**
     * True keeps the back press inside the page.
     */
    boolean isInterceptBack();
}
