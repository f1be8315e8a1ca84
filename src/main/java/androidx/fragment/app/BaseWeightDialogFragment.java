package androidx.fragment.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

/**
 * Base of the dialogs that take a share of the screen height (setWeight, 0..1; the whole height by
 * default) at full width, at the bottom of the screen. The dialog gives its content view
 * (createContentView), then binds it (setUpView) and loads its data (setUpData).
 */
public abstract class BaseWeightDialogFragment extends DialogFragment {

    private float weight = 1f;

    /** Takes effect when the dialog is next started; call it before the dialog is shown. */
    public void setWeight(float weight) {
        this.weight = weight;
    }

    protected abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);

    protected abstract void setUpView(View view);

    protected abstract void setUpData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
        setUpData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            int height = getResources().getDisplayMetrics().heightPixels;
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * weight));
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
