/*
 * Attaches PhotoActivity's view fields to the views in its layout. The one-argument constructor
 * uses the window's decor view as the search root. The two-argument constructor finds each
 * required view by id and type and assigns it into the activity. unbind nulls those same fields,
 * and target holds the activity only between construction and unbind.
 */
package cn.DorteMex.PhotoCamera;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import butterknife.internal.Utils;

/**
 * PhotoActivity_ViewBinding类
 */
public class PhotoActivity_ViewBinding implements Unbinder {

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity target) {
        // The decor view is the top of the window's view tree, so every view in the activity's
        // layout is searchable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error when the view is missing or of another type, and the
        // quoted text names the field in that error.
        target.viewLayout = Utils.findRequiredViewAsType(source, R.id.photo_view_wrap, "field 'viewLayout'", LinearLayout.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.photo_gridView, "field 'mGridView'", GridView.class);
        target.tvPhoto_title = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'tvPhoto_title'", THDesignTextView.class);
        target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.photo_num, "field 'tvPhotoNum'", TextView.class);
        target.tvPhotoName = Utils.findRequiredViewAsType(source, R.id.floder_name, "field 'tvPhotoName'", TextView.class);
        target.mTabBar = Utils.findRequiredViewAsType(source, R.id.bottom_tab_bar, "field 'mTabBar'", RelativeLayout.class);
        // This id comes from the cn.dortemex.kf resources while the others come from cn.DorteMex.android,
        // so the layout must hold views from both.
        target.mBtnBack = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.btn_back, "field 'mBtnBack'", THDesignIconFontTextView.class);
        target.btCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'btCommit'", THDesignButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoActivity target = this.target;
        // A second call to unbind throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, then the fields of the local copy are reset one by one.
        this.target = null;

        target.viewLayout = null;
        target.mGridView = null;
        target.tvPhoto_title = null;
        target.tvPhotoNum = null;
        target.tvPhotoName = null;
        target.mTabBar = null;
        target.mBtnBack = null;
        target.btCommit = null;
    }

    public PhotoActivity target;

}
