/*
 * Binds the activity_my_browse_history layout: a check box, a refresh container, a bold text view,
 * a bottom RelativeLayout, a list and a LinearLayout container, all under a LinearLayout root.
 * inflate creates the layout and calls bind. bind looks up each child by id and stops at the first
 * missing one with an exception. The root also fills the main field, so main and getRoot return
 * the same view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyBrowseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox bottomAllSelectedCb;

  @NonNull
  public final SmartRefreshLayout browseRefreshLayout;

  @NonNull
  public final TuhuBoldTextView delAllSelectedBtn;

  /**
   * Same object as rootView. bind sets it from the root itself rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlBrowseBottomEdit;

  @NonNull
  public final RecyclerView rvBrowseGood;

  @NonNull
  public final LinearLayout selectAllBox;

  /**
   * Receives the root twice, once as rootView and once as main, so both fields refer to one view.
   */
  private ActivityMyBrowseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox bottomAllSelectedCb, @NonNull SmartRefreshLayout browseRefreshLayout,
      @NonNull TuhuBoldTextView delAllSelectedBtn, @NonNull LinearLayout main,
      @NonNull RelativeLayout rlBrowseBottomEdit, @NonNull RecyclerView rvBrowseGood,
      @NonNull LinearLayout selectAllBox) {
    this.rootView = rootView;
    this.bottomAllSelectedCb = bottomAllSelectedCb;
    this.browseRefreshLayout = browseRefreshLayout;
    this.delAllSelectedBtn = delAllSelectedBtn;
    this.main = main;
    this.rlBrowseBottomEdit = rlBrowseBottomEdit;
    this.rvBrowseGood = rvBrowseGood;
    this.selectAllBox = selectAllBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached.
   */
  @NonNull
  public static ActivityMyBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the root to it happens below on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_my_browse_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBrowseHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out here to the throw, carrying its id. Example: if only
    // select_all_box is missing, the five lookups before it succeed, and the message names
    // select_all_box.
    missingId: {
      id = R.id.bottom_all_selected_cb;
      CheckBox bottomAllSelectedCb = ViewBindings.findChildViewById(rootView, id);
      if (bottomAllSelectedCb == null) {
        break missingId;
      }

      id = R.id.browse_refresh_layout;
      SmartRefreshLayout browseRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (browseRefreshLayout == null) {
        break missingId;
      }

      id = R.id.del_all_selected_btn;
      TuhuBoldTextView delAllSelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (delAllSelectedBtn == null) {
        break missingId;
      }

      // main is the root cast to LinearLayout, not the result of a lookup, so it can never take
      // the missing-view path. A root that is not a LinearLayout throws ClassCastException here,
      // before the remaining lookups run.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_browse_bottom_edit;
      RelativeLayout rlBrowseBottomEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlBrowseBottomEdit == null) {
        break missingId;
      }

      id = R.id.rv_browse_good;
      RecyclerView rvBrowseGood = ViewBindings.findChildViewById(rootView, id);
      if (rvBrowseGood == null) {
        break missingId;
      }

      id = R.id.select_all_box;
      LinearLayout selectAllBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBox == null) {
        break missingId;
      }

      // This cast repeats the one made for main. All six looked-up children are non-null at this
      // point.
      return new ActivityMyBrowseHistoryBinding((LinearLayout) rootView, bottomAllSelectedCb,
          browseRefreshLayout, delAllSelectedBtn, main, rlBrowseBottomEdit, rvBrowseGood,
          selectAllBox);
    }
    // The numeric id becomes its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
