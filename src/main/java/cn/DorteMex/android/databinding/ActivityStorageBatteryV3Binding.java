/*
 * Binds the activity_storage_battery_v3 layout to typed fields, so callers reach its thirteen
 * child views without making their own lookups. Callers either inflate the layout through one of
 * the two inflate methods, both of which end in bind, or pass an already inflated view to bind.
 * bind looks up every required child in a fixed order and stops at the first one that is absent.
 * It then throws, naming that ID, so any instance it returns holds a non-null reference in each
 * field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.PromotionImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityStorageBatteryV3Binding implements ViewBinding {
  /**
   * The inflated root. bind casts the view it receives to RelativeLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PromotionImageView ivActivityStorageBatteryPromotion;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final IconFontTextView ivKefu;

  @NonNull
  public final IconFontTextView ivTopBack;

  @NonNull
  public final LinearLayout llHeaderB;

  @NonNull
  public final LinearLayout llTopBack;

  @NonNull
  public final LinearLayout llTopKefu;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlFragmentStorageBatteryHeaderB;

  @NonNull
  public final RelativeLayout rlFragmentStorageBatteryHeaderBody;

  @NonNull
  public final THDesignTextView tvCar;

  @NonNull
  public final IconFontTextView tvIconArrow;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  /**
   * This constructor is private, so instances only come from bind, which has already null-checked
   * every child argument.
   */
  private ActivityStorageBatteryV3Binding(@NonNull RelativeLayout rootView,
      @NonNull PromotionImageView ivActivityStorageBatteryPromotion, @NonNull ImageView ivCar,
      @NonNull IconFontTextView ivKefu, @NonNull IconFontTextView ivTopBack,
      @NonNull LinearLayout llHeaderB, @NonNull LinearLayout llTopBack,
      @NonNull LinearLayout llTopKefu, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlFragmentStorageBatteryHeaderB,
      @NonNull RelativeLayout rlFragmentStorageBatteryHeaderBody, @NonNull THDesignTextView tvCar,
      @NonNull IconFontTextView tvIconArrow, @NonNull CustomStatusBarView viewStatusBar) {
    this.rootView = rootView;
    this.ivActivityStorageBatteryPromotion = ivActivityStorageBatteryPromotion;
    this.ivCar = ivCar;
    this.ivKefu = ivKefu;
    this.ivTopBack = ivTopBack;
    this.llHeaderB = llHeaderB;
    this.llTopBack = llTopBack;
    this.llTopKefu = llTopKefu;
    this.recyclerview = recyclerview;
    this.rlFragmentStorageBatteryHeaderB = rlFragmentStorageBatteryHeaderB;
    this.rlFragmentStorageBatteryHeaderBody = rlFragmentStorageBatteryHeaderBody;
    this.tvCar = tvCar;
    this.tvIconArrow = tvIconArrow;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the same view that bind received, narrowed from the ViewBinding return type to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is attached nowhere;
   * the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static ActivityStorageBatteryV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageBatteryV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params, and the returned view is
    // the layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_storage_battery_v3, parent, false);
    // Attachment is done by hand after inflation. Passing true with a null parent fails here on
    // addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageBatteryV3Binding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names exactly the view that was missing.
    int id;
    // Any null lookup breaks out of this block and skips the return. Checks run in field order, so
    // only the first missing ID is reported; for example, with iv_car absent, the eleven lookups
    // after it never run.
    missingId: {
      id = R.id.iv_activity_storage_battery_promotion;
      PromotionImageView ivActivityStorageBatteryPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityStorageBatteryPromotion == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      IconFontTextView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.iv_top_back;
      IconFontTextView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.ll_header_b;
      LinearLayout llHeaderB = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderB == null) {
        break missingId;
      }

      id = R.id.ll_top_back;
      LinearLayout llTopBack = ViewBindings.findChildViewById(rootView, id);
      if (llTopBack == null) {
        break missingId;
      }

      id = R.id.ll_top_kefu;
      LinearLayout llTopKefu = ViewBindings.findChildViewById(rootView, id);
      if (llTopKefu == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_fragment_storage_battery_header_b;
      RelativeLayout rlFragmentStorageBatteryHeaderB = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentStorageBatteryHeaderB == null) {
        break missingId;
      }

      id = R.id.rl_fragment_storage_battery_header_body;
      RelativeLayout rlFragmentStorageBatteryHeaderBody = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentStorageBatteryHeaderBody == null) {
        break missingId;
      }

      id = R.id.tv_car;
      THDesignTextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_icon_arrow;
      IconFontTextView tvIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvIconArrow == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast rather than looked up
      // because it is the view passed in.
      return new ActivityStorageBatteryV3Binding((RelativeLayout) rootView,
          ivActivityStorageBatteryPromotion, ivCar, ivKefu, ivTopBack, llHeaderB, llTopBack,
          llTopKefu, recyclerview, rlFragmentStorageBatteryHeaderB,
          rlFragmentStorageBatteryHeaderBody, tvCar, tvIconArrow, viewStatusBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, so an
    // absent iv_car reports the name of R.id.iv_car.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
