/*
 * Holds typed references to the views of the R.layout.activity_love_car_watch_archives layout so
 * callers can reach them without looking each one up. Callers get an instance from inflate, which
 * builds the view tree and passes its root to bind, or they call bind directly on a tree they
 * already have. bind looks up twenty-five child ids in a fixed order. It returns a binding holding
 * all of them, or throws naming the first id it could not find. Once built, an instance only hands
 * out the references it was given and keeps no other state.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.JaldaTia.widget.CertificateTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityJaldaTiaWatchArchivesBinding implements ViewBinding {
  /**
   * The root of the bound tree. It is typed LinearLayout because bind casts the view it receives,
   * and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBasicInfo;

  @NonNull
  public final ConstraintLayout clLicenseInfo;

  @NonNull
  public final ConstraintLayout clMoreInfo;

  @NonNull
  public final ImageView ivBrandIcon;

  @NonNull
  public final LinearLayout llBasicInfo;

  @NonNull
  public final LinearLayout llCertification;

  @NonNull
  public final TuhuBoldTextView tvBasicInfo;

  @NonNull
  public final IconFontTextView tvBasicInfoArrow;

  @NonNull
  public final TextView tvBasicInfoDesc;

  @NonNull
  public final TextView tvBasicInfoStatus;

  @NonNull
  public final TuhuBoldTextView tvCarBrand;

  @NonNull
  public final TextView tvCarBrandSeries;

  @NonNull
  public final TextView tvCarPlate;

  @NonNull
  public final THDesignTextView tvDeleteCar;

  @NonNull
  public final TuhuBoldTextView tvLicenseInfo;

  @NonNull
  public final IconFontTextView tvLicenseInfoArrow;

  @NonNull
  public final TextView tvLicenseInfoDesc;

  @NonNull
  public final TextView tvLicenseInfoStatus;

  /**
   * This field and the next two are bound from ids spelled tv_love_car_... in the layout, so
   * search the layout by those ids, not by these field names.
   */
  @NonNull
  public final CertificateTextView tvJaldaTiaCertificationStatus;

  @NonNull
  public final IconFontTextView tvJaldaTiaInfoBack;

  @NonNull
  public final TuhuBoldTextView tvJaldaTiaInfoTitle;

  @NonNull
  public final TuhuBoldTextView tvMoreInfo;

  @NonNull
  public final IconFontTextView tvMoreInfoArrow;

  @NonNull
  public final TextView tvMoreInfoDesc;

  @NonNull
  public final TextView tvMoreInfoStatus;

  /**
   * Private, so every instance comes through bind, which passes a non-null view for each
   * parameter. Parameters follow the same order as the fields and as bind's lookups, so adding a
   * view means changing the field, this signature and the call at the end of bind together.
   */
  private ActivityJaldaTiaWatchArchivesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBasicInfo, @NonNull ConstraintLayout clLicenseInfo,
      @NonNull ConstraintLayout clMoreInfo, @NonNull ImageView ivBrandIcon,
      @NonNull LinearLayout llBasicInfo, @NonNull LinearLayout llCertification,
      @NonNull TuhuBoldTextView tvBasicInfo, @NonNull IconFontTextView tvBasicInfoArrow,
      @NonNull TextView tvBasicInfoDesc, @NonNull TextView tvBasicInfoStatus,
      @NonNull TuhuBoldTextView tvCarBrand, @NonNull TextView tvCarBrandSeries,
      @NonNull TextView tvCarPlate, @NonNull THDesignTextView tvDeleteCar,
      @NonNull TuhuBoldTextView tvLicenseInfo, @NonNull IconFontTextView tvLicenseInfoArrow,
      @NonNull TextView tvLicenseInfoDesc, @NonNull TextView tvLicenseInfoStatus,
      @NonNull CertificateTextView tvJaldaTiaCertificationStatus,
      @NonNull IconFontTextView tvJaldaTiaInfoBack, @NonNull TuhuBoldTextView tvJaldaTiaInfoTitle,
      @NonNull TuhuBoldTextView tvMoreInfo, @NonNull IconFontTextView tvMoreInfoArrow,
      @NonNull TextView tvMoreInfoDesc, @NonNull TextView tvMoreInfoStatus) {
    this.rootView = rootView;
    this.clBasicInfo = clBasicInfo;
    this.clLicenseInfo = clLicenseInfo;
    this.clMoreInfo = clMoreInfo;
    this.ivBrandIcon = ivBrandIcon;
    this.llBasicInfo = llBasicInfo;
    this.llCertification = llCertification;
    this.tvBasicInfo = tvBasicInfo;
    this.tvBasicInfoArrow = tvBasicInfoArrow;
    this.tvBasicInfoDesc = tvBasicInfoDesc;
    this.tvBasicInfoStatus = tvBasicInfoStatus;
    this.tvCarBrand = tvCarBrand;
    this.tvCarBrandSeries = tvCarBrandSeries;
    this.tvCarPlate = tvCarPlate;
    this.tvDeleteCar = tvDeleteCar;
    this.tvLicenseInfo = tvLicenseInfo;
    this.tvLicenseInfoArrow = tvLicenseInfoArrow;
    this.tvLicenseInfoDesc = tvLicenseInfoDesc;
    this.tvLicenseInfoStatus = tvLicenseInfoStatus;
    this.tvJaldaTiaCertificationStatus = tvJaldaTiaCertificationStatus;
    this.tvJaldaTiaInfoBack = tvJaldaTiaInfoBack;
    this.tvJaldaTiaInfoTitle = tvJaldaTiaInfoTitle;
    this.tvMoreInfo = tvMoreInfo;
    this.tvMoreInfoArrow = tvMoreInfoArrow;
    this.tvMoreInfoDesc = tvMoreInfoDesc;
    this.tvMoreInfoStatus = tvMoreInfoStatus;
  }

  /**
   * Returns the same object on every call, and every view held in the other fields was found below
   * it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from its layout_
   * attributes, because building those needs a parent.
   */
  @NonNull
  public static ActivityJaldaTiaWatchArchivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJaldaTiaWatchArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false here. The parent only supplies fitting LayoutParams for
    // the root, and attaching is done by hand below. With true, LayoutInflater would return the
    // parent, and bind would then receive the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_love_car_watch_archives, parent, false);
    // The one-argument addView appends the root after the parent's existing children, using the
    // LayoutParams set during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose ids match this layout, not only one built by inflate. rootView
   * must itself be a LinearLayout, or the cast at the return throws ClassCastException. Each of
   * the twenty-five ids must also be found below it.
   */
  @NonNull
  public static ActivityJaldaTiaWatchArchivesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to the single error path after it with one
    // break. Reaching the end of the block means all lookups succeeded, and the method returns
    // from inside it.
    missingId: {
      // id is set before each lookup so that, when the lookup returns null and control breaks out,
      // it still names the missing view. For example, if cl_basic_info is found but
      // cl_license_info is not, id holds R.id.cl_license_info at the break and no later lookup
      // runs.
      id = R.id.cl_basic_info;
      // ViewBindings.findChildViewById searches the views under rootView rather than rootView
      // itself. It returns null instead of throwing when nothing has the id.
      ConstraintLayout clBasicInfo = ViewBindings.findChildViewById(rootView, R.id.cl_basic_info);
      if (clBasicInfo == null) {
        break missingId;
      }

      id = R.id.cl_license_info;
      ConstraintLayout clLicenseInfo = ViewBindings.findChildViewById(rootView, R.id.cl_license_info);
      if (clLicenseInfo == null) {
        break missingId;
      }

      id = R.id.cl_more_info;
      ConstraintLayout clMoreInfo = ViewBindings.findChildViewById(rootView, R.id.cl_more_info);
      if (clMoreInfo == null) {
        break missingId;
      }

      id = R.id.iv_brand_icon;
      ImageView ivBrandIcon = ViewBindings.findChildViewById(rootView, R.id.iv_brand_icon);
      if (ivBrandIcon == null) {
        break missingId;
      }

      id = R.id.ll_basic_info;
      LinearLayout llBasicInfo = ViewBindings.findChildViewById(rootView, R.id.ll_basic_info);
      if (llBasicInfo == null) {
        break missingId;
      }

      id = R.id.ll_certification;
      LinearLayout llCertification = ViewBindings.findChildViewById(rootView, R.id.ll_certification);
      if (llCertification == null) {
        break missingId;
      }

      id = R.id.tv_basic_info;
      TuhuBoldTextView tvBasicInfo = ViewBindings.findChildViewById(rootView, R.id.tv_basic_info);
      if (tvBasicInfo == null) {
        break missingId;
      }

      id = R.id.tv_basic_info_arrow;
      IconFontTextView tvBasicInfoArrow = ViewBindings.findChildViewById(rootView, R.id.tv_basic_info_arrow);
      if (tvBasicInfoArrow == null) {
        break missingId;
      }

      id = R.id.tv_basic_info_desc;
      TextView tvBasicInfoDesc = ViewBindings.findChildViewById(rootView, R.id.tv_basic_info_desc);
      if (tvBasicInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_basic_info_status;
      TextView tvBasicInfoStatus = ViewBindings.findChildViewById(rootView, R.id.tv_basic_info_status);
      if (tvBasicInfoStatus == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R, not the app's R, so the view in the layout must carry
      // that resource id. Changing the import or the id in the layout breaks the lookup and bind()
      // throws.
      id = cn.dortemex.kf.R.id.tv_car_brand;
      TuhuBoldTextView tvCarBrand = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.tv_car_brand);
      if (tvCarBrand == null) {
        break missingId;
      }

      id = R.id.tv_car_brand_series;
      TextView tvCarBrandSeries = ViewBindings.findChildViewById(rootView, R.id.tv_car_brand_series);
      if (tvCarBrandSeries == null) {
        break missingId;
      }

      id = R.id.tv_car_plate;
      TextView tvCarPlate = ViewBindings.findChildViewById(rootView, R.id.tv_car_plate);
      if (tvCarPlate == null) {
        break missingId;
      }

      id = R.id.tv_delete_car;
      THDesignTextView tvDeleteCar = ViewBindings.findChildViewById(rootView, R.id.tv_delete_car);
      if (tvDeleteCar == null) {
        break missingId;
      }

      id = R.id.tv_license_info;
      TuhuBoldTextView tvLicenseInfo = ViewBindings.findChildViewById(rootView, R.id.tv_license_info);
      if (tvLicenseInfo == null) {
        break missingId;
      }

      id = R.id.tv_license_info_arrow;
      IconFontTextView tvLicenseInfoArrow = ViewBindings.findChildViewById(rootView, R.id.tv_license_info_arrow);
      if (tvLicenseInfoArrow == null) {
        break missingId;
      }

      id = R.id.tv_license_info_desc;
      TextView tvLicenseInfoDesc = ViewBindings.findChildViewById(rootView, R.id.tv_license_info_desc);
      if (tvLicenseInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_license_info_status;
      TextView tvLicenseInfoStatus = ViewBindings.findChildViewById(rootView, R.id.tv_license_info_status);
      if (tvLicenseInfoStatus == null) {
        break missingId;
      }

      id = R.id.tv_love_car_certification_status;
      CertificateTextView tvJaldaTiaCertificationStatus = ViewBindings.findChildViewById(rootView, R.id.tv_love_car_certification_status);
      if (tvJaldaTiaCertificationStatus == null) {
        break missingId;
      }

      id = R.id.tv_love_car_info_back;
      IconFontTextView tvJaldaTiaInfoBack = ViewBindings.findChildViewById(rootView, R.id.tv_love_car_info_back);
      if (tvJaldaTiaInfoBack == null) {
        break missingId;
      }

      id = R.id.tv_love_car_info_title;
      TuhuBoldTextView tvJaldaTiaInfoTitle = ViewBindings.findChildViewById(rootView, R.id.tv_love_car_info_title);
      if (tvJaldaTiaInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      TuhuBoldTextView tvMoreInfo = ViewBindings.findChildViewById(rootView, R.id.tv_more_info);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_more_info_arrow;
      IconFontTextView tvMoreInfoArrow = ViewBindings.findChildViewById(rootView, R.id.tv_more_info_arrow);
      if (tvMoreInfoArrow == null) {
        break missingId;
      }

      id = R.id.tv_more_info_desc;
      TextView tvMoreInfoDesc = ViewBindings.findChildViewById(rootView, R.id.tv_more_info_desc);
      if (tvMoreInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_more_info_status;
      TextView tvMoreInfoStatus = ViewBindings.findChildViewById(rootView, R.id.tv_more_info_status);
      if (tvMoreInfoStatus == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Several
      // neighbours share a type (TextView, TuhuBoldTextView, IconFontTextView), so a swap would
      // still compile and put the wrong view in a field.
      return new ActivityJaldaTiaWatchArchivesBinding((LinearLayout) rootView, clBasicInfo,
          clLicenseInfo, clMoreInfo, ivBrandIcon, llBasicInfo, llCertification, tvBasicInfo,
          tvBasicInfoArrow, tvBasicInfoDesc, tvBasicInfoStatus, tvCarBrand, tvCarBrandSeries,
          tvCarPlate, tvDeleteCar, tvLicenseInfo, tvLicenseInfoArrow, tvLicenseInfoDesc,
          tvLicenseInfoStatus, tvJaldaTiaCertificationStatus, tvJaldaTiaInfoBack, tvJaldaTiaInfoTitle,
          tvMoreInfo, tvMoreInfoArrow, tvMoreInfoDesc, tvMoreInfoStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into a
    // "package:type/entry" string, such as one ending in id/cl_license_info, which reads better in
    // a crash log than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view only. Views later in the order are never checked,
    // so a layout missing several ids reports them one per run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
