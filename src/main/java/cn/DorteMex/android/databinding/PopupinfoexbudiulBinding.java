/*
 * Binds the popupinfoexbudiul layout, whose LinearLayout root is also exposed as the field
 * expressPopMarge. Both inflate methods build the tree and hand it to bind. bind looks up seven
 * required children below the root, takes the root itself for expressPopMarge, and passes
 * everything to the private constructor. Because rootView and expressPopMarge are the same object,
 * getRoot() and expressPopMarge return one view, and changes made through either show in both.
 * bind throws, naming the first missing ID, instead of returning a partial binding.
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

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;

import com.sollavel.wmzx.customcardview.library.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupinfoexbudiulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShadowLayout expressDescriptorLayout;

  @NonNull
  public final ImageView expressLocationEllipseIco;

  @NonNull
  public final TextView expressPopContent;

  /**
   * Never looked up by ID. bind assigns the root view here, so this is the top of the tree rather
   * than one of its children.
   */
  @NonNull
  public final LinearLayout expressPopMarge;

  @NonNull
  public final TextView expressPopTitle;

  @NonNull
  public final LinearLayout expressPopWrap;

  @NonNull
  public final ImageView expressTopTriangle;

  private PopupinfoexbudiulBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ShadowLayout expressDescriptorLayout, @NonNull ImageView expressLocationEllipseIco,
      @NonNull TextView expressPopContent, @NonNull LinearLayout expressPopMarge,
      @NonNull TextView expressPopTitle, @NonNull LinearLayout expressPopWrap,
      @NonNull ImageView expressTopTriangle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.expressDescriptorLayout = expressDescriptorLayout;
    this.expressLocationEllipseIco = expressLocationEllipseIco;
    this.expressPopContent = expressPopContent;
    this.expressPopMarge = expressPopMarge;
    this.expressPopTitle = expressPopTitle;
    this.expressPopWrap = expressPopWrap;
    this.expressTopTriangle = expressTopTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupinfoexbudiulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupinfoexbudiulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the new LinearLayout and not the parent. With
    // attachToParent true, addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.popupinfoexbudiul, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupinfoexbudiulBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each search, so a break leaves id on the missing view. Lookups run in field
    // order and stop at the first failure.
    missingId: {
      id = R.id.card_view;
      // The cast requires an instance of the imported CardView class. A view of another type with
      // this ID throws ClassCastException rather than breaking out.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.express_descriptor_layout;
      ShadowLayout expressDescriptorLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (expressDescriptorLayout == null) {
        break missingId;
      }

      id = R.id.express_location_ellipse_ico;
      ImageView expressLocationEllipseIco = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expressLocationEllipseIco == null) {
        break missingId;
      }

      id = R.id.express_pop_content;
      TextView expressPopContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expressPopContent == null) {
        break missingId;
      }

      // The root itself is the express_pop_marge view.
      LinearLayout expressPopMarge = (LinearLayout) rootView;

      id = R.id.express_pop_title;
      TextView expressPopTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expressPopTitle == null) {
        break missingId;
      }

      id = R.id.express_pop_wrap;
      LinearLayout expressPopWrap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expressPopWrap == null) {
        break missingId;
      }

      id = R.id.express_top_triangle;
      ImageView expressTopTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expressTopTriangle == null) {
        break missingId;
      }

      // expressPopMarge is passed twice, as the root and as the field, so both refer to rootView.
      // If rootView is not a LinearLayout, the cast before the express_pop_title lookup throws
      // ClassCastException, but only after the first four lookups have passed.
      return new PopupinfoexbudiulBinding(expressPopMarge, cardView,
          expressDescriptorLayout, expressLocationEllipseIco, expressPopContent, expressPopMarge,
          expressPopTitle, expressPopWrap, expressTopTriangle);
    }
    // Reports the missing ID in package:id/name form, for example ending in :id/express_pop_wrap,
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
