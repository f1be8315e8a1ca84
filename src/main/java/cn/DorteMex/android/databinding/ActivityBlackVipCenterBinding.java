/*
 * Keeps typed handles to the views of the vip center layout. The inflate overloads build
 * R.layout.activity_black_vip_center and pass its root to bind. bind resolves seven children by id
 * in a fixed order and either constructs the binding or throws for the first one absent. No public
 * field aliases the root, so getRoot is the only way to reach it, and it is returned as a
 * RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class ActivityBlackVipCenterBinding implements ViewBinding {
  /**
   * Reached only through getRoot. The cast to RelativeLayout happens in bind, and only after all
   * lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgToTop;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout lyXufei;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TuhuMediumTextView tvMembersOnlyXufeiClick;

  @NonNull
  public final IconFontTextView tvPageBack;

  @NonNull
  public final TextView tvPageTitle;

  private ActivityBlackVipCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgToTop, @NonNull LinearLayout llHead, @NonNull LinearLayout lyXufei,
      @NonNull RecyclerView rv, @NonNull TuhuMediumTextView tvMembersOnlyXufeiClick,
      @NonNull IconFontTextView tvPageBack, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.imgToTop = imgToTop;
    this.llHead = llHead;
    this.lyXufei = lyXufei;
    this.rv = rv;
    this.tvMembersOnlyXufeiClick = tvMembersOnlyXufeiClick;
    this.tvPageBack = tvPageBack;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand rather than through inflate, so bind always gets the layout
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_black_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackVipCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below it, skipping
    // construction. Reaching the return means all seven views were found.
    missingId: {
      id = R.id.img_to_top;
      ImageView imgToTop = ViewBindings.findChildViewById(rootView, id);
      if (imgToTop == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ly_xufei;
      LinearLayout lyXufei = ViewBindings.findChildViewById(rootView, id);
      if (lyXufei == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_members_only_xufei_click;
      TuhuMediumTextView tvMembersOnlyXufeiClick = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersOnlyXufeiClick == null) {
        break missingId;
      }

      id = R.id.tv_page_back;
      IconFontTextView tvPageBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPageBack == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The root is cast only here. A root of another type passes every lookup and then throws
      // ClassCastException instead of the missing-view error.
      return new ActivityBlackVipCenterBinding((RelativeLayout) rootView, imgToTop, llHead,
          lyXufei, rv, tvMembersOnlyXufeiClick, tvPageBack, tvPageTitle);
    }
    // id still holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
