/*
 * Binds the views of the store appointment detail layout to typed final fields so screen code can
 * use them without its own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each of the 24 required children by id, in field order, and throws on
 * the first one that is absent. Only after every view is found does bind call the private
 * constructor, so a binding never exists with a missing view. The root must be a FrameLayout
 * because bind casts it after the lookups.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignNavigationBarView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class ActivityStoreAppointmentDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed through getRoot, typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final THDesignButtonView btnCancelChangeAppointment;

  @NonNull
  public final THDesignButtonView btnNeedChangeAppointment;

  @NonNull
  public final CardView cardWorkWx;

  @NonNull
  public final FrameLayout contentLl;

  @NonNull
  public final ImageView imWorkWx;

  @NonNull
  public final ImageView ivActivityStoreAppointmentIcon;

  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final LinearLayout llAppointmentTime;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final THDesignNavigationBarView navigationBar;

  @NonNull
  public final LinearLayout storeInfo;

  @NonNull
  public final THDesignTextView tvAppointmentDate;

  @NonNull
  public final THDesignTextView tvAppointmentHint;

  @NonNull
  public final THDesignTextView tvAppointmentTime;

  @NonNull
  public final THDesignTextView tvAppointmentTimeHint;

  @NonNull
  public final THDesignTextView tvShopAddress;

  @NonNull
  public final THDesignTextView tvShopDistance;

  @NonNull
  public final THDesignTextView tvShopName;

  @NonNull
  public final THDesignTextView tvUserTel;

  @NonNull
  public final THDesignTextView tvWorkingTime;

  @NonNull
  public final THDesignTextView tvWorkingTimeTitle;

  /**
   * Only bind calls this, after all of its null checks passed. The constructor stores its
   * arguments without checking them, so the NonNull annotations rely on those checks in bind.
   */
  private ActivityStoreAppointmentDetailBinding(@NonNull FrameLayout rootView,
      @NonNull THDesignButtonView btnCancelChangeAppointment,
      @NonNull THDesignButtonView btnNeedChangeAppointment, @NonNull CardView cardWorkWx,
      @NonNull FrameLayout contentLl, @NonNull ImageView imWorkWx,
      @NonNull ImageView ivActivityStoreAppointmentIcon, @NonNull ImageView ivExpired,
      @NonNull LinearLayout llAppointmentTime, @NonNull LinearLayout llCard,
      @NonNull LinearLayout llNavigation, @NonNull LinearLayout llPhone, @NonNull LinearLayout llUser,
      @NonNull THDesignNavigationBarView navigationBar, @NonNull LinearLayout storeInfo,
      @NonNull THDesignTextView tvAppointmentDate, @NonNull THDesignTextView tvAppointmentHint,
      @NonNull THDesignTextView tvAppointmentTime,
      @NonNull THDesignTextView tvAppointmentTimeHint, @NonNull THDesignTextView tvShopAddress,
      @NonNull THDesignTextView tvShopDistance, @NonNull THDesignTextView tvShopName,
      @NonNull THDesignTextView tvUserTel, @NonNull THDesignTextView tvWorkingTime,
      @NonNull THDesignTextView tvWorkingTimeTitle) {
    this.rootView = rootView;
    this.btnCancelChangeAppointment = btnCancelChangeAppointment;
    this.btnNeedChangeAppointment = btnNeedChangeAppointment;
    this.cardWorkWx = cardWorkWx;
    this.contentLl = contentLl;
    this.imWorkWx = imWorkWx;
    this.ivActivityStoreAppointmentIcon = ivActivityStoreAppointmentIcon;
    this.ivExpired = ivExpired;
    this.llAppointmentTime = llAppointmentTime;
    this.llCard = llCard;
    this.llNavigation = llNavigation;
    this.llPhone = llPhone;
    this.llUser = llUser;
    this.navigationBar = navigationBar;
    this.storeInfo = storeInfo;
    this.tvAppointmentDate = tvAppointmentDate;
    this.tvAppointmentHint = tvAppointmentHint;
    this.tvAppointmentTime = tvAppointmentTime;
    this.tvAppointmentTimeHint = tvAppointmentTimeHint;
    this.tvShopAddress = tvShopAddress;
    this.tvShopDistance = tvShopDistance;
    this.tvShopName = tvShopName;
    this.tvUserTel = tvUserTel;
    this.tvWorkingTime = tvWorkingTime;
    this.tvWorkingTimeTitle = tvWorkingTimeTitle;
  }

  /**
   * Returns the same object that bind received and cast. Every public field is a view found below
   * it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached from any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but told not to attach, so it can build the root's layout
    // params from parent without adding the root. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_store_appointment_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added, so if a required view is missing the exception comes
    // with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStoreAppointmentDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was not found.
    // For example, if ivExpired is absent, the first six lookups pass and id is R.id.iv_expired
    // when the block exits.
    missingId: {
      id = R.id.btn_cancel_change_appointment;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // has it. That null is what triggers the break.
      THDesignButtonView btnCancelChangeAppointment = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelChangeAppointment == null) {
        break missingId;
      }

      id = R.id.btn_need_change_appointment;
      THDesignButtonView btnNeedChangeAppointment = ViewBindings.findChildViewById(rootView, id);
      if (btnNeedChangeAppointment == null) {
        break missingId;
      }

      id = R.id.card_work_wx;
      CardView cardWorkWx = ViewBindings.findChildViewById(rootView, id);
      if (cardWorkWx == null) {
        break missingId;
      }

      id = R.id.content_ll;
      FrameLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.im_work_wx;
      ImageView imWorkWx = ViewBindings.findChildViewById(rootView, id);
      if (imWorkWx == null) {
        break missingId;
      }

      id = R.id.iv_activity_store_appointment_icon;
      ImageView ivActivityStoreAppointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityStoreAppointmentIcon == null) {
        break missingId;
      }

      id = R.id.iv_expired;
      ImageView ivExpired = ViewBindings.findChildViewById(rootView, id);
      if (ivExpired == null) {
        break missingId;
      }

      id = R.id.ll_appointment_time;
      LinearLayout llAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (llAppointmentTime == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      LinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      THDesignNavigationBarView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.store_info;
      LinearLayout storeInfo = ViewBindings.findChildViewById(rootView, id);
      if (storeInfo == null) {
        break missingId;
      }

      id = R.id.tv_appointment_date;
      THDesignTextView tvAppointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDate == null) {
        break missingId;
      }

      id = R.id.tv_appointment_hint;
      THDesignTextView tvAppointmentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentHint == null) {
        break missingId;
      }

      id = R.id.tv_appointment_time;
      THDesignTextView tvAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTime == null) {
        break missingId;
      }

      id = R.id.tv_appointment_time_hint;
      THDesignTextView tvAppointmentTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_shop_address;
      THDesignTextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddress == null) {
        break missingId;
      }

      // This step uses a numeric id literal instead of an R.id constant. The lookup, the null
      // check and the failure report work exactly as for the named ids around it.
      id = 2131370314;
      THDesignTextView tvShopDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvShopDistance == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      THDesignTextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_user_tel;
      THDesignTextView tvUserTel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTel == null) {
        break missingId;
      }

      id = R.id.tv_working_time;
      THDesignTextView tvWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingTime == null) {
        break missingId;
      }

      id = R.id.tv_working_time_title;
      THDesignTextView tvWorkingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingTimeTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all 24 lookups succeed. A root of another type
      // passes every search and then fails here with ClassCastException.
      return new ActivityStoreAppointmentDetailBinding((FrameLayout) rootView,
          btnCancelChangeAppointment, btnNeedChangeAppointment, cardWorkWx, contentLl, imWorkWx,
          ivActivityStoreAppointmentIcon, ivExpired, llAppointmentTime, llCard, llNavigation,
          llPhone, llUser, navigationBar, storeInfo, tvAppointmentDate, tvAppointmentHint,
          tvAppointmentTime, tvAppointmentTimeHint, tvShopAddress, tvShopDistance, tvShopName,
          tvUserTel, tvWorkingTime, tvWorkingTimeTitle);
    }
    // getResourceName turns the int id back into its full resource name for the message. It throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
