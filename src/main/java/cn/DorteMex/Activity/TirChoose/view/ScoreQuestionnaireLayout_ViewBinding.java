/*
 * Binds the score card's views: the two-argument constructor looks up each id in the source view
 * and assigns it to the target's package-visible field, and unbind clears them. Each lookup is a
 * required one, so a missing id or wrong view type fails at bind time rather than later in
 * setData.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.view.FlowLayout;

public class ScoreQuestionnaireLayout_ViewBinding implements Unbinder {
    private ScoreQuestionnaireLayout target;

    @UiThread
    public ScoreQuestionnaireLayout_ViewBinding(ScoreQuestionnaireLayout target) {
        // The layout is its own source, since its children were inflated into it.
        this(target, target);
    }

    @UiThread
    public ScoreQuestionnaireLayout_ViewBinding(ScoreQuestionnaireLayout target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.llScoreQuestionRoot = Utils.findRequiredViewAsType(source, R.id.ll_score_question_root, "field 'llScoreQuestionRoot'", LinearLayout.class);
        target.llScoreQuestion = Utils.findRequiredViewAsType(source, R.id.ll_score_question, "field 'llScoreQuestion'", LinearLayout.class);
        target.rbScoreQuestion = Utils.findRequiredViewAsType(source, R.id.rb_score_question, "field 'rbScoreQuestion'", RatingBar.class);
        target.tvScoreSubmit = Utils.findRequiredViewAsType(source, R.id.tv_score_submit, "field 'tvScoreSubmit'", TextView.class);
        target.flScoreTags = Utils.findRequiredViewAsType(source, R.id.fl_score_tags, "field 'flScoreTags'", FlowLayout.class);
        target.imgScoreClose = Utils.findRequiredViewAsType(source, R.id.img_score_close, "field 'imgScoreClose'", ImageView.class);
        target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
        target.rlQuestion = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
        target.rlQuestionSubmit = Utils.findRequiredViewAsType(source, R.id.rl_question_submit, "field 'rlQuestionSubmit'", RelativeLayout.class);
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
        target.imgSubmitClose = Utils.findRequiredViewAsType(source, R.id.img_submit_close, "field 'imgSubmitClose'", ImageView.class);
        // viewTop is declared as a plain View, so it needs no typed lookup or cast.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.textView37 = Utils.findRequiredViewAsType(source, R.id.textView37, "field 'textView37'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreQuestionnaireLayout target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so this binding holds nothing after unbind even
        // if a later line throws.
        this.target = null;

        target.llScoreQuestionRoot = null;
        target.llScoreQuestion = null;
        target.rbScoreQuestion = null;
        target.tvScoreSubmit = null;
        target.flScoreTags = null;
        target.imgScoreClose = null;
        target.llScore = null;
        target.rlQuestion = null;
        target.rlQuestionSubmit = null;
        target.tvQuestionTitle = null;
        target.imgSubmitClose = null;
        target.viewTop = null;
        target.textView37 = null;
    }
}
