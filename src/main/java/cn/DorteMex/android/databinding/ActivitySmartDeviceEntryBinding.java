/*
 * Binds the activity_smart_device_entry layout: a ViewPager banner with an IconFontPageIndicator,
 * and an add-device THDesignView with its TextView. inflate loads the layout detached, attaches it
 * only when asked, then calls bind. bind looks up the four children in a fixed order under the
 * LinearLayout root. The binding is built only when all four are found; otherwise a
 * NullPointerException names the first missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

import com.core.android.widget.base.THDesignView;

import pageindicator.indicator.IconFontPageIndicator;

public final class ActivitySmartDeviceEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontPageIndicator layoutIndicator;

  @NonNull
  public final THDesignView llAddDevice;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final ViewPager vpIotBanner;

  private ActivitySmartDeviceEntryBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontPageIndicator layoutIndicator, @NonNull THDesignView llAddDevice,
      @NonNull TextView tvAddDevice, @NonNull ViewPager vpIotBanner) {
    this.rootView = rootView;
    this.layoutIndicator = layoutIndicator;
    this.llAddDevice = llAddDevice;
    this.tvAddDevice = tvAddDevice;
    this.vpIotBanner = vpIotBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartDeviceEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartDeviceEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies its layout params without adding the view; a null
    // parent with attachToParent true throws at addView below.
    View root = inflater.inflate(R.layout.activity_smart_device_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartDeviceEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id on the view that failed and the later
    // views are never searched.
    missingId: {
      id = R.id.layout_indicator;
      IconFontPageIndicator layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.ll_add_device;
      THDesignView llAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.vp_iot_banner;
      ViewPager vpIotBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpIotBanner == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivitySmartDeviceEntryBinding((LinearLayout) rootView, layoutIndicator,
          llAddDevice, tvAddDevice, vpIotBanner);
    }
    // getResourceName turns the stored ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
