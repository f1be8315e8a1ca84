package cn.DorteMex.superplay;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The full-screen mode: a full-screen dialog that shows the full-screen player view and hands
 * the back key to the given callback.
 */
public class SuperFullScreenFragment extends DialogFragment {

    private static final String TAG = "SuperFullScreenFragment";

    public interface OnBackPressed {
        void onBackPressed();
    }

    private final OnBackPressed mOnBackPressed;
    private View mPlayView;
    private FrameLayout mRootView;

    public SuperFullScreenFragment(OnBackPressed onBackPressed) {
        mOnBackPressed = onBackPressed;
    }

    /**
     * The view shown full screen; it is taken from its current parent when the dialog opens.
     */
    public void setPlayView(View playView) {
        mPlayView = playView;
    }

    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null || isAdded()) {
            return;
        }
        show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (mOnBackPressed != null) {
                    mOnBackPressed.onBackPressed();
                }
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        mRootView = new FrameLayout(requireContext());
        mRootView.setBackgroundColor(Color.BLACK);
        attachPlayView();
        dialog.setContentView(mRootView);
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    private void attachPlayView() {
        if (mPlayView == null || mRootView == null) {
            return;
        }
        if (mPlayView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPlayView.getParent()).removeView(mPlayView);
        }
        mRootView.addView(mPlayView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDestroyView() {
        // The play view goes back to SuperPlayerView after this, so it must leave the dialog.
        if (mRootView != null && mPlayView != null && mPlayView.getParent() == mRootView) {
            mRootView.removeView(mPlayView);
        }
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
