/*
 * Binds BBSListActivity's annotated view fields to views found in a layout and routes clicks on
 * the back and create-topic views to target.onClick; unbind undoes this. The one-argument
 * constructor searches the window's decor view, so it needs setContentView to have run first.
 * Every lookup is required, so a missing id or a view of the wrong type throws during
 * construction. unbind clears every field and both stored click views, and a second call throws
 * IllegalStateException.
 */
package cn.DorteMex.Activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class BBSListActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind sets it to null; that null marks the bindings as cleared.
   */
  public BBSListActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  public View backCloseView;

  public View createQaTopicView;

  @UiThread
  public BBSListActivity_ViewBinding(BBSListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSListActivity_ViewBinding(final BBSListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    target.bbs_refresh_layout = Utils.findRequiredViewAsType(source, R.id.bbs_refresh_layout, "field 'bbs_refresh_layout'", SmartRefreshLayout.class);
    View view;
    // Fetched as a plain View and then cast, because the same view is both the field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.back_close, "field 'backClose' and method 'onClick'");
    target.backClose = Utils.castView(view, R.id.back_close, "field 'backClose'", ImageView.class);
    backCloseView = view;
    // The debouncing listener drops taps that follow a handled one too closely, so one tap does
    // not open two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, xcrash.lib.R.id.title, "field 'title'", TextView.class);
    target.vNull = Utils.findRequiredView(source, R.id.v_null, "field 'vNull'");
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'moreView'", LinearLayout.class);
    target.item_product = Utils.findRequiredViewAsType(source, R.id.item_product, "field 'item_product'", RelativeLayout.class);
    target.v_line = Utils.findRequiredView(source, cn.dortemex.kf.R.id.v_line, "field 'v_line'");
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.img_product = Utils.findRequiredViewAsType(source, com.dortemex.android.bbs.R.id.img_product, "field 'img_product'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.create_qa_topic, "field 'create_qa_topic' and method 'onClick'");
    target.create_qa_topic = Utils.castView(view, R.id.create_qa_topic, "field 'create_qa_topic'", LinearLayout.class);
    createQaTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCreateQaTopic = Utils.findRequiredViewAsType(source, R.id.tv_create_qa_topic, "field 'tvCreateQaTopic'", TextView.class);
    target.emptyViewGlobalManager = Utils.findRequiredViewAsType(source, R.id.empty_bbs_data_layout, "field 'emptyViewGlobalManager'", EmptyViewGlobalManager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSListActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.bbs_refresh_layout = null;
    target.backClose = null;
    target.title = null;
    target.vNull = null;
    target.imgMore = null;
    target.moreView = null;
    target.item_product = null;
    target.v_line = null;
    target.tv_product = null;
    target.img_product = null;
    target.create_qa_topic = null;
    target.tvCreateQaTopic = null;
    target.emptyViewGlobalManager = null;

    // Removing the listeners drops their references to the activity along with the views.
    backCloseView.setOnClickListener(null);
    backCloseView = null;
    createQaTopicView.setOnClickListener(null);
    createQaTopicView = null;
  }
}
