package cn.DorteMex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Frame that shows either its own content (the children put in it by the layout) or one state
 * view over it: loading (a progress bar), empty (a picture, a title and a description) or error
 * (the same with a button). Used by the bank-card pages (pinganpay).
 */
public class ProgressActivity extends FrameLayout {

    private LinearLayout stateView;

    public ProgressActivity(@NonNull Context context) {
        super(context);
    }

    public ProgressActivity(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressActivity(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        setContentVisible(true);
    }

    public void showLoading() {
        LinearLayout state = newStateView();
        state.addView(new ProgressBar(getContext()));
        setContentVisible(false);
    }

    public void showEmpty(Drawable drawable, String title, String description) {
        newStateView();
        addTexts(drawable, title, description);
        setContentVisible(false);
    }

    public void showError(Drawable drawable, String title, String description, String buttonText,
                          View.OnClickListener onClickListener) {
        LinearLayout state = newStateView();
        addTexts(drawable, title, description);
        Button button = new Button(getContext());
        button.setText(buttonText);
        button.setOnClickListener(onClickListener);
        state.addView(button);
        setContentVisible(false);
    }

    private LinearLayout newStateView() {
        if (stateView != null) {
            removeView(stateView);
        }
        stateView = new LinearLayout(getContext());
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return stateView;
    }

    private void addTexts(Drawable drawable, String title, String description) {
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(drawable);
        stateView.addView(image);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        stateView.addView(titleView);
        TextView descriptionView = new TextView(getContext());
        descriptionView.setText(description);
        stateView.addView(descriptionView);
    }

    /** Shows the content children and hides the state view, or the other way round. */
    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == stateView) {
                child.setVisibility(visible ? View.GONE : View.VISIBLE);
            } else {
                child.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
