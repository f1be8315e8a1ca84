/*
 * Binds the scan card's views to a ScanVehicleLicenseHolder. ll_scan is looked up, cast and given
 * a debouncing listener that forwards to the holder's onClick. tv_scan and the image are bound
 * without listeners. unbind clears these once and throws on a second call.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class ScanVehicleLicenseHolder_ViewBinding implements Unbinder {
    private ScanVehicleLicenseHolder target;
    private View llScanView;

    @UiThread
    public ScanVehicleLicenseHolder_ViewBinding(final ScanVehicleLicenseHolder target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.ll_scan, "field 'll_scan' and method 'onClick'");
        target.ll_scan = Utils.castView(view, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
        // Kept only so that unbind can remove the listener set next.
        this.llScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_scan and the image use the cn.DorteMex.android R class, while ll_scan uses cn.dortemex.kf;
        // each id must exist in its own R.
        target.tv_scan = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_scan, "field 'tv_scan'", IconFontTextView.class);
        target.ivVehicleCertification = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_vehicle_certification, "field 'ivVehicleCertification'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanVehicleLicenseHolder target = this.target;
        if (target != null) {
            // target is nulled first, so a repeated unbind reaches the IllegalStateException
            // below.
            this.target = null;
            target.ll_scan = null;
            target.tv_scan = null;
            target.ivVehicleCertification = null;
            // Removing the listener stops later taps from calling onClick on a holder that has
            // been unbound.
            this.llScanView.setOnClickListener(null);
            this.llScanView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
