/*
 * Connects MyCenterModuleActivity to its layout. The constructor finds the back button, title and
 * list views under the given root and stores them in the activity's fields. It also wires the back
 * button's clicks to the activity's onClick. The one-argument constructor uses the activity's
 * window decor view as that root. unbind reverses this, clearing the fields and the click
 * listener.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.kf.R;

public class MyCenterModuleActivity_ViewBinding implements Unbinder {
    private MyCenterModuleActivity target;

    private View topLeftView;

    @UiThread
    public MyCenterModuleActivity_ViewBinding(MyCenterModuleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCenterModuleActivity_ViewBinding(final MyCenterModuleActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks this id, so a missing back button fails at bind time rather
        // than later.
        View view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'mBtnTopLeft' and method 'onClick'");
        target.mBtnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'mBtnTopLeft'", ImageView.class);
        topLeftView = view;
        // The debouncing listener ignores repeat clicks fired in quick succession before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mTextTopCenter = Utils.findRequiredViewAsType(source, R.id.text_top_center, "field 'mTextTopCenter'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCenterModuleActivity target = this.target;
        // A second unbind fails fast instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnTopLeft = null;
        target.mTextTopCenter = null;
        target.mRecyclerView = null;

        topLeftView.setOnClickListener(null);
        topLeftView = null;
    }
}
