/*
 * Binds the message-detail fragment layout to typed fields. inflate loads
 * R.layout.fragment_message_detail and hands the root to bind, which looks up four children by id
 * and passes them to the private constructor. The one-argument inflate delegates to the
 * three-argument one with no parent. Because bind is the only place instances are built, every
 * field is set once and never reassigned. A missing child ends in a NullPointerException naming
 * its resource, and a root that is not a RelativeLayout fails the cast in bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMessageDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llActivityMessageDetailEmpty;

  @NonNull
  public final LinearLayout llTaskContainer;

  @NonNull
  public final XRecyclerView rvActivityMessageDetailList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentMessageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llActivityMessageDetailEmpty, @NonNull LinearLayout llTaskContainer,
      @NonNull XRecyclerView rvActivityMessageDetailList,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.llActivityMessageDetailEmpty = llActivityMessageDetailEmpty;
    this.llTaskContainer = llTaskContainer;
    this.rvActivityMessageDetailList = rvActivityMessageDetailList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the inflater never attaches the view itself. Attaching
    // happens through addView below, and only when asked, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ll_activity_message_detail_empty;
      LinearLayout llActivityMessageDetailEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llActivityMessageDetailEmpty == null) {
        break missingId;
      }

      id = R.id.ll_task_container;
      LinearLayout llTaskContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTaskContainer == null) {
        break missingId;
      }

      id = R.id.rv_activity_message_detail_list;
      XRecyclerView rvActivityMessageDetailList = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvActivityMessageDetailList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast to RelativeLayout throws
      // ClassCastException if bind is given a root of another type.
      return new FragmentMessageDetailBinding((RelativeLayout) rootView,
          llActivityMessageDetailEmpty, llTaskContainer, rvActivityMessageDetailList,
          swipeRefreshLayout);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // ll_task_container is absent, id is R.id.ll_task_container, and getResourceName gives a name
    // of the form package:id/ll_task_container for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
