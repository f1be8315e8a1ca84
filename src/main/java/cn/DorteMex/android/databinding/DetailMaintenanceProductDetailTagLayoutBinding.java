/*
 * Binds the detail_maintenance_product_detail_tag_layout layout. It holds a single-text tag and a
 * LinearLayout containing a left and a right text. The root is also exposed as llTagRoot, while
 * the other four views are found by id beneath it. inflate always goes through bind, so both entry
 * points apply the same checks and throw the same exception when a view is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailMaintenanceProductDetailTagLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTagRoot;

  @NonNull
  public final LinearLayout llTagStyle2;

  @NonNull
  public final THDesignTextView tvTagStyle1Text;

  @NonNull
  public final THDesignTextView tvTagStyle2LeftText;

  @NonNull
  public final THDesignTextView tvTagStyle2RightText;

  private DetailMaintenanceProductDetailTagLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTagRoot, @NonNull LinearLayout llTagStyle2,
      @NonNull THDesignTextView tvTagStyle1Text, @NonNull THDesignTextView tvTagStyle2LeftText,
      @NonNull THDesignTextView tvTagStyle2RightText) {
    this.rootView = rootView;
    this.llTagRoot = llTagRoot;
    this.llTagStyle2 = llTagStyle2;
    this.tvTagStyle1Text = tvTagStyle1Text;
    this.tvTagStyle2LeftText = tvTagStyle2LeftText;
    this.tvTagStyle2RightText = tvTagStyle2RightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMaintenanceProductDetailTagLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailMaintenanceProductDetailTagLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives layout params that fit the parent,
    // while the returned view stays this layout's root. Attaching, when requested, happens on the
    // next line.
    View root = inflater.inflate(R.layout.detail_maintenance_product_detail_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailMaintenanceProductDetailTagLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      // llTagRoot is the root view cast directly, with no id lookup, so it can never be reported
      // missing. It is the same object that getRoot() returns. The cast throws ClassCastException
      // for a root that is not a LinearLayout.
      LinearLayout llTagRoot = (LinearLayout) rootView;

      // The remaining four views are checked in this order, and the first one not found is the one
      // named in the exception. For example, if both style-2 texts are absent, the left text's id
      // is reported.
      id = R.id.ll_tag_style_2;
      LinearLayout llTagStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (llTagStyle2 == null) {
        break missingId;
      }

      id = R.id.tv_tag_style_1_text;
      THDesignTextView tvTagStyle1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvTagStyle1Text == null) {
        break missingId;
      }

      id = R.id.tv_tag_style_2_left_text;
      THDesignTextView tvTagStyle2LeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagStyle2LeftText == null) {
        break missingId;
      }

      id = R.id.tv_tag_style_2_right_text;
      THDesignTextView tvTagStyle2RightText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagStyle2RightText == null) {
        break missingId;
      }

      return new DetailMaintenanceProductDetailTagLayoutBinding((LinearLayout) rootView, llTagRoot,
          llTagStyle2, tvTagStyle1Text, tvTagStyle2LeftText, tvTagStyle2RightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
