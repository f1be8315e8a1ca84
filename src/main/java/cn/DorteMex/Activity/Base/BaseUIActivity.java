package cn.DorteMex.Activity.Base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.core.BasePage;

/**
 * An activity that shows one {@link BasePage}: the page from createPage builds the content view,
 * and the activity passes its lifecycle, results and back presses on to it.
 */
public abstract class BaseUIActivity extends BaseActivity {

    protected BasePage page;

    public abstract BasePage createPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = createPage();
        page.onCreate(savedInstanceState);
        // The content frame is passed as parent only for layout params; the page view is set as
        // the content view afterwards.
        View rootView = page.onCreateView((ViewGroup) findViewById(android.R.id.content));
        setContentView(rootView);
        page.onViewCreated(rootView);
        page.onPageCreate(savedInstanceState);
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
            page.onDestroyView();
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
            page.saveState(outState);
        }
    }

    /**
     * A page that intercepts the back press keeps it; otherwise the activity handles it.
     */
    @Override
    public void onBackPressed() {
        if (page != null && page.isInterceptBack()) {
            return;
        }
        super.onBackPressed();
    }

    public BasePage getPage() {
        return page;
    }
}
