/*
 * Binds layout_bbs_attention_board under a LinearLayout root: a RecyclerView, three TextViews and
 * a SmartRefreshLayout. inflate builds the layout and hands the root to bind. bind looks the five
 * views up in a fixed order and throws a NullPointerException naming the first missing id. Callers
 * holding an already inflated root can call bind directly.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutBbsAttentionBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView txtHot;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final SmartRefreshLayout viewRefresh;

  private LayoutBbsAttentionBoardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerContent, @NonNull TextView textHint, @NonNull TextView txtHot,
      @NonNull TextView txtNew, @NonNull SmartRefreshLayout viewRefresh) {
    this.rootView = rootView;
    this.recyclerContent = recyclerContent;
    this.textHint = textHint;
    this.txtHot = txtHot;
    this.txtNew = txtNew;
    this.viewRefresh = viewRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsAttentionBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsAttentionBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false sizes the root from the parent's layout params; the
    // attach itself is the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bbs_attention_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsAttentionBoardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup just made, so when a break fires the message below
    // names that view. For example, if txt_new is missing, view_refresh is never searched.
    missingId: {
      id = R.id.recycler_content;
      RecyclerView recyclerContent = rootView.findViewById(id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = rootView.findViewById(id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.txt_hot;
      TextView txtHot = rootView.findViewById(id);
      if (txtHot == null) {
        break missingId;
      }

      id = R.id.txt_new;
      TextView txtNew = rootView.findViewById(id);
      if (txtNew == null) {
        break missingId;
      }

      id = R.id.view_refresh;
      // findViewById is generic, so the cast to SmartRefreshLayout happens at this assignment. A
      // view with this id but another type throws ClassCastException here, not the
      // NullPointerException below.
      SmartRefreshLayout viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must be one.
      return new LayoutBbsAttentionBoardBinding((LinearLayout) rootView, recyclerContent, textHint,
          txtHot, txtNew, viewRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
