/*
 * Binds the weizhang_det_layout screen, whose LinearLayout root holds a plain View and a
 * RecyclerView. Both inflate overloads inflate the layout and hand its root to bind, which looks
 * the two children up by id. If either child is missing, bind throws a NullPointerException naming
 * the absent id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public final class WeizhangDetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever view class the layout places at m_page_head is accepted
   * without a cast failure.
   */
  @NonNull
  public final View mPageHead;

  @NonNull
  public final RecyclerView rv;

  private WeizhangDetLayoutBinding(@NonNull LinearLayout rootView, @NonNull View mPageHead,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.mPageHead = mPageHead;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeizhangDetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeizhangDetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root comes back rather than parent. The root is attached
    // by hand only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.weizhang_det_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeizhangDetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_page_head;
      View mPageHead = rootView.findViewById(R.id.m_page_head);
      if (mPageHead == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type gives a
      // ClassCastException here, after both children have already been found.
      return new WeizhangDetLayoutBinding((LinearLayout) rootView, mPageHead, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
