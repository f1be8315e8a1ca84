package cn.DorteMex.Activity.Base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.core.BaseModulePage;

/**
 * An activity that shows one {@link BaseModulePage}, as {@link BaseUIActivity} does for a
 * BasePage: the page from createPage builds the content view, and the activity passes its
 * lifecycle, results and back presses on to it. The view is created before the page's onCreate,
 * because module pages find their container in their own view.
 */
public abstract class BaseModuleUIActivity extends BaseActivity {

    protected BaseModulePage page;

    public abstract BaseModulePage createPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = createPage();
        View rootView = page.createView((ViewGroup) findViewById(android.R.id.content));
        setContentView(rootView);
        page.onViewCreated(rootView);
        page.onCreate(savedInstanceState);
        page.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (page != null) {
            page.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (page != null) {
            page.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (page != null) {
            page.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (page != null) {
            page.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (page != null) {
            page.onDestroy();
            page.onDetach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (page != null) {
            page.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (page != null) {
            page.onSaveInstanceState(outState);
        }
    }

    /**
     * A page that intercepts the back press keeps it; otherwise the activity handles it (the
     * page's own onBackPressed would call back into the activity).
     */
    @Override
    public void onBackPressed() {
        if (page != null && page.interceptBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public BaseModulePage getPage() {
        return page;
    }
}
