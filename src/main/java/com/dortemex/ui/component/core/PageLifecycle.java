package com.dortemex.ui.component.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Page callbacks, named after the Android component lifecycle; createView builds a view and
 * onViewCreated takes one already built.
 */
public interface PageLifecycle {
    void onCreate(Bundle bundle);

    /**
     * parent is nullable, so implementations must handle a view created without a parent.
     */
    View createView(@Nullable ViewGroup parent);

    void onViewCreated(View view);

    void onReady();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDetach();

    void onDestroy();

    void setVisible(boolean isVisible);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode,
                                    @NonNull String[] permissions,
                                    @NonNull int[] grantResults);

    ViewGroup getContainerView();

    void onSaveInstanceState(Bundle outState);
    void onRestoreInstanceState(Bundle savedInstanceState);

    boolean isAlive();

    void onActivityCreated(Bundle bundle);

    void onConfigurationChanged();

    /**
     * The page was refreshed; visible tells whether the loading is shown.
     */
    void onPageRefresh(boolean visible);

    /**
     * The retry on the failed loading status view was clicked.
     */
    void onPageRetryClick();

    /**
     * True keeps the back press inside the page.
     */
    boolean interceptBackPressed();

    void onBackPressed();
}
