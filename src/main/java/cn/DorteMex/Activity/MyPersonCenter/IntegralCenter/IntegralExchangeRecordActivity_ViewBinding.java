/*
 * Connects the exchange record activity to its layout. The constructor looks up each view under
 * the given root, which defaults to the window's decor view, and stores it into the activity's
 * public fields. It also routes taps on the top-left button through a debouncing listener to the
 * activity's onClick. unbind undoes all of this and may run only once.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.kf.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class IntegralExchangeRecordActivity_ViewBinding implements Unbinder {

    public IntegralExchangeRecordActivity activity;
    /**
     * Kept so that unbind can detach the click listener later.
     */
    public View btnTopLeftView;

    @UiThread
    public IntegralExchangeRecordActivity_ViewBinding(IntegralExchangeRecordActivity activity) {
        // The whole window is the lookup root, so the activity's content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public IntegralExchangeRecordActivity_ViewBinding(IntegralExchangeRecordActivity target, View source) {
        this.activity = target;

        // Each required lookup fails at once if the view is absent or has another type, instead of
        // leaving a null field. The title and the top-left button ids come from the imported R;
        // the other ids come from the app module's R.
        target.textTopCenter = Utils.findRequiredViewAsType(source, R.id.text_top_center, "field 'textTopCenter'", TextView.class);
        target.rvExchangeRecord = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rv_exchange_record, "field 'rvExchangeRecord'", XRecyclerView.class);
        target.llExchangeRecordEmpty = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_exchange_record_empty, "field 'llExchangeRecordEmpty'", LinearLayout.class);
        target.tvToJiFenCenter = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_to_jifen, "field 'tvToJiFenCenter'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);

        View btnTopLeftView = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
        this.btnTopLeftView = btnTopLeftView;
        // The debouncing listener drops taps that follow too closely. This is on top of the
        // activity's own fast-click check.
        btnTopLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralExchangeRecordActivity target = this.activity;
        // A second call throws, because the first call cleared activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.textTopCenter = null;
        target.rvExchangeRecord = null;
        target.llExchangeRecordEmpty = null;
        target.tvToJiFenCenter = null;
        target.refreshLayout = null;

        // Removing the listener means the button no longer holds a reference to the activity
        // through this binding.
        this.btnTopLeftView.setOnClickListener(null);
        this.btnTopLeftView = null;
    }
}
