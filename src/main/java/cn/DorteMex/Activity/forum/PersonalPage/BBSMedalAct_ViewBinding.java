/*
 * Connects BBSMedalAct's annotated fields and click handler to its views. The constructor finds
 * each required view in the given root, casts it and stores it on the activity. It gives the back
 * button and both tip views a debounced listener that forwards to target.onClick. It keeps its own
 * references to those three views so unbind can detach their listeners and clear every field;
 * unbind may run once, since target is null afterwards.
 */
package cn.DorteMex.Activity.forum.PersonalPage;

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
import cn.DorteMex.view.recyclerview.XRecyclerView;

public class BBSMedalAct_ViewBinding implements Unbinder {
    private BBSMedalAct target;

    /**
     * The three clickable views are kept here only so unbind can remove their listeners.
     */
    private View backCloseView;

    private View upgradeTipView;

    private View madelTipView;

    @UiThread
    public BBSMedalAct_ViewBinding(BBSMedalAct target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BBSMedalAct_ViewBinding(final BBSMedalAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the message names the
        // field and method that need it.
        view = Utils.findRequiredView(source, R.id.back_close, "field 'backClose' and method 'onClick'");
        target.backClose = Utils.castView(view, R.id.back_close, "field 'backClose'", ImageView.class);
        backCloseView = view;
        // The debouncing listener ignores a second click that arrives right after the first, so
        // one quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Views bound without a type are kept as plain View, so no cast is done.
        target.vNull = Utils.findRequiredView(source, R.id.v_null, "field 'vNull'");
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.moreView = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'moreView'", LinearLayout.class);
        target.tvUserPoints = Utils.findRequiredViewAsType(source, R.id.tv_user_points, "field 'tvUserPoints'", TextView.class);
        target.tvPointsTip = Utils.findRequiredViewAsType(source, R.id.tv_points_tip, "field 'tvPointsTip'", TextView.class);
        target.vLinePoints = Utils.findRequiredView(source, R.id.v_line_points, "field 'vLinePoints'");
        target.imgMedal = Utils.findRequiredViewAsType(source, R.id.img_medal, "field 'imgMedal'", ImageView.class);
        target.tvToUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_to_upgrade, "field 'tvToUpgrade'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_upgrade_tip, "field 'tvUpgradeTip' and method 'onClick'");
        target.tvUpgradeTip = Utils.castView(view, R.id.tv_upgrade_tip, "field 'tvUpgradeTip'", TextView.class);
        upgradeTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlUserPoints = Utils.findRequiredViewAsType(source, R.id.rl_user_points, "field 'rlUserPoints'", RelativeLayout.class);
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.tvUserMadel = Utils.findRequiredViewAsType(source, R.id.tv_user_madel, "field 'tvUserMadel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_madel_tip, "field 'tvMadelTip' and method 'onClick'");
        target.tvMadelTip = Utils.castView(view, R.id.tv_madel_tip, "field 'tvMadelTip'", TextView.class);
        madelTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvMedal = Utils.findRequiredViewAsType(source, R.id.rv_medal, "field 'rvMedal'", XRecyclerView.class);
        target.llNoMadel = Utils.findRequiredViewAsType(source, R.id.ll_no_madel, "field 'llNoMadel'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BBSMedalAct target = this.target;
        // target is cleared just below, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backClose = null;
        target.title = null;
        target.vNull = null;
        target.imgMore = null;
        target.moreView = null;
        target.tvUserPoints = null;
        target.tvPointsTip = null;
        target.vLinePoints = null;
        target.imgMedal = null;
        target.tvToUpgrade = null;
        target.tvUpgradeTip = null;
        target.rlUserPoints = null;
        target.vLine = null;
        target.tvUserMadel = null;
        target.tvMadelTip = null;
        target.rvMedal = null;
        target.llNoMadel = null;

        // Listeners are removed through the saved views, because the activity fields were already
        // set to null above.
        backCloseView.setOnClickListener(null);
        backCloseView = null;
        upgradeTipView.setOnClickListener(null);
        upgradeTipView = null;
        madelTipView.setOnClickListener(null);
        madelTipView = null;
    }
}
