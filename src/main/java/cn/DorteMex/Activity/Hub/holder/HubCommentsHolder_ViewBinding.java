/*
 * Connects a HubCommentsHolder to its layout. Each field is found in source by ID and cast to its
 * declared type. The tag row, the see-all row and the arrow image all send clicks to the holder's
 * single onClick, which tells them apart by ID. unbind clears every field, detaches the three
 * listeners, and throws if the binding was already cleared.
 */
package cn.DorteMex.Activity.Hub.holder;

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
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.ScrollListView;

public class HubCommentsHolder_ViewBinding implements Unbinder {
    private HubCommentsHolder target;
    /**
     * These three clickable views are held only so that unbind can remove their listeners.
     */
    private View userEvaluationView;
    private View allCommentsView;
    private View goRightView;

    @UiThread
    public HubCommentsHolder_ViewBinding(final HubCommentsHolder target, View source) {
        this.target = target;
        target.mTireAllcomment = Utils.findRequiredViewAsType(source, R.id.tire_allcomment, "field 'mTireAllcomment'", LinearLayout.class);
        // The view is fetched as a plain View so that the same instance becomes the field and also
        // receives the debounced listener. A missing view makes the required lookup fail with the
        // given description.
        View userEvaluation = Utils.findRequiredView(source, R.id.ll_fragment_tire_info_user_comment_tag, "field 'mUserEvaluation' and method 'onClick'");
        target.mUserEvaluation = Utils.castView(userEvaluation, R.id.ll_fragment_tire_info_user_comment_tag, "field 'mUserEvaluation'", LinearLayout.class);
        userEvaluationView = userEvaluation;
        userEvaluation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFlTireCommentTags = Utils.findRequiredViewAsType(source, R.id.fl_fragment_tire_info_comment_tags, "field 'mFlTireCommentTags'", FlowLayout.class);
        target.mRlTireCommentTagsRoot = Utils.findRequiredViewAsType(source, R.id.rl_fragment_tire_info_comment_tags_root, "field 'mRlTireCommentTagsRoot'", RelativeLayout.class);
        target.mLvPattern = Utils.findRequiredViewAsType(source, R.id.lv_fragment_tire_info_pattern, "field 'mLvPattern'", ScrollListView.class);
        target.mLvUserComment = Utils.findRequiredViewAsType(source, R.id.lv_fragment_tire_info_comments, "field 'mLvUserComment'", ScrollListView.class);
        View allComments = Utils.findRequiredView(source, R.id.lll_fragment_tire_info_see_all_comment, "field 'mAllComments' and method 'onClick'");
        target.mAllComments = Utils.castView(allComments, R.id.lll_fragment_tire_info_see_all_comment, "field 'mAllComments'", LinearLayout.class);
        allCommentsView = allComments;
        allComments.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        // In the holder's onClick, the arrow shares the see-all row's branch, so both views get
        // the same handling.
        View goRight = Utils.findRequiredView(source, R.id.img_go_right, "field 'imgGoRight' and method 'onClick'");
        target.imgGoRight = Utils.castView(goRight, R.id.img_go_right, "field 'imgGoRight'", ImageView.class);
        goRightView = goRight;
        goRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
        // tv_title is resolved from the cn.dortemex.thcrashreporter R class, matching the ID in
        // the holder's annotation. The layout must contain a view with that ID.
        target.tvTitle = Utils.findRequiredViewAsType(source, cn.dortemex.thcrashreporter.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCommentAll = Utils.findRequiredViewAsType(source, R.id.tv_comment_all, "field 'tvCommentAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HubCommentsHolder target = this.target;
        // A second unbind finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTireAllcomment = null;
        target.mUserEvaluation = null;
        target.mFlTireCommentTags = null;
        target.mRlTireCommentTagsRoot = null;
        target.mLvPattern = null;
        target.mLvUserComment = null;
        target.mAllComments = null;
        target.tvScore = null;
        target.imgGoRight = null;
        target.ll_score = null;
        target.tvTitle = null;
        target.tvCommentAll = null;

        // Listeners are detached through the saved references after the holder's fields are
        // nulled, so the views no longer call into the holder.
        userEvaluationView.setOnClickListener(null);
        userEvaluationView = null;
        allCommentsView.setOnClickListener(null);
        allCommentsView = null;
        goRightView.setOnClickListener(null);
        goRightView = null;
    }
}
