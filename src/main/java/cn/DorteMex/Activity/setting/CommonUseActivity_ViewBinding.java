/*
 * Connects CommonUseActivity to its layout by hand. The two-argument constructor looks up the
 * title and cache-size labels and assigns them to the activity. It also finds five clickable rows
 * and gives each a debouncing listener that forwards to target.onClick, where the view id picks
 * the action. unbind reverses this exactly once: it nulls the target, clears the activity's label
 * fields and detaches every listener. A repeated call throws IllegalStateException.
 */
package cn.DorteMex.Activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.dortemex.kf.R;

import butterknife.internal.Utils;

public class CommonUseActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; unbind nulls it, so a second unbind finds null and throws.
     */
    public CommonUseActivity target;
    /**
     * References to the clickable rows are kept only so that unbind can remove their listeners and
     * release the views.
     */
    public View viewSystem;
    public View viewPersonalizedRecommendation;
    public View viewClear;
    public View viewVideoFileController;
    public View viewTopLeft;

    @UiThread
    public CommonUseActivity_ViewBinding(CommonUseActivity target) {
        // Searches from the window's decor view, which contains everything setContentView
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonUseActivity_ViewBinding(final CommonUseActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not a TextView; the
        // quoted text names the field in that message.
        target.textTopCenter = Utils.findRequiredViewAsType(source, R.id.text_top_center, "field 'textTopCenter'", TextView.class);
        target.tvCommonUseClearCacheSize = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_common_use_clear_cache_size, "field 'tvCommonUseClearCacheSize'", TextView.class);
        viewSystem = Utils.findRequiredView(source, cn.DorteMex.android.R.id.layout_common_use_system, "method 'onClick'");
        // Debouncing stops a double tap from running onClick twice. For the clear row, that means
        // one confirmation dialog per tap burst.
        viewSystem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewPersonalizedRecommendation = Utils.findRequiredView(source, cn.DorteMex.android.R.id.layout_personalized_recommendation, "method 'onClick'");
        viewPersonalizedRecommendation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewClear = Utils.findRequiredView(source, cn.DorteMex.android.R.id.layout_common_use_clear, "method 'onClick'");
        viewClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewVideoFileController = Utils.findRequiredView(source, cn.DorteMex.android.R.id.layout_video_file_controller, "method 'onClick'");
        viewVideoFileController.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back button uses the same shared id that CommonUseActivity.onClick compares against
        // to call finish.
        viewTopLeft = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
        viewTopLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target into a local allows the already-cleared check and then the nulling of
        // the field before the activity is touched.
        CommonUseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the activity's labels means code that runs after onDestroy fails fast instead of
        // writing to detached views.
        target.textTopCenter = null;
        target.tvCommonUseClearCacheSize = null;
        viewSystem.setOnClickListener(null);
        viewSystem = null;
        viewPersonalizedRecommendation.setOnClickListener(null);
        viewPersonalizedRecommendation = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewVideoFileController.setOnClickListener(null);
        viewVideoFileController = null;
        viewTopLeft.setOnClickListener(null);
        viewTopLeft = null;
    }
}
