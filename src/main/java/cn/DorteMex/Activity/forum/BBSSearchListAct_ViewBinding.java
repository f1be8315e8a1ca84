/*
 * Connects BBSSearchListAct's annotated fields to views found under a source view. Clicks on
 * back_close and click_to_refresh go to target.onClick through debouncing listeners. The
 * one-argument constructor searches the activity window's decor view, so it needs the content view
 * to be set already: each lookup is required, and a missing id throws. unbind nulls every bound
 * field and detaches both listeners, and a second call throws IllegalStateException.
 */
package cn.DorteMex.Activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSSearchListAct_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared, which unbind checks.
   */
  private BBSSearchListAct target;

  /**
   * The two clickable views are kept here only so that unbind can detach their listeners.
   */
  private View backCloseView;

  private View clickToRefreshView;

  @UiThread
  public BBSSearchListAct_ViewBinding(BBSSearchListAct target) {
    // Uses the decor view, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSSearchListAct_ViewBinding(final BBSSearchListAct target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView and Utils.castView are used for views that also get a click listener,
    // and Utils.findRequiredViewAsType for fields only; each call carries a description naming the
    // field and method for its error message.
    view = Utils.findRequiredView(source, R.id.back_close, "field 'backClose' and method 'onClick'");
    target.backClose = Utils.castView(view, R.id.back_close, "field 'backClose'", ImageView.class);
    backCloseView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before it forwards the clicked
    // view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The fields from here to rvList and on to singleImage get no listener, so the typed lookup
    // suffices.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'moreView'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    target.bbsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bbs_refresh_layout, "field 'bbsRefreshLayout'", SmartRefreshLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.listIsNullText = Utils.findRequiredViewAsType(source, R.id.list_is_null_text, "field 'listIsNullText'", TextView.class);
    target.refreshProgress = Utils.findRequiredViewAsType(source, R.id.refresh_progress, "field 'refreshProgress'", ProgressBar.class);
    target.singleImage = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'singleImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.click_to_refresh, "field 'clickToRefresh' and method 'onClick'");
    target.clickToRefresh = Utils.castView(view, R.id.click_to_refresh, "field 'clickToRefresh'", LinearLayout.class);
    clickToRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.listIsNull = Utils.findRequiredViewAsType(source, R.id.list_is_null, "field 'listIsNull'", LinearLayout.class);
    target.llNullAnswer = Utils.findRequiredViewAsType(source, R.id.ll_null_answer, "field 'llNullAnswer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BBSSearchListAct target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backClose = null;
    target.title = null;
    target.imgMore = null;
    target.moreView = null;
    target.rvList = null;
    target.bbsRefreshLayout = null;
    target.emptyImage = null;
    target.listIsNullText = null;
    target.refreshProgress = null;
    target.singleImage = null;
    target.clickToRefresh = null;
    target.listIsNull = null;
    target.llNullAnswer = null;

    // The listeners are detached after the fields are cleared; dropping the view references also
    // releases them.
    backCloseView.setOnClickListener(null);
    backCloseView = null;
    clickToRefreshView.setOnClickListener(null);
    clickToRefreshView = null;
  }
}
