/*
 * Looks up the holder's three views in the inflated layout and assigns them to its fields, and
 * sends taps on the image and on the submit button to the holder's onClick through debouncing
 * listeners. unbind reverses this once, clearing the fields and listeners; a second call throws.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class UploadIdCardHolder_ViewBinding implements Unbinder {
    private UploadIdCardHolder target;

    private View ivIdCardView;
    private View submitAuditView;

    @UiThread
    public UploadIdCardHolder_ViewBinding(final UploadIdCardHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // is used in that error's message.
        view = Utils.findRequiredView(source, R.id.iv_id_card, "field 'iv_id_card' and method 'onClick'");
        target.iv_id_card = Utils.castView(view, R.id.iv_id_card, "field 'iv_id_card'", ImageView.class);
        ivIdCardView = view;
        // The debouncing listener drops a tap that comes while an earlier one is still being
        // handled, before onClick is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_submit_audit, "field 'tv_submit_audit' and method 'onClick'");
        target.tv_submit_audit = Utils.castView(view, cn.DorteMex.android.R.id.tv_submit_audit, "field 'tv_submit_audit'", TextView.class);
        submitAuditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_upload_id_card = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_upload_id_card, "field 'tv_upload_id_card'", TextView.class);

    }


    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes any later unbind fail fast instead of nulling the fields
        // twice.
        UploadIdCardHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_id_card = null;
        target.tv_submit_audit = null;
        target.tv_upload_id_card = null;

        // Removing the listeners stops a late tap from calling onClick on a holder whose views are
        // already null.
        ivIdCardView.setOnClickListener(null);
        ivIdCardView = null;
        submitAuditView.setOnClickListener(null);
        submitAuditView = null;
    }
}
