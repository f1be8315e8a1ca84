/*
 * Holds the thirteen child views of the page_home layout, whose RelativeLayout root contains the
 * refresh layout, the modular recycler, both title views, a sticky banner and a bottom floating
 * group, among others. inflate builds the layout and passes its root to bind. bind looks up all
 * thirteen ids in a set order. If any id is absent, bind throws a NullPointerException naming the
 * first missing one; otherwise every public field is non-null for the life of the instance.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.cms.view.HomeStickyBannerView;
import cn.DorteMex.Activity.home.cms.view.HomeTitleCarViewVer3;
import cn.DorteMex.Activity.home.cms.view.HomeTitleCarViewVer2;
import cn.DorteMex.Activity.home.view.HomeCmsModularRecyclerView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.PullRefreshHomeCmsLayout;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.AgreementConsultationView;
import cn.DorteMex.widget.PromotionLayout;
import cn.DorteMex.widget.ScrollShowDialogLayout;

import com.dortemex.splitview.AeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First id bind checks, so if several ids are missing at once the exception names
   * ae_bottom_floating.
   */
  @NonNull
  public final AeView aeBottomFloating;

  @NonNull
  public final AgreementConsultationView agreementConsulate;

  /**
   * This is the IconFontTextView from cn.DorteMex.view.textview, not the com.core one used in the
   * other bindings, and the layout must declare that same class.
   */
  @NonNull
  public final IconFontTextView closeBottomFloating;

  @NonNull
  public final HomeCmsModularRecyclerView homeRecycler;

  @NonNull
  public final HomeStickyBannerView homeStick;

  /**
   * The field name follows the id home_title_new while its class is HomeTitleCarViewVer3. bind
   * requires both this view and homeTitleVer2, so the layout must contain both.
   */
  @NonNull
  public final HomeTitleCarViewVer3 homeTitleNew;

  @NonNull
  public final HomeTitleCarViewVer2 homeTitleVer2;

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

  /**
   * Its id is the camel-case swipeRefreshLayout, unlike the snake-case ids of the other views, so
   * bind refers to R.id.swipeRefreshLayout.
   */
  @NonNull
  public final PullRefreshHomeCmsLayout swipeRefreshLayout;

  /**
   * Private and reached only from bind after all lookups succeed; it performs no checks itself.
   */
  private PageHomeBinding(@NonNull RelativeLayout rootView, @NonNull AeView aeBottomFloating,
      @NonNull AgreementConsultationView agreementConsulate,
      @NonNull IconFontTextView closeBottomFloating,
      @NonNull HomeCmsModularRecyclerView homeRecycler, @NonNull HomeStickyBannerView homeStick,
      @NonNull HomeTitleCarViewVer3 homeTitleNew, @NonNull HomeTitleCarViewVer2 homeTitleVer2,
      @NonNull ImageView imgBottomFloating, @NonNull PromotionLayout layoutPromotion,
      @NonNull RelativeLayout rlBottomCoupon, @NonNull RelativeLayout rlBottomFloating,
      @NonNull ScrollShowDialogLayout scrollLoginLayout,
      @NonNull PullRefreshHomeCmsLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.aeBottomFloating = aeBottomFloating;
    this.agreementConsulate = agreementConsulate;
    this.closeBottomFloating = closeBottomFloating;
    this.homeRecycler = homeRecycler;
    this.homeStick = homeStick;
    this.homeTitleNew = homeTitleNew;
    this.homeTitleVer2 = homeTitleVer2;
    this.imgBottomFloating = imgBottomFloating;
    this.layoutPromotion = layoutPromotion;
    this.rlBottomCoupon = rlBottomCoupon;
    this.rlBottomFloating = rlBottomFloating;
    this.scrollLoginLayout = scrollLoginLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Returns the view bind received, which for inflate is the freshly inflated page_home root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the caller places getRoot() into a view tree
   * itself.
   */
  @NonNull
  public static PageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root rather than parent, which bind
    // needs for its lookups and cast.
    View root = inflater.inflate(R.layout.page_home, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the ids in declaration order. For example, with home_recycler absent but the three ids
   * before it present, id equals R.id.home_recycler when the break fires, and the message names
   * it. Every field is required, so a layout that drops any of these views cannot be bound by this
   * class.
   */
  @NonNull
  public static PageHomeBinding bind(@NonNull View rootView) {
    int id;
    // The block always returns at its end, so the code after it runs only through a break, with id
    // holding the failed lookup.
    missingId: {
      id = R.id.ae_bottom_floating;
      AeView aeBottomFloating = ViewBindings.findChildViewById(rootView, id);
      if (aeBottomFloating == null) {
        break missingId;
      }

      id = R.id.agreement_consulate;
      AgreementConsultationView agreementConsulate = ViewBindings.findChildViewById(rootView, id);
      if (agreementConsulate == null) {
        break missingId;
      }

      // findChildViewById returns whatever view has this id, so a view of a different class here
      // fails with ClassCastException at this assignment rather than with the missing-id
      // exception.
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

      id = R.id.home_title_new;
      HomeTitleCarViewVer3 homeTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleNew == null) {
        break missingId;
      }

      id = R.id.home_title_ver2;
      HomeTitleCarViewVer2 homeTitleVer2 = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleVer2 == null) {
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

      id = R.id.swipeRefreshLayout;
      PullRefreshHomeCmsLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new PageHomeBinding((RelativeLayout) rootView, aeBottomFloating, agreementConsulate,
          closeBottomFloating, homeRecycler, homeStick, homeTitleNew, homeTitleVer2,
          imgBottomFloating, layoutPromotion, rlBottomCoupon, rlBottomFloating, scrollLoginLayout,
          swipeRefreshLayout);
    }
    // The full resource name, including package, type and entry, is put into the message so that
    // the failing id can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
