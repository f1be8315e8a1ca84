/*
 * Binds the activity_setting_pay_open_status layout to typed fields: a header with close icon and
 * title, a logo image, open-state title and description texts, a close text and a finish button.
 * inflate loads the layout detached, attaches it on request and passes it to bind. bind looks up
 * eight children in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. The root must be a ConstraintLayout, and it also serves as
 * the main field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ActivitySettingPayOpenStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final THDesignIconFontTextView iconClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final THDesignTextView title;

  @NonNull
  public final THDesignTextView tvCloseFreePay;

  @NonNull
  public final THDesignTextView tvOpenDesc;

  @NonNull
  public final THDesignButtonView tvOpenFreeFinish;

  @NonNull
  public final THDesignTextView tvOpenTitle;

  private ActivitySettingPayOpenStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout head, @NonNull THDesignIconFontTextView iconClose,
      @NonNull ImageView imgLogo, @NonNull ConstraintLayout main, @NonNull THDesignTextView title,
      @NonNull THDesignTextView tvCloseFreePay, @NonNull THDesignTextView tvOpenDesc,
      @NonNull THDesignButtonView tvOpenFreeFinish, @NonNull THDesignTextView tvOpenTitle) {
    this.rootView = rootView;
    this.head = head;
    this.iconClose = iconClose;
    this.imgLogo = imgLogo;
    this.main = main;
    this.title = title;
    this.tvCloseFreePay = tvCloseFreePay;
    this.tvOpenDesc = tvOpenDesc;
    this.tvOpenFreeFinish = tvOpenFreeFinish;
    this.tvOpenTitle = tvOpenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPayOpenStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPayOpenStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, so bind always gets
    // the inflated root itself, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_setting_pay_open_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPayOpenStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it holds the ID that was not
    // found.
    missingId: {
      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.icon_close;
      THDesignIconFontTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = com.dortemex.android.bbs.R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // main is not searched for: it is the root view cast to ConstraintLayout. It never triggers
      // the missing-ID branch, and the same object is passed to the constructor twice, as rootView
      // and as main.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = xcrash.lib.R.id.title;
      THDesignTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_close_free_pay;
      THDesignTextView tvCloseFreePay = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseFreePay == null) {
        break missingId;
      }

      id = R.id.tv_open_desc;
      THDesignTextView tvOpenDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDesc == null) {
        break missingId;
      }

      id = R.id.tv_open_free_finish;
      THDesignButtonView tvOpenFreeFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFreeFinish == null) {
        break missingId;
      }

      id = R.id.tv_open_title;
      THDesignTextView tvOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found views, so every field is non-null as annotated.
      return new ActivitySettingPayOpenStatusBinding((ConstraintLayout) rootView, head, iconClose,
          imgLogo, main, title, tvCloseFreePay, tvOpenDesc, tvOpenFreeFinish, tvOpenTitle);
    }
    // The stored ID is turned into its package:type/name form so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
