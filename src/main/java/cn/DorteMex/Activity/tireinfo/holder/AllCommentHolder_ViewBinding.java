/*
 * Binds AllCommentHolder's views from a source view by id. The constructor assigns every annotated
 * field and, for the tag header, the see-all row and the arrow, installs debouncing click
 * listeners that call the holder's onClick. Those three views are kept so that unbind can detach
 * their listeners; unbind nulls all fields and may run only once. The holder's fields must not be
 * private for this class to assign them.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.ScrollListView;

public class AllCommentHolder_ViewBinding implements Unbinder {
    private AllCommentHolder target;

    /**
     * Kept only so that unbind can remove the click listeners installed in the constructor.
     */
    private View userEvaluationView;
    private View allCommentsView;
    private View goRightView;

    @UiThread
    public AllCommentHolder_ViewBinding(final AllCommentHolder target, View source) {
        this.target = target;

        View view;
        // The required lookups throw an exception naming the field when the id is missing from
        // source, so the layout must contain every bound view.
        target.mTireAllcomment = Utils.findRequiredViewAsType(source, R.id.tire_allcomment, "field 'mTireAllcomment'", LinearLayout.class);
        // The same view serves as both a field and a click target, so it is looked up once and
        // then cast to the field type.
        view = Utils.findRequiredView(source, R.id.ll_fragment_tire_info_user_comment_tag, "field 'mUserEvaluation' and method 'onClick'");
        target.mUserEvaluation = Utils.castView(view, R.id.ll_fragment_tire_info_user_comment_tag, "field 'mUserEvaluation'", LinearLayout.class);
        userEvaluationView = view;
        // DebouncingOnClickListener suppresses clicks arriving in quick succession before
        // forwarding to target.onClick, so one tap does not trigger the navigation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFlTireCommentTags = Utils.findRequiredViewAsType(source, R.id.fl_fragment_tire_info_comment_tags, "field 'mFlTireCommentTags'", FlowLayout.class);
        target.mRlTireCommentTagsRoot = Utils.findRequiredViewAsType(source, R.id.rl_fragment_tire_info_comment_tags_root, "field 'mRlTireCommentTagsRoot'", RelativeLayout.class);
        target.mTvCommentAllNum = Utils.findRequiredViewAsType(source, R.id.tv_fragment_tire_info_comment_all_num, "field 'mTvCommentAllNum'", TextView.class);
        target.mLvPattern = Utils.findRequiredViewAsType(source, R.id.lv_fragment_tire_info_pattern, "field 'mLvPattern'", ScrollListView.class);
        target.mLvUserComment = Utils.findRequiredViewAsType(source, R.id.lv_fragment_tire_info_comments, "field 'mLvUserComment'", ScrollListView.class);
        // Same lookup-then-cast pattern as the tag header; this row and the arrow below both route
        // to the same onClick branch.
        view = Utils.findRequiredView(source, R.id.lll_fragment_tire_info_see_all_comment, "field 'mAllComments' and method 'onClick'");
        target.mAllComments = Utils.castView(view, R.id.lll_fragment_tire_info_see_all_comment, "field 'mAllComments'", LinearLayout.class);
        allCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_go_right, "field 'imgGoRight' and method 'onClick'");
        target.imgGoRight = Utils.castView(view, R.id.img_go_right, "field 'imgGoRight'", ImageView.class);
        goRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCommentHolder target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the view tree.
        target.mTireAllcomment = null;
        target.mUserEvaluation = null;
        target.mFlTireCommentTags = null;
        target.mRlTireCommentTagsRoot = null;
        target.mTvCommentAllNum = null;
        target.mLvPattern = null;
        target.mLvUserComment = null;
        target.mAllComments = null;
        target.tvScore = null;
        target.imgGoRight = null;
        target.ll_score = null;
        target.tvTitle = null;

        // Listeners are removed so that the views no longer reference the holder through the
        // anonymous click listeners.
        userEvaluationView.setOnClickListener(null);
        userEvaluationView = null;
        allCommentsView.setOnClickListener(null);
        allCommentsView = null;
        goRightView.setOnClickListener(null);
        goRightView = null;
    }
}
