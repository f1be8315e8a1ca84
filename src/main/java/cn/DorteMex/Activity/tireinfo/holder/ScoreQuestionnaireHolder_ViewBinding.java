/*
 * Connects the views of a score questionnaire layout to a ScoreQuestionnaireHolder's fields and
 * sends clicks on four of those views to the holder's onClick, then reverses both in unbind. The
 * constructor looks up each view by id inside the source view and assigns it, cast, to the
 * matching holder field. The four clickable views are also kept here so unbind can detach their
 * listeners. unbind may run once after construction; a second call throws.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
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

import cn.DorteMex.android.tire.R;
import cn.DorteMex.view.FlowLayout;

public class ScoreQuestionnaireHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private ScoreQuestionnaireHolder target;

  /**
   * These four references exist only so unbind can remove click listeners; imgSubmitCloseView has
   * no matching holder field.
   */
  private View imgQuestionCloseView;
  private View tvScoreSubmitView;
  private View imgScoreCloseView;
  private View imgSubmitCloseView;

  @UiThread
  public ScoreQuestionnaireHolder_ViewBinding(final ScoreQuestionnaireHolder target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view has another type, naming the field in
    // the message.
    target.llScoreQuestionRoot = Utils.findRequiredViewAsType(source, R.id.ll_score_question_root, "field 'llScoreQuestionRoot'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_question_close, "field 'imgQuestionClose' and method 'onClick'");
    target.imgQuestionClose = Utils.castView(view, R.id.img_question_close, "field 'imgQuestionClose'", ImageView.class);
    imgQuestionCloseView = view;
    // The debouncing listener ignores clicks that follow an accepted one until the next frame, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the holder stays reachable from the view
        // until unbind clears the listener.
        target.onClick(v);
      }
    });
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.rbScoreQuestion = Utils.findRequiredViewAsType(source, R.id.rb_score_question, "field 'rbScoreQuestion'", RatingBar.class);
    // All four listeners call the same target.onClick, which receives the clicked view v to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.tv_score_submit, "field 'tvScoreSubmit' and method 'onClick'");
    target.tvScoreSubmit = Utils.castView(view, R.id.tv_score_submit, "field 'tvScoreSubmit'", TextView.class);
    tvScoreSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flScoreTags = Utils.findRequiredViewAsType(source, R.id.fl_score_tags, "field 'flScoreTags'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.img_score_close, "field 'imgScoreClose' and method 'onClick'");
    target.imgScoreClose = Utils.castView(view, R.id.img_score_close, "field 'imgScoreClose'", ImageView.class);
    imgScoreCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.rlQuestion = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    target.rlQuestionSubmit = Utils.findRequiredViewAsType(source, R.id.rl_question_submit, "field 'rlQuestionSubmit'", RelativeLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llQuestionJump = Utils.findRequiredViewAsType(source, R.id.ll_question_jump, "field 'llQuestionJump'", LinearLayout.class);
    // img_submit_close is bound only for its click, so it is found but never cast or stored on the
    // holder.
    view = Utils.findRequiredView(source, R.id.img_submit_close, "method 'onClick'");
    imgSubmitCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The field is cleared before the fields are nulled, so a repeated unbind fails at the null
    // check instead of running again.
    ScoreQuestionnaireHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llScoreQuestionRoot = null;
    target.imgQuestionClose = null;
    target.tvQuestionTitle = null;
    target.rbScoreQuestion = null;
    target.tvScoreSubmit = null;
    target.flScoreTags = null;
    target.imgScoreClose = null;
    target.llScore = null;
    target.rlQuestion = null;
    target.rlQuestionSubmit = null;
    target.tvQuestion = null;
    target.llQuestionJump = null;

    // Removing listeners drops each view's reference to the captured holder.
    imgQuestionCloseView.setOnClickListener(null);
    imgQuestionCloseView = null;
    tvScoreSubmitView.setOnClickListener(null);
    tvScoreSubmitView = null;
    imgScoreCloseView.setOnClickListener(null);
    imgScoreCloseView = null;
    imgSubmitCloseView.setOnClickListener(null);
    imgSubmitCloseView = null;
  }
}
