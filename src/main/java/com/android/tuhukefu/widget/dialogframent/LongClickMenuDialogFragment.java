/*
 * Shows a small popup menu for a long-pressed chat item, currently with a single copy entry. The
 * layout is inflated in onCreateView, the copy view is wired in onViewCreated once getView() is
 * available, and onResume sizes the window to three quarters of the screen width. A click on copy
 * reports COPY to the listener set through the fluent setter and closes the dialog. Touching
 * outside also cancels it.
 */
package com.android.tuhukefu.widget.dialogframent;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.KeFuBaseDialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

public class LongClickMenuDialogFragment extends KeFuBaseDialogFragment {
    private OnMenuActionListener menuActionListener;
    private static final String TAG = "LongClickMenuDialogFragment";

    public enum MenuAction {
        COPY;
    }

    public interface OnMenuActionListener {
        void onMenuAction(MenuAction MenuAction);
    }
    public static LongClickMenuDialogFragment newInstance() {
        Bundle args = new Bundle();
        LongClickMenuDialogFragment fragment = new LongClickMenuDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        View view = getView();
        View copyView = view.findViewById(R.id.copy);
        // The fragment itself handles the click in onClick below.
        copyView.setOnClickListener(this);
    }


    /**
     * Returns this so the listener can be chained after newInstance().
     */
    public LongClickMenuDialogFragment setMenuActionListener(OnMenuActionListener menuActionListener) {
        this.menuActionListener = menuActionListener;
        return this;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a listener the copy click neither reports nor dismisses; the dialog stays open.
        if (v.getId() == R.id.copy) {
            if (menuActionListener != null) {
                menuActionListener.onMenuAction(MenuAction.COPY);
                // Allowing state loss lets the dismiss go through even if the activity's state has
                // already been saved.
                dismissAllowingStateLoss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.kefu_widget_long_click_menu, container, false);
        getDialog().setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Requested before the dialog receives its content view, since window features cannot be
        // requested after content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void onResume() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        // Width is 75% of the display, e.g. 1080 px wide gives 810 px; height follows the content.
        window.setLayout((int) (0.75 * dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void show(FragmentManager fm) {
        // A null manager is ignored; otherwise the dialog is added under TAG.
        if (fm == null) return;
        show(fm, TAG);
    }


}
