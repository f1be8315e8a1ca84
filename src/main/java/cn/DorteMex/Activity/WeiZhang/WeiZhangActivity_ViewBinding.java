/*
 * Looks up the views of WeiZhangActivity's layout by id, stores each one in the matching field of
 * the activity, and clears those fields again on unbind. The one-argument constructor searches the
 * whole window from its decor view, while the two-argument one searches any root it is given.
 * unbind may be called only once per binding: it drops the held activity first, so a second call
 * throws IllegalStateException.
 */
package cn.DorteMex.Activity.WeiZhang;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Holds the activity between construction and unbind; a null value marks a binding that has
 * already been cleared.
 */
public class WeiZhangActivity_ViewBinding implements Unbinder {
    private WeiZhangActivity target;

    @UiThread
    public WeiZhangActivity_ViewBinding(WeiZhangActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiZhangActivity_ViewBinding(WeiZhangActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType finds each view by id and casts it to the given class. The quoted field name
        // only labels a failed lookup or a cast to the wrong type.
        target.mCarIcon = Utils.findRequiredViewAsType(source, R.id.car_icon, "field 'mCarIcon'", ImageView.class);
        target.mIsRengZheng = Utils.findRequiredViewAsType(source, R.id.isRenZheng, "field 'mIsRengZheng'", ImageView.class);
        target.mCarName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'mCarName'", TextView.class);
        target.mLlChangeCar = Utils.findRequiredViewAsType(source, R.id.ll_change_car, "field 'mLlChangeCar'", LinearLayout.class);
        target.mRlScanLicense = Utils.findRequiredViewAsType(source, R.id.rl_scan_license, "field 'mRlScanLicense'", RelativeLayout.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_hint, "field 'mTvHint'", TextView.class);
        target.mHaomaDq = Utils.findRequiredViewAsType(source, R.id.haoma_dq, "field 'mHaomaDq'", TextView.class);
        target.mCarHaomaEdit = Utils.findRequiredViewAsType(source, R.id.car_haoma_edit, "field 'mCarHaomaEdit'", EditText.class);
        target.mChejiahaoEdt = Utils.findRequiredViewAsType(source, R.id.chejiahao_edt, "field 'mChejiahaoEdt'", EditText.class);
        target.mChejiahaoQuestion = Utils.findRequiredViewAsType(source, R.id.chejiahao_question, "field 'mChejiahaoQuestion'", ImageView.class);
        target.mFadongjiEdt = Utils.findRequiredViewAsType(source, R.id.fadongji_edt, "field 'mFadongjiEdt'", EditText.class);
        target.mFadongjiQuestion = Utils.findRequiredViewAsType(source, R.id.fadongji_question, "field 'mFadongjiQuestion'", ImageView.class);
        target.mWzCb = Utils.findRequiredViewAsType(source, R.id.wz_cb, "field 'mWzCb'", CheckBox.class);
        // The button is bound as the app's TuhuBoldTextView, so the layout must declare that
        // widget or a subclass of it for the cast to succeed.
        target.mBtnChaxun = Utils.findRequiredViewAsType(source, R.id.btn_chaxun, "field 'mBtnChaxun'", TuhuBoldTextView.class);
        target.mTvShowMoreViolation =
                Utils.findRequiredViewAsType(source, R.id.tv_show_more_violation, "field 'mTvShowMoreViolation'", TextView.class);
        target.mLlShowMoreViolationInfo =
                Utils.findRequiredViewAsType(source, R.id.ll_show_more_violation_info, "field 'mLlShowMoreViolationInfo'", LinearLayout.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mTvAgreement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and checked, so a repeated unbind fails with a clear
        // message instead of a null dereference on the next lines.
        WeiZhangActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the view fields, so the binding no longer keeps the
        // activity reachable once unbind returns.
        this.target = null;

        // Every field set in the constructor is nulled here; a field added there needs a matching
        // line here, or the activity keeps a stale view reference.
        target.mCarIcon = null;
        target.mIsRengZheng = null;
        target.mCarName = null;
        target.mLlChangeCar = null;
        target.mRlScanLicense = null;
        target.mTvHint = null;
        target.mHaomaDq = null;
        target.mCarHaomaEdit = null;
        target.mChejiahaoEdt = null;
        target.mChejiahaoQuestion = null;
        target.mFadongjiEdt = null;
        target.mFadongjiQuestion = null;
        target.mWzCb = null;
        target.mBtnChaxun = null;
        target.mTvShowMoreViolation = null;
        target.mLlShowMoreViolationInfo = null;
        target.mTvAgreement = null;
    }
}
