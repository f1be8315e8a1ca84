/*
 * Connects AccountSafeActivity to its layout by hand. The two-argument constructor finds both text
 * views and writes them into the activity's public fields. It also finds five clickable views and
 * gives each a debouncing listener that forwards to target.onClick, where the id decides the
 * action. unbind undoes all of this once: it clears the target, the activity fields and every
 * listener, and a second call throws.
 */
package cn.DorteMex.Activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

import butterknife.internal.Utils;

public class AccountSafeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is how a repeated unbind is detected.
     */
    public AccountSafeActivity target;
    /**
     * Clickable views are kept only so that unbind can detach their listeners and drop the
     * references.
     */
    public View viewCancel;
    public View viewBind;
    public View viewDeviceManagement;
    public View viewChangePhone;
    public View viewTopLeft;

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // is reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        this.target = target;

        // A missing view or a wrong type throws; the quoted field name appears in that error.
        target.tvAccountSafePhone = Utils.findRequiredViewAsType(source, R.id.tv_account_safe_phone, "field 'tvAccountSafePhone'", TextView.class);
        target.textTopCenter = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.text_top_center, "field 'textTopCenter'", TextView.class);
        viewChangePhone = Utils.findRequiredView(source, R.id.layout_account_safe_change_phone, "method 'onClick'");
        // DebouncingOnClickListener ignores rapid repeat taps, so onClick runs once per burst, for
        // example when the server check for a phone change is started.
        viewChangePhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewDeviceManagement = Utils.findRequiredView(source, R.id.layout_account_safe_device_management, "method 'onClick'");
        viewDeviceManagement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewCancel = Utils.findRequiredView(source, R.id.layout_account_safe_cancel, "method 'onClick'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewBind = Utils.findRequiredView(source, R.id.layout_account_safe_bind, "method 'onClick'");
        viewBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back button id comes from a different R class than the account rows; both sets must
        // exist in the inflated layout.
        viewTopLeft = Utils.findRequiredView(source, cn.dortemex.kf.R.id.btn_top_left, "method 'onClick'");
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
        // Copying to a local lets the method check for a cleared binding and then null the field
        // before touching the activity.
        AccountSafeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the activity's view fields means any later use of them after onDestroy throws a
        // NullPointerException instead of touching a stale view.
        target.tvAccountSafePhone = null;
        target.textTopCenter = null;
        viewChangePhone.setOnClickListener(null);
        viewChangePhone = null;
        viewDeviceManagement.setOnClickListener(null);
        viewDeviceManagement = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewBind.setOnClickListener(null);
        viewBind = null;
        viewTopLeft.setOnClickListener(null);
        viewTopLeft = null;
    }
}
