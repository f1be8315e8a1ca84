/*
 * ButterKnife binding for the flagship-store holder. It looks up the six views the holder declares
 * and fails on any that is missing or of the wrong type. Clicks on the entry layout go to the
 * holder's onClick through a debouncing listener. On unbind it sets every field to null and
 * detaches that listener.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class GoodsInfoFlagshipStoreHolder_ViewBinding implements Unbinder {
    private GoodsInfoFlagshipStoreHolder target;

    private View intoFlagshipView;

    @UiThread
    public GoodsInfoFlagshipStoreHolder_ViewBinding(final GoodsInfoFlagshipStoreHolder target,
            View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not found in source, and the message carries the field
        // name.
        target.flagship_icon_img = Utils.findRequiredViewAsType(source, R.id.img_shop_icon, "field 'flagship_icon_img'", ImageView.class);
        // The name's id comes from the other R class, matching the @BindView on the holder field.
        target.flagship_name_tv = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_shop_name, "field 'flagship_name_tv'", TextView.class);
        target.flagship_tag_tv = Utils.findRequiredViewAsType(source, R.id.tv_shop_tag, "field 'flagship_tag_tv'", TextView.class);
        // One lookup serves both the field and the click listener, so both act on the same view
        // instance.
        view = Utils.findRequiredView(source, R.id.layout_into_flagship, "field 'flagship_into_ll' and method 'onClick'");
        target.flagship_into_ll = Utils.castView(view, R.id.layout_into_flagship, "field 'flagship_into_ll'", LinearLayout.class);
        // Kept so that unbind can still detach the listener after the field is cleared.
        intoFlagshipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.flagshipBanner = Utils.findRequiredViewAsType(source, R.id.flag_shop_banner, "field 'flagshipBanner'", ImageView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.flagship_shop_banner_container, "field 'bannerContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsInfoFlagshipStoreHolder target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flagship_icon_img = null;
        target.flagship_name_tv = null;
        target.flagship_tag_tv = null;
        target.flagship_into_ll = null;
        target.flagshipBanner = null;
        target.bannerContainer = null;

        intoFlagshipView.setOnClickListener(null);
        intoFlagshipView = null;
    }
}
