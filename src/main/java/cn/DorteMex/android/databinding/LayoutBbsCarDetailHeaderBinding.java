/*
 * Binds the layout_bbs_car_detail_header view tree, whose root must be a FrameLayout, to eight
 * final view fields. inflate builds the tree and calls bind. bind checks seven ids in order,
 * throws NullPointerException naming the first missing one, and otherwise calls the private
 * constructor. Unlike the other fields, lytHeader is not looked up but is the root itself, so
 * lytHeader and getRoot() return the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutBbsCarDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconFontTextView iftvBbsMe;

  @NonNull
  public final IconFontTextView iftvBbsMeOpen;

  @NonNull
  public final IconFontTextView imgClose;

  @NonNull
  public final IconFontTextView imgOpenClose;

  /**
   * Same object as rootView, because bind assigns the cast root to this field rather than
   * searching for it.
   */
  @NonNull
  public final FrameLayout lytHeader;

  @NonNull
  public final RelativeLayout rlytOpen;

  @NonNull
  public final RelativeLayout rlytTab;

  @NonNull
  public final TextView title;

  private LayoutBbsCarDetailHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull IconFontTextView iftvBbsMe, @NonNull IconFontTextView iftvBbsMeOpen,
      @NonNull IconFontTextView imgClose, @NonNull IconFontTextView imgOpenClose,
      @NonNull FrameLayout lytHeader, @NonNull RelativeLayout rlytOpen,
      @NonNull RelativeLayout rlytTab, @NonNull TextView title) {
    this.rootView = rootView;
    this.iftvBbsMe = iftvBbsMe;
    this.iftvBbsMeOpen = iftvBbsMeOpen;
    this.imgClose = imgClose;
    this.imgOpenClose = imgOpenClose;
    this.lytHeader = lytHeader;
    this.rlytOpen = rlytOpen;
    this.rlytTab = rlytTab;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsCarDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsCarDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind expects, while still
    // building layout params from parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_bbs_car_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsCarDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookup order decides which id is reported when several views are missing. With both
    // img_close and title absent, id is R.id.img_close at the break.
    missingId: {
      id = R.id.iftv_bbs_me;
      IconFontTextView iftvBbsMe = rootView.findViewById(id);
      if (iftvBbsMe == null) {
        break missingId;
      }

      id = R.id.iftv_bbs_me_open;
      IconFontTextView iftvBbsMeOpen = rootView.findViewById(id);
      if (iftvBbsMeOpen == null) {
        break missingId;
      }

      id = R.id.img_close;
      IconFontTextView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_open_close;
      IconFontTextView imgOpenClose = rootView.findViewById(id);
      if (imgOpenClose == null) {
        break missingId;
      }

      // No lookup and no null check here, since the root itself is used as the header. If the root
      // is not a FrameLayout, this cast throws ClassCastException before the rlyt_open, rlyt_tab
      // and title lookups run.
      FrameLayout lytHeader = (FrameLayout) rootView;

      id = R.id.rlyt_open;
      RelativeLayout rlytOpen = rootView.findViewById(id);
      if (rlytOpen == null) {
        break missingId;
      }

      id = R.id.rlyt_tab;
      RelativeLayout rlytTab = rootView.findViewById(id);
      if (rlytTab == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LayoutBbsCarDetailHeaderBinding((FrameLayout) rootView, iftvBbsMe, iftvBbsMeOpen,
          imgClose, imgOpenClose, lytHeader, rlytOpen, rlytTab, title);
    }
    // id still holds the value set just before the failed lookup, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
