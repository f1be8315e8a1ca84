/*
 * Binds the include_chepin_dialog_service_mengdian layout's LinearLayout root to six child views:
 * a FlowLayout, two LinearLayouts, a RelativeLayout, an icon text view and a TextView. Both
 * inflate methods end in bind, which looks the six ids up in a fixed order. bind builds the
 * binding only when all six lookups succeed; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Field names drop the underscores of the Services_flowlayout and Services_layout ids and keep
 * their capital first letter, so code that reads them must write ServicesFlowlayout and
 * ServicesLayout.
 */
public final class IncludeChepinDialogServiceMengdianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout ServicesFlowlayout;

  @NonNull
  public final LinearLayout ServicesLayout;

  @NonNull
  public final RelativeLayout mdClickLayout;

  /**
   * mdIcon is com.core.android.widget.iconfont.IconFontTextView, not the cn.DorteMex.view.textview
   * class of the same simple name.
   */
  @NonNull
  public final IconFontTextView mdIcon;

  @NonNull
  public final LinearLayout mdLayout;

  @NonNull
  public final TextView mdText;

  /**
   * The parameters Services_flowlayout and Services_layout keep the id spelling and are stored in
   * ServicesFlowlayout and ServicesLayout. Only bind calls this constructor, after checking every
   * argument for null.
   */
  private IncludeChepinDialogServiceMengdianBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout Services_flowlayout, @NonNull LinearLayout Services_layout,
      @NonNull RelativeLayout mdClickLayout, @NonNull IconFontTextView mdIcon,
      @NonNull LinearLayout mdLayout, @NonNull TextView mdText) {
    this.rootView = rootView;
    this.ServicesFlowlayout = Services_flowlayout;
    this.ServicesLayout = Services_layout;
    this.mdClickLayout = mdClickLayout;
    this.mdIcon = mdIcon;
    this.mdLayout = mdLayout;
    this.mdText = mdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChepinDialogServiceMengdianBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root not attached to any parent and with no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChepinDialogServiceMengdianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.include_chepin_dialog_service_mengdian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a lookup failure leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static IncludeChepinDialogServiceMengdianBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Because the order is fixed, a root that lacks both Services_flowlayout and md_text reports
    // only Services_flowlayout.
    missingId: {
      id = R.id.Services_flowlayout;
      FlowLayout Services_flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (Services_flowlayout == null) {
        break missingId;
      }

      id = R.id.Services_layout;
      LinearLayout Services_layout = ViewBindings.findChildViewById(rootView, id);
      if (Services_layout == null) {
        break missingId;
      }

      id = R.id.md_click_layout;
      RelativeLayout mdClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (mdClickLayout == null) {
        break missingId;
      }

      id = R.id.md_icon;
      IconFontTextView mdIcon = ViewBindings.findChildViewById(rootView, id);
      if (mdIcon == null) {
        break missingId;
      }

      id = R.id.md_layout;
      LinearLayout mdLayout = ViewBindings.findChildViewById(rootView, id);
      if (mdLayout == null) {
        break missingId;
      }

      id = R.id.md_text;
      TextView mdText = ViewBindings.findChildViewById(rootView, id);
      if (mdText == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all six views are found; a root of another
      // type raises ClassCastException here.
      return new IncludeChepinDialogServiceMengdianBinding((LinearLayout) rootView,
          Services_flowlayout, Services_layout, mdClickLayout, mdIcon, mdLayout, mdText);
    }
    // id holds the value assigned just before the break, so the resource name matches the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
