/*
 * Binds the nine views of a membership-rights gallery page to the fields of
 * MemberPermissionGalleryAdapter.ViewHolder and later clears them. The constructor looks up each
 * view by id in the given source view and stores it on the target. unbind drops its own reference
 * to the holder before nulling every field, so a second call fails.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class MemberPermissionGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private MemberPermissionGalleryAdapter.ViewHolder target;

    @UiThread
    public MemberPermissionGalleryAdapter$ViewHolder_ViewBinding(MemberPermissionGalleryAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is absent from source or the view is
        // not of the given class. The quoted text names the field in that error.
        target.imgBgTop = Utils.findRequiredViewAsType(source, R.id.img_bg_top, "field 'imgBgTop'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        // These five ids come from cn.DorteMex.android.R, matching the annotations. The first four
        // come from cn.dortemex.kf.R.
        target.tvDescDetail1 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_desc_detail_1, "field 'tvDescDetail1'", TextView.class);
        target.rlDesc1 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_desc_1, "field 'rlDesc1'", RelativeLayout.class);
        target.tvDescDetail2 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_desc_detail_2, "field 'tvDescDetail2'", TextView.class);
        target.rlDesc2 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_desc_2, "field 'rlDesc2'", RelativeLayout.class);
        target.tvBtnNext = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_btn_next, "field 'tvBtnNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberPermissionGalleryAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBgTop = null;
        target.tvTitle = null;
        target.tvDescription = null;
        target.imgIcon = null;
        target.tvDescDetail1 = null;
        target.rlDesc1 = null;
        target.tvDescDetail2 = null;
        target.rlDesc2 = null;
        target.tvBtnNext = null;
    }
}
