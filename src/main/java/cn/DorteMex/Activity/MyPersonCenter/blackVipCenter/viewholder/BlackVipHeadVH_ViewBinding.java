/*
 * Links BlackVipHeadVH's eight public view fields to views in the source layout; each lookup fails
 * if its view is absent or of the wrong type. Avatar clicks are routed to target.onClick through a
 * DebouncingOnClickListener. unbind nulls every field and detaches that listener. It clears target
 * first, so a second call throws IllegalStateException.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.Activity.MyPersonCenter.view.ScrollListenerHorizontalScrollView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

import butterknife.internal.Utils;

public class BlackVipHeadVH_ViewBinding implements Unbinder {
    public BlackVipHeadVH target;
    /**
     * The avatar view is kept as a field so that unbind can remove its click listener after the
     * target's fields are gone.
     */
    public View imgUserPicView;

    @UiThread
    public BlackVipHeadVH_ViewBinding(final BlackVipHeadVH target, View source) {
        this.target = target;

        target.bgHeader = Utils.findRequiredViewAsType(source, R.id.img_head_bg, "field 'bgHeader'", ImageView.class);
        // The avatar is first looked up as a plain View so one reference can serve both the click
        // listener and the typed CircularImage field.
        imgUserPicView = Utils
                .findRequiredView(source, R.id.img_user_pic, "field 'imgUserPic' and method 'onClick'");
        target.imgUserPic = Utils.castView(imgUserPicView, R.id.img_user_pic, "field 'imgUserPic'", CircularImage.class);
        imgUserPicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked avatar view, so the holder's onClick matches on
                // R.id.img_user_pic.
                target.onClick(p0);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'tvUserName'", TextView.class);
        target.tvTopIntegralValue = Utils.findRequiredViewAsType(source, R.id.tv_top_value, "field 'tvTopIntegralValue'", TextView.class);
        target.tvDrawPrize = Utils.findRequiredViewAsType(source, R.id.tv_members_only_xufei_click, "field 'tvDrawPrize'", TextView.class);
        target.hslPermission = Utils.findRequiredViewAsType(source, R.id.hsl_black_vip_permissions, "field 'hslPermission'", ScrollListenerHorizontalScrollView.class);
        target.llPermissions = Utils.findRequiredViewAsType(source, R.id.ll_black_vip_permissions, "field 'llPermissions'", LinearLayout.class);
        target.rgIndex = Utils.findRequiredViewAsType(source, R.id.rg_index, "field 'rgIndex'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackVipHeadVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgHeader = null;
        target.imgUserPic = null;
        target.tvUserName = null;
        target.tvTopIntegralValue = null;
        target.tvDrawPrize = null;
        target.hslPermission = null;
        target.llPermissions = null;
        target.rgIndex = null;

        // The listener is detached last, because the avatar field was already nulled above and
        // only imgUserPicView still points at the view.
        imgUserPicView.setOnClickListener(null);
        imgUserPicView = null;
    }
}
