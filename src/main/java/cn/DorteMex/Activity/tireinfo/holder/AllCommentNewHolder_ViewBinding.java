/*
 * Binds the comment section's views from an inflated layout into an AllCommentNewHolder and later
 * detaches them. The constructor copies each required view into the holder's fields and attaches
 * debounced click listeners to three of them, all forwarding to the holder's onClick. unbind
 * reverses this: it nulls the holder's view fields and removes the three listeners. The holder and
 * the three clickable views are kept in fields only so unbind can reach them. The constructor must
 * run on the UI thread before the holder touches its views, and unbind may be called only once.
 */
package cn.DorteMex.Activity.tireinfo.holder;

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

import cn.DorteMex.android.tire.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.ScrollListView;

public class AllCommentNewHolder_ViewBinding implements Unbinder {

    /**
     * Null after unbind; that null state is how a second unbind is detected.
     */
    private AllCommentNewHolder target;

    /**
     * These three fields hold the clickable views so unbind can remove their listeners after the
     * holder's own references are nulled.
     */
    private View viewUserEvaluation;

    private View viewAllComments;

    private View viewGoRight;

    @UiThread
    public AllCommentNewHolder_ViewBinding(final AllCommentNewHolder target, View source) {
        this.target = target;

        // Each findRequired or castView call throws IllegalStateException, with the quoted
        // description in its message, if the id is missing from source or the view has another
        // class. A layout lacking any of these views therefore fails at bind time rather than
        // later.
        target.mTireAllcomment = Utils.findRequiredViewAsType(source, R.id.tire_allcomment , "field 'mTireAllcomment'", LinearLayout.class);
        View view;
        // The view is looked up once as a plain View so the same instance can be cast into the
        // field, stored for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_fragment_tire_info_user_comment_tag, "field 'mUserEvaluation' and method 'onClick'");
        target.mUserEvaluation = Utils.castView(view, R.id.ll_fragment_tire_info_user_comment_tag, "field 'mUserEvaluation'", LinearLayout.class);
        viewUserEvaluation = view;
        // Butterknife's debouncing listener ignores further clicks until its posted re-enable runs
        // on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFlTireCommentTags = Utils.findRequiredViewAsType(source, R.id.fl_fragment_tire_info_comment_tags, "field 'mFlTireCommentTags'", FlowLayout.class);
        target.mRlTireCommentTagsRoot = Utils.findRequiredViewAsType(source, R.id.rl_fragment_tire_info_comment_tags_root, "field 'mRlTireCommentTagsRoot'", RelativeLayout.class);
        target.mLvPattern = Utils.findRequiredViewAsType(source, R.id.lv_fragment_tire_info_pattern, "field 'mLvPattern'", ScrollListView.class);
        target.mLvUserComment = Utils.findRequiredViewAsType(source, R.id.lv_fragment_tire_info_comments, "field 'mLvUserComment'", ScrollListView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.lll_fragment_tire_info_see_all_comment, "field 'mAllComments' and method 'onClick'");
        target.mAllComments = Utils.castView(view2, R.id.lll_fragment_tire_info_see_all_comment, "field 'mAllComments'", LinearLayout.class);
        viewAllComments = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        View view3;
        view3 = Utils.findRequiredView(source, R.id.img_go_right, "field 'imgGoRight' and method 'onClick'");
        target.imgGoRight = Utils.castView(view3, R.id.img_go_right, "field 'imgGoRight'", ImageView.class);
        viewGoRight = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCommentAll = Utils.findRequiredViewAsType(source, R.id.tv_comment_all, "field 'tvCommentAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCommentNewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later unbind throw above instead of
        // touching the holder twice.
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

        // The listeners are removed because the anonymous listeners capture the holder, and the
        // detached views would otherwise keep it reachable.
        viewUserEvaluation.setOnClickListener(null);
        viewUserEvaluation = null;
        viewAllComments.setOnClickListener(null);
        viewAllComments = null;
        viewGoRight.setOnClickListener(null);
        viewGoRight = null;
    }
}
