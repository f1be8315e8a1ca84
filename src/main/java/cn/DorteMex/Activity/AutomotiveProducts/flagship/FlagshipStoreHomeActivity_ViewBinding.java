/*
 * Looks up, inside a root view, each view the activity declares with @BindView and assigns it to
 * the matching field, then clears the same fields on unbind. Its ids, including those from
 * cn.dortemex.kf.R, must match the ones on the activity's fields.
 */
package cn.DorteMex.Activity.AutomotiveProducts.flagship;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.DorteMex.android.R;
import cn.DorteMex.view.PagerSlidingTabStrip;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import butterknife.internal.Utils;

/**
 * target holds the bound activity until unbind; a null target means unbind has already run.
 */
public class FlagshipStoreHomeActivity_ViewBinding implements Unbinder {
    public FlagshipStoreHomeActivity target;

    @UiThread
    public FlagshipStoreHomeActivity_ViewBinding(FlagshipStoreHomeActivity target) {
        // Uses the window's decor view as the root, so it only finds the views after
        // setContentView, which onCreate calls before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlagshipStoreHomeActivity_ViewBinding(FlagshipStoreHomeActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view has the wrong type, so a layout change fails at bind time rather than later.
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
        target.mFlBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
        target.mEditShopSearch = Utils.findRequiredViewAsType(source, R.id.et_shop_search, "field 'mEditShopSearch'", EditText.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete_container, "field 'mBtnDelete'", RelativeLayout.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
        target.mImgHeadBg = Utils.findRequiredViewAsType(source, R.id.img_head_bg, "field 'mImgHeadBg'", ImageView.class);
        target.mImgShopIcon = Utils.findRequiredViewAsType(source, R.id.img_shop_icon, "field 'mImgShopIcon'", ImageView.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        target.mTvShopTag = Utils.findRequiredViewAsType(source, R.id.tv_shop_tag, "field 'mTvShopTag'", TextView.class);
        target.mBtnContactService = Utils.findRequiredViewAsType(source, R.id.btn_contact_service, "field 'mBtnContactService'", TextView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.cl_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // The cover view is looked up without a type check because its field is a plain View.
        target.mCoverView = Utils.findRequiredView(source, R.id.cover_view, "field 'mCoverView'");
        target.mFlSearchBox = Utils.findRequiredViewAsType(source, R.id.fl_search_box, "field 'mFlSearchBox'", FrameLayout.class);
        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlagshipStoreHomeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity holds no view references, so any later use of these fields in
        // the activity sees null.
        target.mImgBack = null;
        target.mFlBack = null;
        target.mEditShopSearch = null;
        target.mBtnDelete = null;
        target.mBtnCancel = null;
        target.mImgHeadBg = null;
        target.mImgShopIcon = null;
        target.mTvShopName = null;
        target.mTvShopTag = null;
        target.mBtnContactService = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mCoverView = null;
        target.mFlSearchBox = null;
        target.mTabStrip = null;
        target.mViewpager = null;
    }
}
