/*
 * Binds the views of a MyCenterUI screen to its fields and clears them again, under ButterKnife's
 * Unbinder contract. The constructor looks up each view by id inside source and writes it straight
 * into the target's fields. unbind drops the target reference and then nulls the same nine fields.
 * Both run on the UI thread, and unbind may run only once per binding instance.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.PromotionImageView;

public class MyCenterUI_ViewBinding implements Unbinder {
    private MyCenterUI target;

    @UiThread
    public MyCenterUI_ViewBinding(MyCenterUI target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
        // from source or the view is of another class. A layout edit that drops or retypes one of
        // these ids therefore fails here, at bind time.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mImgMessageBox = Utils.findRequiredViewAsType(source, R.id.iv_activity_my_center_msg, "field 'mImgMessageBox'", IconFontTextView.class);
        target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.iv_activity_my_center_msg_hint, "field 'mTvMsgNum'", TextView.class);
        target.mImgSetting = Utils.findRequiredViewAsType(source, R.id.iv_activity_my_center_settings, "field 'mImgSetting'", IconFontTextView.class);
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_activity_my_center_header, "field 'mRlHead'", RelativeLayout.class);
        target.mImgFloating = Utils.findRequiredViewAsType(source, R.id.img_floating, "field 'mImgFloating'", PromotionImageView.class);
        target.mImgUserPic = Utils.findRequiredViewAsType(source, R.id.fragment_my_user_pic_img, "field 'mImgUserPic'", CircularImage.class);
        target.mRlTitleUserPic = Utils.findRequiredViewAsType(source, R.id.fragment_my_user_pic_rl, "field 'mRlTitleUserPic'", RelativeLayout.class);
        // toTopView uses the untyped lookup, so any View subclass with id img_to_top satisfies it.
        target.toTopView = Utils.findRequiredView(source, R.id.img_to_top, "field 'toTopView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCenterUI target = this.target;
        // A second unbind finds target already null and throws rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRv = null;
        target.mImgMessageBox = null;
        target.mTvMsgNum = null;
        target.mImgSetting = null;
        target.mRlHead = null;
        target.mImgFloating = null;
        target.mImgUserPic = null;
        target.mRlTitleUserPic = null;
        target.toTopView = null;
    }
}
