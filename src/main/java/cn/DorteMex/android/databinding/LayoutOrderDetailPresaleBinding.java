/*
 * Wraps the view tree of R.layout.layout_order_detail_presale so callers reach its views through
 * typed final fields instead of repeated lookups. A caller either uses inflate, which builds the
 * tree and passes its root to bind, or calls bind directly on a tree it already has. bind resolves
 * each child id in a fixed order and hands every reference to the private constructor in one call.
 * Either the binding comes back with all fields non-null, or bind throws and no binding exists.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

/**
 * Implements ViewBinding so code that handles any binding can reach this tree's top-level view
 * through getRoot.
 */
public final class LayoutOrderDetailPresaleBinding implements ViewBinding {

  /**
   * The root is kept private and exposed only through getRoot, while the child views are public
   * final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flytLogisticsPresaleCover;

  @NonNull
  public final ImageView logisticsPresaleCover;

  @NonNull
  public final RelativeLayout logisticsPresaleView;

  @NonNull
  public final TextView logisticsShopTitle;

  @NonNull
  public final TextView noticePreSaleShopMessage;

  @NonNull
  public final TextView preSaleAddress;

  @NonNull
  public final RelativeLayout preSaleAddressParent;

  @NonNull
  public final TextView preSaleAddressTitle;

  @NonNull
  public final TextView preSaleAddressUserName;

  @NonNull
  public final RelativeLayout preSaleAddressUserParent;

  @NonNull
  public final TextView preSaleAddressUserTitle;

  @NonNull
  public final TextView preSaleInstallTime;

  @NonNull
  public final TextView preSaleInstallTimeTitle;

  @NonNull
  public final RelativeLayout preSaleInstallTimeTitleParent;

  @NonNull
  public final TextView preSaleProvince;

  @NonNull
  public final TextView preSaleProvinceTitle;

  @NonNull
  public final RelativeLayout preSaleProvinceTitleParent;

  private LayoutOrderDetailPresaleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flytLogisticsPresaleCover,
      @NonNull ImageView logisticsPresaleCover,
      @NonNull RelativeLayout logisticsPresaleView,
      @NonNull TextView logisticsShopTitle,
      @NonNull TextView noticePreSaleShopMessage,
      @NonNull TextView preSaleAddress,
      @NonNull RelativeLayout preSaleAddressParent,
      @NonNull TextView preSaleAddressTitle,
      @NonNull TextView preSaleAddressUserName,
      @NonNull RelativeLayout preSaleAddressUserParent,
      @NonNull TextView preSaleAddressUserTitle,
      @NonNull TextView preSaleInstallTime,
      @NonNull TextView preSaleInstallTimeTitle,
      @NonNull RelativeLayout preSaleInstallTimeTitleParent,
      @NonNull TextView preSaleProvince,
      @NonNull TextView preSaleProvinceTitle,
      @NonNull RelativeLayout preSaleProvinceTitleParent) {
    // bind is the only caller in this class, and it checks each reference for null first, so the
    // @NonNull annotations hold for every stored field.
    this.rootView = rootView;
    this.flytLogisticsPresaleCover = flytLogisticsPresaleCover;
    this.logisticsPresaleCover = logisticsPresaleCover;
    this.logisticsPresaleView = logisticsPresaleView;
    this.logisticsShopTitle = logisticsShopTitle;
    this.noticePreSaleShopMessage = noticePreSaleShopMessage;
    this.preSaleAddress = preSaleAddress;
    this.preSaleAddressParent = preSaleAddressParent;
    this.preSaleAddressTitle = preSaleAddressTitle;
    this.preSaleAddressUserName = preSaleAddressUserName;
    this.preSaleAddressUserParent = preSaleAddressUserParent;
    this.preSaleAddressUserTitle = preSaleAddressUserTitle;
    this.preSaleInstallTime = preSaleInstallTime;
    this.preSaleInstallTimeTitle = preSaleInstallTimeTitle;
    this.preSaleInstallTimeTitleParent = preSaleInstallTimeTitleParent;
    this.preSaleProvince = preSaleProvince;
    this.preSaleProvinceTitle = preSaleProvinceTitle;
    this.preSaleProvinceTitleParent = preSaleProvinceTitleParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind; unless inflate attached it, adding it to a container
    // is the caller's job.
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailPresaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // tree comes back detached and the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailPresaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even with a parent, so the inflater still uses parent for
    // the root's layout params but returns the root itself rather than parent; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.layout_order_detail_presale, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly; since this runs before bind, the root stays added to parent even if bind then
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailPresaleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first one missing.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, so the throw after it
    // runs only on a miss.
    missingId: {
      // Lookups run in field order, so when several ids are absent only the earliest is reported:
      // if both flyt_logistics_presale_cover and preSale_province_title_parent are missing, the
      // message names flyt_logistics_presale_cover.
      id = R.id.flyt_logistics_presale_cover;
      // findViewById searches rootView and all its descendants, so a child may sit at any depth; a
      // matching id on a view of another class fails with ClassCastException at this assignment
      // rather than taking the null path.
      FrameLayout flytLogisticsPresaleCover = rootView.findViewById(R.id.flyt_logistics_presale_cover);
      if (flytLogisticsPresaleCover == null) {
        break missingId;
      }

      id = R.id.logistics_presale_cover;
      ImageView logisticsPresaleCover = rootView.findViewById(R.id.logistics_presale_cover);
      if (logisticsPresaleCover == null) {
        break missingId;
      }

      id = R.id.logistics_presale_view;
      RelativeLayout logisticsPresaleView = rootView.findViewById(R.id.logistics_presale_view);
      if (logisticsPresaleView == null) {
        break missingId;
      }

      id = R.id.logistics_shop_title;
      TextView logisticsShopTitle = rootView.findViewById(R.id.logistics_shop_title);
      if (logisticsShopTitle == null) {
        break missingId;
      }

      id = R.id.noticePreSaleShopMessage;
      TextView noticePreSaleShopMessage = rootView.findViewById(R.id.noticePreSaleShopMessage);
      if (noticePreSaleShopMessage == null) {
        break missingId;
      }

      id = R.id.preSale_address;
      TextView preSaleAddress = rootView.findViewById(R.id.preSale_address);
      if (preSaleAddress == null) {
        break missingId;
      }

      id = R.id.preSale_address_parent;
      RelativeLayout preSaleAddressParent = rootView.findViewById(R.id.preSale_address_parent);
      if (preSaleAddressParent == null) {
        break missingId;
      }

      id = R.id.preSale_address_title;
      TextView preSaleAddressTitle = rootView.findViewById(R.id.preSale_address_title);
      if (preSaleAddressTitle == null) {
        break missingId;
      }

      id = R.id.preSale_address_user_name;
      TextView preSaleAddressUserName = rootView.findViewById(R.id.preSale_address_user_name);
      if (preSaleAddressUserName == null) {
        break missingId;
      }

      id = R.id.preSale_address_user_parent;
      RelativeLayout preSaleAddressUserParent = rootView.findViewById(R.id.preSale_address_user_parent);
      if (preSaleAddressUserParent == null) {
        break missingId;
      }

      id = R.id.preSale_address__user_title;
      TextView preSaleAddressUserTitle = rootView.findViewById(R.id.preSale_address__user_title);
      if (preSaleAddressUserTitle == null) {
        break missingId;
      }

      id = R.id.preSale_install_time;
      TextView preSaleInstallTime = rootView.findViewById(R.id.preSale_install_time);
      if (preSaleInstallTime == null) {
        break missingId;
      }

      id = R.id.preSale_install_time_title;
      TextView preSaleInstallTimeTitle = rootView.findViewById(R.id.preSale_install_time_title);
      if (preSaleInstallTimeTitle == null) {
        break missingId;
      }

      id = R.id.preSale_install_time_title_parent;
      RelativeLayout preSaleInstallTimeTitleParent = rootView.findViewById(R.id.preSale_install_time_title_parent);
      if (preSaleInstallTimeTitleParent == null) {
        break missingId;
      }

      id = R.id.preSale_province;
      TextView preSaleProvince = rootView.findViewById(R.id.preSale_province);
      if (preSaleProvince == null) {
        break missingId;
      }

      id = R.id.preSale_province_title;
      TextView preSaleProvinceTitle = rootView.findViewById(R.id.preSale_province_title);
      if (preSaleProvinceTitle == null) {
        break missingId;
      }

      id = R.id.preSale_province_title_parent;
      RelativeLayout preSaleProvinceTitleParent = rootView.findViewById(R.id.preSale_province_title_parent);
      if (preSaleProvinceTitleParent == null) {
        break missingId;
      }

      // The cast lets bind accept any View but needs the layout's top element to be a
      // LinearLayout; it is checked only after all seventeen lookups succeed.
      return new LayoutOrderDetailPresaleBinding((LinearLayout) rootView,
          flytLogisticsPresaleCover, logisticsPresaleCover, logisticsPresaleView,
          logisticsShopTitle, noticePreSaleShopMessage, preSaleAddress, preSaleAddressParent,
          preSaleAddressTitle, preSaleAddressUserName, preSaleAddressUserParent,
          preSaleAddressUserTitle, preSaleInstallTime, preSaleInstallTimeTitle,
          preSaleInstallTimeTitleParent, preSaleProvince, preSaleProvinceTitle,
          preSaleProvinceTitleParent);
    }
    // id still holds the value set just before the failed lookup, and getResourceName gives it in
    // package:type/entry form, so a miss on the province field reads as the app package followed
    // by :id/preSale_province.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
