package cn.DorteMex.view.topbar;

import android.app.Activity;
import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * Top bar set up through a plain params object: the builder copies the params into a
 * {@link TopBarBuilder} and shows the bar with it.
 */
public class TopBar {

    /**
     * Binds the data into the custom layout once it is inflated.
     */
    public interface ViewBinder {
        void bind(View view);
    }

    public static class Params {
        /**
         * When true the bar inflates layoutId instead of the default bar layout.
         */
        public boolean customView;
        @LayoutRes
        public int layoutId;
        public long duration = 2000;
        /**
         * Whether the user can swipe the bar away.
         */
        public boolean cancelable = true;
        public ViewBinder viewBinder;
        public ActionClickListener actionListener;
        public TopBarDismissListener dismissListener;
    }

    public static class Builder {
        public final Activity activity;
        public final Params params = new Params();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public TopBarBuilder show() {
            TopBarBuilder.Builder builder = TopBarBuilder.builder(activity);
            if (params.customView) {
                builder.setLayoutRes(params.layoutId);
            }
            final ViewBinder viewBinder = params.viewBinder;
            if (viewBinder != null) {
                builder.setViewCallback(new TopBarBuilder.TopBarViewCallback() {
                    @Override
                    public void onViewAction(View view) {
                        viewBinder.bind(view);
                    }
                });
            }
            builder.setDuration(params.duration);
            builder.setDismissible(params.cancelable);
            if (params.actionListener != null) {
                builder.setActionListener(params.actionListener);
            }
            if (params.dismissListener != null) {
                builder.setDismissListener(params.dismissListener);
            }
            return builder.createAndShow();
        }
    }
}
