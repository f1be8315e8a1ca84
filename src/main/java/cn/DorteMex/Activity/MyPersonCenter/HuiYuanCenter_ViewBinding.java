/*
 * Binds the views of a HuiYuanCenter screen onto its fields and sends clicks on four of them to
 * its onClick method. The constructor looks up each id under one root view. Where a field has a
 * narrower type it casts the view, and it keeps the four clicked views in its own fields. unbind
 * later nulls the target's fields and detaches those listeners, so it can succeed only once after
 * construction.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public class HuiYuanCenter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the bindings as already released.
   */
  private HuiYuanCenter target;

  /**
   * These view fields exist only so unbind can remove the listeners attached in the constructor.
   */
  private View tvPageBackView;

  private View tvGradeRuleView;

  private View imgToTopView;

  private View btnSeeDetailsView;

  @UiThread
  public HuiYuanCenter_ViewBinding(HuiYuanCenter target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuiYuanCenter_ViewBinding(final HuiYuanCenter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_page_back, "field 'tvPageBack' and method 'onClick'");
    target.tvPageBack = Utils.castView(view, R.id.tv_page_back, "field 'tvPageBack'", IconFontTextView.class);
    tvPageBackView = view;
    // Each listener forwards to the same target.onClick, which must tell the views apart by id.
    // The debouncing base drops a repeated click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_grade_rule, "field 'tvGradeRule' and method 'onClick'");
    target.tvGradeRule = Utils.castView(view, R.id.tv_grade_rule, "field 'tvGradeRule'", TextView.class);
    tvGradeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_to_top, "field 'toTopView' and method 'onClick'");
    // Stored as a plain View, so no cast check runs for this field.
    target.toTopView = view;
    imgToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here; the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_see_details, "method 'onClick'");
    btnSeeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuiYuanCenter target = this.target;
    // A second call fails fast instead of nulling fields and detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageBack = null;
    target.tvPageTitle = null;
    target.tvGradeRule = null;
    target.mLlHead = null;
    target.mRv = null;
    target.toTopView = null;

    tvPageBackView.setOnClickListener(null);
    tvPageBackView = null;
    tvGradeRuleView.setOnClickListener(null);
    tvGradeRuleView = null;
    imgToTopView.setOnClickListener(null);
    imgToTopView = null;
    btnSeeDetailsView.setOnClickListener(null);
    btnSeeDetailsView = null;
  }
}
