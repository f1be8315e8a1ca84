/*
 * Binds the five required views of the store brief description layout, whose root is a
 * LinearLayout, to typed final fields. The inflate overloads build the tree and pass its root to
 * bind. bind looks the views up in field order, stops at the first one missing and throws with its
 * resource name. Only when all are found does it call the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityStoreBriefDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ivActivityStoreBriefDescBack;

  @NonNull
  public final TabLayout tabActivityStoreBriefDesc;

  @NonNull
  public final THDesignTextView tvActivityStoreBriefDescComments;

  @NonNull
  public final TextView tvActivityStoreBriefDescIntroduction;

  @NonNull
  public final ViewPager viewpagerActivityStoreBriefDesc;

  /**
   * Only bind reaches this, after every lookup returned non-null. The constructor assigns its
   * arguments without checks.
   */
  private ActivityStoreBriefDescBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ivActivityStoreBriefDescBack,
      @NonNull TabLayout tabActivityStoreBriefDesc,
      @NonNull THDesignTextView tvActivityStoreBriefDescComments,
      @NonNull TextView tvActivityStoreBriefDescIntroduction,
      @NonNull ViewPager viewpagerActivityStoreBriefDesc) {
    this.rootView = rootView;
    this.ivActivityStoreBriefDescBack = ivActivityStoreBriefDescBack;
    this.tabActivityStoreBriefDesc = tabActivityStoreBriefDesc;
    this.tvActivityStoreBriefDescComments = tvActivityStoreBriefDescComments;
    this.tvActivityStoreBriefDescIntroduction = tvActivityStoreBriefDescIntroduction;
    this.viewpagerActivityStoreBriefDesc = viewpagerActivityStoreBriefDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBriefDescBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root gets no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBriefDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true. parent only supplies layout
    // params, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_brief_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent at this point, so a failure in bind leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBriefDescBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // After a break, id holds the id whose lookup returned null, and the code after the block
    // reports it.
    missingId: {
      id = R.id.iv_activity_store_brief_desc_back;
      RelativeLayout ivActivityStoreBriefDescBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityStoreBriefDescBack == null) {
        break missingId;
      }

      id = R.id.tab_activity_store_brief_desc;
      TabLayout tabActivityStoreBriefDesc = ViewBindings.findChildViewById(rootView, id);
      if (tabActivityStoreBriefDesc == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_brief_desc_comments;
      THDesignTextView tvActivityStoreBriefDescComments = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreBriefDescComments == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_brief_desc_introduction;
      TextView tvActivityStoreBriefDescIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreBriefDescIntroduction == null) {
        break missingId;
      }

      id = R.id.viewpager_activity_store_brief_desc;
      ViewPager viewpagerActivityStoreBriefDesc = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerActivityStoreBriefDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups. A root of another type
      // raises ClassCastException.
      return new ActivityStoreBriefDescBinding((LinearLayout) rootView,
          ivActivityStoreBriefDescBack, tabActivityStoreBriefDesc, tvActivityStoreBriefDescComments,
          tvActivityStoreBriefDescIntroduction, viewpagerActivityStoreBriefDesc);
    }
    // getResourceName maps the failing id to its full resource name for the message, or throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
