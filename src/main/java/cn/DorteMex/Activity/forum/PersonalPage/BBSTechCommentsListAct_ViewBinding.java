/*
 * Binds the annotated fields of BBSTechCommentsListAct to views in its layout and routes taps on
 * two of them to its onClick, then undoes all of it in unbind. The one-argument constructor starts
 * from the activity's decor view, and the two-argument one does the lookups. The back and avatar
 * views are also kept in fields here so that unbind can detach their listeners. After unbind the
 * target's view fields are null, and a second unbind throws.
 */
package cn.DorteMex.Activity.forum.PersonalPage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.CircularImage;

public class BBSTechCommentsListAct_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private BBSTechCommentsListAct target;
    private View backCloseView;
    private View techHeadView;

    @UiThread
    public BBSTechCommentsListAct_ViewBinding(BBSTechCommentsListAct target) {
        // Lookups start at the window's decor view, so the activity must have set its content view
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BBSTechCommentsListAct_ViewBinding(final BBSTechCommentsListAct target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.back_close, "field 'back_close' and method 'onClick'");
        target.back_close = Utils.castView(view, R.id.back_close, "field 'back_close'", ImageView.class);
        this.backCloseView = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous one is
        // still pending, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.more_view = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'more_view'", LinearLayout.class);
        // The title id comes from butterknife's R class rather than the app's, matching the
        // annotation in the activity.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.rl_tech_head = Utils.findRequiredViewAsType(source, R.id.rl_tech_head, "field 'rl_tech_head'", RelativeLayout.class);
        target.v_tech_head = Utils.findRequiredView(source, R.id.v_tech_head, "field 'v_tech_head'");
        // The avatar is handled like the back button: bound as a field, kept here, and wired to
        // onClick.
        View view2 = Utils.findRequiredView(source, R.id.img_tech_head, "field 'imgTechHead' and method 'onClick'");
        target.imgTechHead = Utils.castView(view2, R.id.img_tech_head, "field 'imgTechHead'", CircularImage.class);
        this.techHeadView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgTechLevel = Utils.findRequiredViewAsType(source, R.id.img_tech_level, "field 'imgTechLevel'", ImageView.class);
        target.tvAllComments = Utils.findRequiredViewAsType(source, R.id.tv_all_comments, "field 'tvAllComments'", TextView.class);
        target.ratingBarTechScore = Utils.findRequiredViewAsType(source, R.id.rating_bar_tech_score, "field 'ratingBarTechScore'", RatingBar.class);
        target.tvTechScore1 = Utils.findRequiredViewAsType(source, R.id.tv_tech_score1, "field 'tvTechScore1'", TextView.class);
        target.tvTechScore2 = Utils.findRequiredViewAsType(source, R.id.tv_tech_score2, "field 'tvTechScore2'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.flTechCommentList = Utils.findRequiredViewAsType(source, R.id.fl_tech_comment_list, "field 'flTechCommentList'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BBSTechCommentsListAct target = this.target;
        // Unbinding twice is treated as an error rather than ignored.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;
        target.back_close = null;
        target.more_view = null;
        target.title = null;
        target.rl_tech_head = null;
        target.v_tech_head = null;
        target.imgTechHead = null;
        target.tvName = null;
        target.imgTechLevel = null;
        target.tvAllComments = null;
        target.ratingBarTechScore = null;
        target.tvTechScore1 = null;
        target.tvTechScore2 = null;
        target.recyclerView = null;
        target.flTechCommentList = null;
        // Listeners are removed through the views saved in the constructor, because the target's
        // own fields have already been nulled.
        this.backCloseView.setOnClickListener(null);
        this.backCloseView = null;
        this.techHeadView.setOnClickListener(null);
        this.techHeadView = null;
    }
}
