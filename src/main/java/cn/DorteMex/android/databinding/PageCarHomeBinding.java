/*
 * Binds the views of the page_car_home layout to twelve typed public fields plus the root. The
 * inflate overloads inflate that layout and pass the root to bind, which can also be called on an
 * already-inflated root. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has all its
 * fields set. getRoot returns the top RelativeLayout for the caller to attach or display.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.home.cms.view.HomeStickyBannerView;
import cn.DorteMex.Activity.home.cms.view.HomeTitleCarViewVer3Place;
import cn.DorteMex.Activity.home.view.HomeCmsModularRecyclerView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.PullRefreshHomeCmsLayout;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.AgreementConsultationView;
import cn.DorteMex.widget.PromotionLayout;
import cn.DorteMex.widget.ScrollShowDialogLayout;

import com.dortemex.splitview.AeView;

/**
 * All references are final and set once, so an instance keeps pointing at the views found by a
 * single bind call.
 */
public final class PageCarHomeBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind, cast to RelativeLayout; any other root type fails at that
   * cast with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AeView aeBottomFloating;

  @NonNull
  public final AgreementConsultationView agreementConsulate;

  /**
   * This IconFontTextView is the class from cn.DorteMex.view.textview, not the com.core widget
   * class held by the forum page bindings, so a view of one type cannot be assigned to a field of
   * the other.
   */
  @NonNull
  public final IconFontTextView closeBottomFloating;

  @NonNull
  public final HomeCmsModularRecyclerView homeRecycler;

  @NonNull
  public final HomeStickyBannerView homeStick;

  @NonNull
  public final HomeTitleCarViewVer3Place homeTitleVer3Place;

  @NonNull
  public final ImageView imgBottomFloating;

  @NonNull
  public final PromotionLayout layoutPromotion;

  @NonNull
  public final RelativeLayout rlBottomCoupon;

  @NonNull
  public final RelativeLayout rlBottomFloating;

  @NonNull
  public final ScrollShowDialogLayout scrollLoginLayout;

  @NonNull
  public final PullRefreshHomeCmsLayout swipeRefreshLayout;

  /**
   * Private and called only from bind, after all twelve lookups have returned non-null. Its
   * parameters follow the order of those lookups.
   */
  private PageCarHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AeView aeBottomFloating, @NonNull AgreementConsultationView agreementConsulate,
      @NonNull IconFontTextView closeBottomFloating,
      @NonNull HomeCmsModularRecyclerView homeRecycler, @NonNull HomeStickyBannerView homeStick,
      @NonNull HomeTitleCarViewVer3Place homeTitleVer3Place, @NonNull ImageView imgBottomFloating,
      @NonNull PromotionLayout layoutPromotion, @NonNull RelativeLayout rlBottomCoupon,
      @NonNull RelativeLayout rlBottomFloating, @NonNull ScrollShowDialogLayout scrollLoginLayout,
      @NonNull PullRefreshHomeCmsLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.aeBottomFloating = aeBottomFloating;
    this.agreementConsulate = agreementConsulate;
    this.closeBottomFloating = closeBottomFloating;
    this.homeRecycler = homeRecycler;
    this.homeStick = homeStick;
    this.homeTitleVer3Place = homeTitleVer3Place;
    this.imgBottomFloating = imgBottomFloating;
    this.layoutPromotion = layoutPromotion;
    this.rlBottomCoupon = rlBottomCoupon;
    this.rlBottomFloating = rlBottomFloating;
    this.scrollLoginLayout = scrollLoginLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and its layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false makes the inflater return the layout root rather than
    // the parent. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.page_car_home, parent, false);
    // A true flag needs a non-null parent, since parent is dereferenced on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the root is checked exactly as a direct bind call would check it.
    return bind(root);
  }

  @NonNull
  public static PageCarHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any lookup that returns null breaks out of this block past the return. Control then falls to
    // the exception code, with id naming the view that was not found.
    missingId: {
      id = R.id.ae_bottom_floating;
      AeView aeBottomFloating = ViewBindings.findChildViewById(rootView, id);
      if (aeBottomFloating == null) {
        break missingId;
      }

      // Reached only if ae_bottom_floating was found, because each check guards all the lookups
      // after it.
      id = R.id.agreement_consulate;
      AgreementConsultationView agreementConsulate = ViewBindings.findChildViewById(rootView, id);
      if (agreementConsulate == null) {
        break missingId;
      }

      id = R.id.close_bottom_floating;
      IconFontTextView closeBottomFloating = ViewBindings.findChildViewById(rootView, id);
      if (closeBottomFloating == null) {
        break missingId;
      }

      id = R.id.home_recycler;
      HomeCmsModularRecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      id = R.id.home_stick;
      HomeStickyBannerView homeStick = ViewBindings.findChildViewById(rootView, id);
      if (homeStick == null) {
        break missingId;
      }

      id = R.id.home_title_ver3_place;
      HomeTitleCarViewVer3Place homeTitleVer3Place = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleVer3Place == null) {
        break missingId;
      }

      id = R.id.img_bottom_floating;
      ImageView imgBottomFloating = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomFloating == null) {
        break missingId;
      }

      id = R.id.layout_promotion;
      PromotionLayout layoutPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotion == null) {
        break missingId;
      }

      id = R.id.rl_bottom_coupon;
      RelativeLayout rlBottomCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomCoupon == null) {
        break missingId;
      }

      id = R.id.rl_bottom_floating;
      RelativeLayout rlBottomFloating = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomFloating == null) {
        break missingId;
      }

      id = R.id.scroll_login_layout;
      ScrollShowDialogLayout scrollLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLoginLayout == null) {
        break missingId;
      }

      // Last lookup. If several ids are absent, for example home_stick and scroll_login_layout,
      // only the earlier one in this sequence, home_stick, is reported.
      id = R.id.swipeRefreshLayout;
      PullRefreshHomeCmsLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All twelve locals are non-null here, so every @NonNull field of the new binding holds a
      // view.
      return new PageCarHomeBinding((RelativeLayout) rootView, aeBottomFloating, agreementConsulate,
          closeBottomFloating, homeRecycler, homeStick, homeTitleVer3Place, imgBottomFloating,
          layoutPromotion, rlBottomCoupon, rlBottomFloating, scrollLoginLayout, swipeRefreshLayout);
    }
    // Converts the numeric id into its resource name, so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
