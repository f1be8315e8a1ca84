/*
 * Wraps the maint_auto_install_fee_layout layout, whose root is a RelativeLayout. inflate builds
 * the tree and passes the root to bind, which resolves six children by id in a fixed order and
 * stores them as final fields. bind either returns a fully populated holder or throws, naming the
 * first id it could not find, so users of the fields never see null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaintAutoInstallFeeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iftvClose;

  @NonNull
  public final LinearLayout llInstallTotalFee;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvInstallFee;

  @NonNull
  public final THDesignTextView tvInstallFeeTitle;

  @NonNull
  public final THDesignTextView tvInstallTotalFee;

  private MaintAutoInstallFeeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iftvClose, @NonNull LinearLayout llInstallTotalFee,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvInstallFee,
      @NonNull THDesignTextView tvInstallFeeTitle, @NonNull THDesignTextView tvInstallTotalFee) {
    this.rootView = rootView;
    this.iftvClose = iftvClose;
    this.llInstallTotalFee = llInstallTotalFee;
    this.rlTitle = rlTitle;
    this.rvInstallFee = rvInstallFee;
    this.tvInstallFeeTitle = tvInstallFeeTitle;
    this.tvInstallTotalFee = tvInstallTotalFee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintAutoInstallFeeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintAutoInstallFeeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only supplies layout params, and
    // the root is added by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.maint_auto_install_fee_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintAutoInstallFeeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first miss. For example, with ll_install_total_fee
    // absent, iftv_close is found, id then holds ll_install_total_fee, and the break skips every
    // later lookup.
    missingId: {
      id = R.id.iftv_close;
      // findChildViewById is generic, so the assignment casts to the declared type. A view with
      // the right id but another class throws ClassCastException instead of taking the
      // missing-view path.
      IconFontTextView iftvClose = ViewBindings.findChildViewById(rootView, id);
      if (iftvClose == null) {
        break missingId;
      }

      id = R.id.ll_install_total_fee;
      LinearLayout llInstallTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (llInstallTotalFee == null) {
        break missingId;
      }

      // rl_title is resolved from the cn.dortemex.kf resource class, not the app's R, so renaming it
      // there breaks this lookup.
      id = cn.dortemex.kf.R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_install_fee;
      RecyclerView rvInstallFee = ViewBindings.findChildViewById(rootView, id);
      if (rvInstallFee == null) {
        break missingId;
      }

      id = R.id.tv_install_fee_title;
      THDesignTextView tvInstallFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_install_total_fee;
      THDesignTextView tvInstallTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallTotalFee == null) {
        break missingId;
      }

      // The root is cast unchecked here, so a view that is not a RelativeLayout fails only after
      // every child has been found.
      return new MaintAutoInstallFeeLayoutBinding((RelativeLayout) rootView, iftvClose,
          llInstallTotalFee, rlTitle, rvInstallFee, tvInstallFeeTitle, tvInstallTotalFee);
    }
    // getResourceName turns the recorded int id into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
