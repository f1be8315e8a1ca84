/*
 * Binds activity_order_afters_result to ten required views under a LinearLayout root, among them a
 * ScrollView, two images, two text lines and several container layouts. The inflate overloads
 * produce the view tree and delegate to bind. bind fetches each id in turn and either returns a
 * fully populated instance or throws a NullPointerException naming the first id it could not find.
 * No field can be null after construction, since the private constructor is reached only past
 * every null check.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityOrderAftersResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeleftButton;

  @NonNull
  public final ScrollView ScllAftersResult;

  @NonNull
  public final ImageView afterImg;

  @NonNull
  public final RelativeLayout afterIphone;

  @NonNull
  public final LinearLayout afterResultBootom;

  @NonNull
  public final TextView afterText1;

  @NonNull
  public final TextView afterText2;

  @NonNull
  public final LinearLayout backColor;

  @NonNull
  public final RelativeLayout bootomAfterResult;

  @NonNull
  public final ImageView leftAfterImg;

  private ActivityOrderAftersResultBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeleftButton, @NonNull ScrollView ScllAftersResult,
      @NonNull ImageView afterImg, @NonNull RelativeLayout afterIphone,
      @NonNull LinearLayout afterResultBootom, @NonNull TextView afterText1,
      @NonNull TextView afterText2, @NonNull LinearLayout backColor,
      @NonNull RelativeLayout bootomAfterResult, @NonNull ImageView leftAfterImg) {
    this.rootView = rootView;
    this.RelativeleftButton = RelativeleftButton;
    this.ScllAftersResult = ScllAftersResult;
    this.afterImg = afterImg;
    this.afterIphone = afterIphone;
    this.afterResultBootom = afterResultBootom;
    this.afterText1 = afterText1;
    this.afterText2 = afterText2;
    this.backColor = backColor;
    this.bootomAfterResult = bootomAfterResult;
    this.leftAfterImg = leftAfterImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderAftersResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderAftersResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers addView after inflation. Because the inflater is told not to
    // attach, the method returns this layout's root in both cases, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_order_afters_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderAftersResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      // Each lookup writes id before searching, so at any break id names the view that was not
      // found. For example, with after_img absent, the two earlier lookups succeed and id becomes
      // R.id.after_img. The block then exits and the exception carries that id's resource name,
      // while the remaining seven views are never searched.
      id = R.id.Relativeleft_button;
      RelativeLayout RelativeleftButton = ViewBindings.findChildViewById(rootView, id);
      if (RelativeleftButton == null) {
        break missingId;
      }

      id = R.id.Scll_afters_result;
      ScrollView ScllAftersResult = ViewBindings.findChildViewById(rootView, id);
      if (ScllAftersResult == null) {
        break missingId;
      }

      id = R.id.after_img;
      ImageView afterImg = ViewBindings.findChildViewById(rootView, id);
      if (afterImg == null) {
        break missingId;
      }

      id = R.id.after_iphone;
      RelativeLayout afterIphone = ViewBindings.findChildViewById(rootView, id);
      if (afterIphone == null) {
        break missingId;
      }

      id = R.id.after_result_bootom;
      LinearLayout afterResultBootom = ViewBindings.findChildViewById(rootView, id);
      if (afterResultBootom == null) {
        break missingId;
      }

      id = R.id.after_text1;
      TextView afterText1 = ViewBindings.findChildViewById(rootView, id);
      if (afterText1 == null) {
        break missingId;
      }

      id = R.id.after_text2;
      TextView afterText2 = ViewBindings.findChildViewById(rootView, id);
      if (afterText2 == null) {
        break missingId;
      }

      // back_color uses the cn.dortemex.kf R class, unlike the other ids here, which come from
      // R.id.
      id = cn.dortemex.kf.R.id.back_color;
      LinearLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.bootom_after_result;
      RelativeLayout bootomAfterResult = ViewBindings.findChildViewById(rootView, id);
      if (bootomAfterResult == null) {
        break missingId;
      }

      id = R.id.left_after_img;
      ImageView leftAfterImg = ViewBindings.findChildViewById(rootView, id);
      if (leftAfterImg == null) {
        break missingId;
      }

      // The missing-view checks do not cover the root's type: a root other than LinearLayout
      // throws ClassCastException here instead.
      return new ActivityOrderAftersResultBinding((LinearLayout) rootView, RelativeleftButton,
          ScllAftersResult, afterImg, afterIphone, afterResultBootom, afterText1, afterText2,
          backColor, bootomAfterResult, leftAfterImg);
    }
    // Reached only through a break, so id is always assigned. getResourceName turns it into the
    // package:type/entry form, which makes the message identify the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
