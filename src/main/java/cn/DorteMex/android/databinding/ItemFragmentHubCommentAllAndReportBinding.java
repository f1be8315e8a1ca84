/*
 * Binds the item_fragment_hub_comment_all_and_report layout, exposing a LinearLayout, a
 * RecyclerView, two TextViews and two plain Views as final fields. Either inflate overload reads
 * the layout and hands its root to bind. bind resolves the six children by id and returns a
 * binding only when every one is found; otherwise it throws a NullPointerException naming the
 * first missing id. The root must be a LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFragmentHubCommentAllAndReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAskRider;

  /**
   * bind sets no adapter or layout manager on this view; it only stores the reference.
   */
  @NonNull
  public final RecyclerView rvAskRider;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView tvMoreAsk;

  /**
   * Typed as plain View, so bind does no cast and any view class under this id is accepted.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineSmall;

  private ItemFragmentHubCommentAllAndReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAskRider, @NonNull RecyclerView rvAskRider,
      @NonNull TextView textView28, @NonNull TextView tvMoreAsk, @NonNull View viewLine,
      @NonNull View viewLineSmall) {
    this.rootView = rootView;
    this.llAskRider = llAskRider;
    this.rvAskRider = rvAskRider;
    this.textView28 = textView28;
    this.tvMoreAsk = tvMoreAsk;
    this.viewLine = viewLine;
    this.viewLineSmall = viewLineSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentHubCommentAllAndReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentHubCommentAllAndReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and parent only supplies layout params. With attachToParent true
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fragment_hub_comment_all_and_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentHubCommentAllAndReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_ask_rider;
      LinearLayout llAskRider = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAskRider == null) {
        break missingId;
      }

      // The found view must be a RecyclerView or a subclass; another class under this id fails the
      // cast with ClassCastException.
      id = R.id.rv_ask_rider;
      RecyclerView rvAskRider = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAskRider == null) {
        break missingId;
      }

      // The layout must declare an id named exactly textView28 for this constant to resolve to a
      // child.
      id = R.id.textView28;
      TextView textView28 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.tv_more_ask;
      TextView tvMoreAsk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAsk == null) {
        break missingId;
      }

      id = R.id.view_line;
      // No cast here, unlike the lookups above, so only a missing view can stop bind at this step.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_small;
      View viewLineSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSmall == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new ItemFragmentHubCommentAllAndReportBinding((LinearLayout) rootView, llAskRider,
          rvAskRider, textView28, tvMoreAsk, viewLine, viewLineSmall);
    }
    // The message uses the resource name of the id held when the block was left. For example, it
    // names view_line_small if that is the only view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
