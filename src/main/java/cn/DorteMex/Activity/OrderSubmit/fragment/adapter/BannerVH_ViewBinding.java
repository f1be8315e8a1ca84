/*
 * Looks up the required banner ImageView by id and stores it on the BannerVH. unbind clears that
 * field and the stored target, and throws IllegalStateException if called a second time.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class BannerVH_ViewBinding implements Unbinder {
    private BannerVH target;

    @UiThread
    public BannerVH_ViewBinding(BannerVH target, View source) {
        this.target = target;

        // Throws if the layout lacks banner_imageView or if that view is not an ImageView.
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.banner_imageView, "field 'ivBanner'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBanner = null;
    }
}
