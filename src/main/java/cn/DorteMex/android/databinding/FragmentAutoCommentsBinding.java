/*
 * Binds fragment_auto_comments, a RelativeLayout root, to final fields for three numbered groups
 * (each a THDesignTextView, a LinearLayout and a TextView), a NoScrollViewPager, an
 * IconFontTextView and the layout_tab RelativeLayout. inflate creates the tree and delegates to
 * bind, which resolves all twelve children in a fixed order and stops at the first one that is
 * absent. Callers reach the views only through the returned instance. getRoot hands back the
 * RelativeLayout that inflate produced or that was passed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class FragmentAutoCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignTextView hubcommentsChild1;

  @NonNull
  public final LinearLayout hubcommentsChild1Ll;

  @NonNull
  public final TextView hubcommentsChild1Num;

  @NonNull
  public final THDesignTextView hubcommentsChild2;

  @NonNull
  public final LinearLayout hubcommentsChild2Ll;

  @NonNull
  public final TextView hubcommentsChild2Num;

  @NonNull
  public final THDesignTextView hubcommentsChild3;

  @NonNull
  public final LinearLayout hubcommentsChild3Ll;

  @NonNull
  public final TextView hubcommentsChild3Num;

  @NonNull
  public final NoScrollViewPager hubcommentsChildviewpager;

  @NonNull
  public final IconFontTextView ivActivityBack;

  @NonNull
  public final RelativeLayout layoutTab;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   * The parameter order matches the field order and the call in bind, so adding a view means
   * changing all three places.
   */
  private FragmentAutoCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignTextView hubcommentsChild1, @NonNull LinearLayout hubcommentsChild1Ll,
      @NonNull TextView hubcommentsChild1Num, @NonNull THDesignTextView hubcommentsChild2,
      @NonNull LinearLayout hubcommentsChild2Ll, @NonNull TextView hubcommentsChild2Num,
      @NonNull THDesignTextView hubcommentsChild3, @NonNull LinearLayout hubcommentsChild3Ll,
      @NonNull TextView hubcommentsChild3Num, @NonNull NoScrollViewPager hubcommentsChildviewpager,
      @NonNull IconFontTextView ivActivityBack, @NonNull RelativeLayout layoutTab) {
    this.rootView = rootView;
    this.hubcommentsChild1 = hubcommentsChild1;
    this.hubcommentsChild1Ll = hubcommentsChild1Ll;
    this.hubcommentsChild1Num = hubcommentsChild1Num;
    this.hubcommentsChild2 = hubcommentsChild2;
    this.hubcommentsChild2Ll = hubcommentsChild2Ll;
    this.hubcommentsChild2Num = hubcommentsChild2Num;
    this.hubcommentsChild3 = hubcommentsChild3;
    this.hubcommentsChild3Ll = hubcommentsChild3Ll;
    this.hubcommentsChild3Num = hubcommentsChild3Num;
    this.hubcommentsChildviewpager = hubcommentsChildviewpager;
    this.ivActivityBack = ivActivityBack;
    this.layoutTab = layoutTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into LayoutParams, and the
    // result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment happens only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_auto_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoCommentsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a check breaks out of this block it still
    // holds the id that failed. For example, if hubcomments_child1 and hubcomments_child1_ll are
    // found but hubcomments_child1_num is not, control jumps past the return with id equal to
    // R.id.hubcomments_child1_num.
    missingId: {
      id = R.id.hubcomments_child1;
      // findChildViewById searches beneath rootView, so the root's own id is never matched. The
      // generic result is cast to the variable's type, so a view of another class at this id
      // throws ClassCastException rather than returning null.
      THDesignTextView hubcommentsChild1 = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild1 == null) {
        break missingId;
      }

      id = R.id.hubcomments_child1_ll;
      LinearLayout hubcommentsChild1Ll = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild1Ll == null) {
        break missingId;
      }

      id = R.id.hubcomments_child1_num;
      TextView hubcommentsChild1Num = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild1Num == null) {
        break missingId;
      }

      id = R.id.hubcomments_child2;
      THDesignTextView hubcommentsChild2 = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild2 == null) {
        break missingId;
      }

      id = R.id.hubcomments_child2_ll;
      LinearLayout hubcommentsChild2Ll = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild2Ll == null) {
        break missingId;
      }

      id = R.id.hubcomments_child2_num;
      TextView hubcommentsChild2Num = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild2Num == null) {
        break missingId;
      }

      id = R.id.hubcomments_child3;
      THDesignTextView hubcommentsChild3 = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild3 == null) {
        break missingId;
      }

      id = R.id.hubcomments_child3_ll;
      LinearLayout hubcommentsChild3Ll = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild3Ll == null) {
        break missingId;
      }

      id = R.id.hubcomments_child3_num;
      TextView hubcommentsChild3Num = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChild3Num == null) {
        break missingId;
      }

      id = R.id.hubcomments_childviewpager;
      NoScrollViewPager hubcommentsChildviewpager = ViewBindings.findChildViewById(rootView, id);
      if (hubcommentsChildviewpager == null) {
        break missingId;
      }

      id = R.id.iv_activity_back;
      IconFontTextView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      RelativeLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException,
      // but only after all twelve lookups have passed.
      return new FragmentAutoCommentsBinding((RelativeLayout) rootView, hubcommentsChild1,
          hubcommentsChild1Ll, hubcommentsChild1Num, hubcommentsChild2, hubcommentsChild2Ll,
          hubcommentsChild2Num, hubcommentsChild3, hubcommentsChild3Ll, hubcommentsChild3Num,
          hubcommentsChildviewpager, ivActivityBack, layoutTab);
    }
    // Only reached through a break. The message names the first missing view; in the case above it
    // ends in id/hubcomments_child1_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
