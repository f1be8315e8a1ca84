/*
 * Holds typed references to the thirty child views of the layout_order_maintain layout and to its
 * LinearLayout root, so callers use final fields instead of searching by id. The inflate overloads
 * build the view tree and pass its root to bind. bind looks each id up in a fixed order and
 * constructs the binding only if all thirty are found; otherwise it throws an exception that names
 * the first missing id. Many fields come in sets of three with no suffix, 1 and 2, and each is
 * bound from an id with the same suffix.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class LayoutOrderMaintainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * iconJiesuo, iconJiesuo1 and iconJiesuo2 are bound from ids that differ only by suffix. The
   * select, selectes, gift, description, name, unselect and title sets below follow the same
   * no-suffix, 1, 2 pattern.
   */
  @NonNull
  public final ImageView iconJiesuo;

  @NonNull
  public final ImageView iconJiesuo1;

  @NonNull
  public final ImageView iconJiesuo2;

  @NonNull
  public final ImageView iconMaintainSelect;

  @NonNull
  public final ImageView iconMaintainSelect1;

  @NonNull
  public final ImageView iconMaintainSelect2;

  @NonNull
  public final ImageView iconMaintainSelectes;

  @NonNull
  public final ImageView iconMaintainSelectes1;

  @NonNull
  public final ImageView iconMaintainSelectes2;

  @NonNull
  public final ImageView imgOrderGift;

  @NonNull
  public final RelativeLayout lytDescription;

  @NonNull
  public final RelativeLayout lytMaintainGift;

  @NonNull
  public final RelativeLayout lytMaintainGift1;

  @NonNull
  public final RelativeLayout lytMaintainGift2;

  @NonNull
  public final LinearLayout lytMaintainGiftView;

  @NonNull
  public final LinearLayout lytTurnData;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtMaintainDescription;

  @NonNull
  public final TextView txtMaintainDescription1;

  @NonNull
  public final TextView txtMaintainDescription2;

  @NonNull
  public final TextView txtMaintainName;

  @NonNull
  public final TextView txtMaintainName1;

  @NonNull
  public final TextView txtMaintainName2;

  @NonNull
  public final TextView txtMaintainNameUnselect;

  @NonNull
  public final TextView txtMaintainNameUnselect1;

  @NonNull
  public final TextView txtMaintainNameUnselect2;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle1;

  @NonNull
  public final TextView txtTitle2;

  /**
   * Takes one argument per field, in declaration order. It is private, so instances come only from
   * bind after every lookup has passed its null check. Adding a view means adding a field, a
   * parameter here, a lookup in bind and an argument in the constructor call at the end of bind,
   * all in matching order.
   */
  private LayoutOrderMaintainBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconJiesuo,
      @NonNull ImageView iconJiesuo1, @NonNull ImageView iconJiesuo2,
      @NonNull ImageView iconMaintainSelect, @NonNull ImageView iconMaintainSelect1,
      @NonNull ImageView iconMaintainSelect2, @NonNull ImageView iconMaintainSelectes,
      @NonNull ImageView iconMaintainSelectes1, @NonNull ImageView iconMaintainSelectes2,
      @NonNull ImageView imgOrderGift, @NonNull RelativeLayout lytDescription,
      @NonNull RelativeLayout lytMaintainGift, @NonNull RelativeLayout lytMaintainGift1,
      @NonNull RelativeLayout lytMaintainGift2, @NonNull LinearLayout lytMaintainGiftView,
      @NonNull LinearLayout lytTurnData, @NonNull TextView txtDescription,
      @NonNull TextView txtMaintainDescription, @NonNull TextView txtMaintainDescription1,
      @NonNull TextView txtMaintainDescription2, @NonNull TextView txtMaintainName,
      @NonNull TextView txtMaintainName1, @NonNull TextView txtMaintainName2,
      @NonNull TextView txtMaintainNameUnselect, @NonNull TextView txtMaintainNameUnselect1,
      @NonNull TextView txtMaintainNameUnselect2, @NonNull TextView txtTime,
      @NonNull TextView txtTitle, @NonNull TextView txtTitle1, @NonNull TextView txtTitle2) {
    this.rootView = rootView;
    this.iconJiesuo = iconJiesuo;
    this.iconJiesuo1 = iconJiesuo1;
    this.iconJiesuo2 = iconJiesuo2;
    this.iconMaintainSelect = iconMaintainSelect;
    this.iconMaintainSelect1 = iconMaintainSelect1;
    this.iconMaintainSelect2 = iconMaintainSelect2;
    this.iconMaintainSelectes = iconMaintainSelectes;
    this.iconMaintainSelectes1 = iconMaintainSelectes1;
    this.iconMaintainSelectes2 = iconMaintainSelectes2;
    this.imgOrderGift = imgOrderGift;
    this.lytDescription = lytDescription;
    this.lytMaintainGift = lytMaintainGift;
    this.lytMaintainGift1 = lytMaintainGift1;
    this.lytMaintainGift2 = lytMaintainGift2;
    this.lytMaintainGiftView = lytMaintainGiftView;
    this.lytTurnData = lytTurnData;
    this.txtDescription = txtDescription;
    this.txtMaintainDescription = txtMaintainDescription;
    this.txtMaintainDescription1 = txtMaintainDescription1;
    this.txtMaintainDescription2 = txtMaintainDescription2;
    this.txtMaintainName = txtMaintainName;
    this.txtMaintainName1 = txtMaintainName1;
    this.txtMaintainName2 = txtMaintainName2;
    this.txtMaintainNameUnselect = txtMaintainNameUnselect;
    this.txtMaintainNameUnselect1 = txtMaintainNameUnselect1;
    this.txtMaintainNameUnselect2 = txtMaintainNameUnselect2;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtTitle1 = txtTitle1;
    this.txtTitle2 = txtTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderMaintainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the layout params of the XML root
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderMaintainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching layout params. attachToRoot
    // stays false so that bind receives the inflated root and not the parent. attachToParent true
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_order_maintain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderMaintainBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Locals declared inside this labeled block go out of scope when it ends. The error path below
    // therefore relies only on id, which each step assigns before calling findViewById.
    missingId: {
      // Lookups run in field declaration order, and only the first missing view is reported. For
      // example, if both icon_jiesuo2 and txt_time are absent, the exception names icon_jiesuo2.
      id = R.id.icon_jiesuo;
      // findViewById searches rootView and its descendants, so these views may sit at any depth
      // under the root. If a view has a matching id but a different class, the assignment throws
      // ClassCastException instead of taking the break.
      ImageView iconJiesuo = rootView.findViewById(id);
      if (iconJiesuo == null) {
        break missingId;
      }

      id = R.id.icon_jiesuo1;
      ImageView iconJiesuo1 = rootView.findViewById(id);
      if (iconJiesuo1 == null) {
        break missingId;
      }

      id = R.id.icon_jiesuo2;
      ImageView iconJiesuo2 = rootView.findViewById(id);
      if (iconJiesuo2 == null) {
        break missingId;
      }

      id = R.id.icon_maintain_select;
      ImageView iconMaintainSelect = rootView.findViewById(id);
      if (iconMaintainSelect == null) {
        break missingId;
      }

      id = R.id.icon_maintain_select1;
      ImageView iconMaintainSelect1 = rootView.findViewById(id);
      if (iconMaintainSelect1 == null) {
        break missingId;
      }

      id = R.id.icon_maintain_select2;
      ImageView iconMaintainSelect2 = rootView.findViewById(id);
      if (iconMaintainSelect2 == null) {
        break missingId;
      }

      id = R.id.icon_maintain_selectes;
      ImageView iconMaintainSelectes = rootView.findViewById(id);
      if (iconMaintainSelectes == null) {
        break missingId;
      }

      id = R.id.icon_maintain_selectes1;
      ImageView iconMaintainSelectes1 = rootView.findViewById(id);
      if (iconMaintainSelectes1 == null) {
        break missingId;
      }

      id = R.id.icon_maintain_selectes2;
      ImageView iconMaintainSelectes2 = rootView.findViewById(id);
      if (iconMaintainSelectes2 == null) {
        break missingId;
      }

      id = R.id.img_order_gift;
      ImageView imgOrderGift = rootView.findViewById(id);
      if (imgOrderGift == null) {
        break missingId;
      }

      id = R.id.lyt_description;
      RelativeLayout lytDescription = rootView.findViewById(id);
      if (lytDescription == null) {
        break missingId;
      }

      id = R.id.lyt_maintain_gift;
      RelativeLayout lytMaintainGift = rootView.findViewById(id);
      if (lytMaintainGift == null) {
        break missingId;
      }

      id = R.id.lyt_maintain_gift1;
      RelativeLayout lytMaintainGift1 = rootView.findViewById(id);
      if (lytMaintainGift1 == null) {
        break missingId;
      }

      id = R.id.lyt_maintain_gift2;
      RelativeLayout lytMaintainGift2 = rootView.findViewById(id);
      if (lytMaintainGift2 == null) {
        break missingId;
      }

      // lytMaintainGiftView is declared a LinearLayout, while the three numbered gift views are
      // RelativeLayouts. Each declared type has to match its XML element for the implicit cast to
      // succeed.
      id = R.id.lyt_maintain_gift_view;
      LinearLayout lytMaintainGiftView = rootView.findViewById(id);
      if (lytMaintainGiftView == null) {
        break missingId;
      }

      id = R.id.lyt_turn_data;
      LinearLayout lytTurnData = rootView.findViewById(id);
      if (lytTurnData == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_maintain_description;
      TextView txtMaintainDescription = rootView.findViewById(id);
      if (txtMaintainDescription == null) {
        break missingId;
      }

      id = R.id.txt_maintain_description1;
      TextView txtMaintainDescription1 = rootView.findViewById(id);
      if (txtMaintainDescription1 == null) {
        break missingId;
      }

      id = R.id.txt_maintain_description2;
      TextView txtMaintainDescription2 = rootView.findViewById(id);
      if (txtMaintainDescription2 == null) {
        break missingId;
      }

      id = R.id.txt_maintain_name;
      TextView txtMaintainName = rootView.findViewById(id);
      if (txtMaintainName == null) {
        break missingId;
      }

      id = R.id.txt_maintain_name1;
      TextView txtMaintainName1 = rootView.findViewById(id);
      if (txtMaintainName1 == null) {
        break missingId;
      }

      id = R.id.txt_maintain_name2;
      TextView txtMaintainName2 = rootView.findViewById(id);
      if (txtMaintainName2 == null) {
        break missingId;
      }

      id = R.id.txt_maintain_name_unselect;
      TextView txtMaintainNameUnselect = rootView.findViewById(id);
      if (txtMaintainNameUnselect == null) {
        break missingId;
      }

      id = R.id.txt_maintain_name_unselect1;
      TextView txtMaintainNameUnselect1 = rootView.findViewById(id);
      if (txtMaintainNameUnselect1 == null) {
        break missingId;
      }

      id = R.id.txt_maintain_name_unselect2;
      TextView txtMaintainNameUnselect2 = rootView.findViewById(id);
      if (txtMaintainNameUnselect2 == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class, unlike the others, so the layout must carry a
      // view with that id for the lookup to succeed.
      id = cn.dortemex.kf.R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // txtTitle1 and txtTitle2 use this module's R again, so only the unsuffixed title depends on
      // the other R class's id appearing in the layout.
      id = R.id.txt_title1;
      TextView txtTitle1 = rootView.findViewById(id);
      if (txtTitle1 == null) {
        break missingId;
      }

      id = R.id.txt_title2;
      TextView txtTitle2 = rootView.findViewById(id);
      if (txtTitle2 == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast to LinearLayout still throws
      // ClassCastException if the root is another type, for example when bind is given a tree
      // whose root is not a LinearLayout.
      return new LayoutOrderMaintainBinding((LinearLayout) rootView, iconJiesuo, iconJiesuo1,
          iconJiesuo2, iconMaintainSelect, iconMaintainSelect1, iconMaintainSelect2,
          iconMaintainSelectes, iconMaintainSelectes1, iconMaintainSelectes2, imgOrderGift,
          lytDescription, lytMaintainGift, lytMaintainGift1, lytMaintainGift2, lytMaintainGiftView,
          lytTurnData, txtDescription, txtMaintainDescription, txtMaintainDescription1,
          txtMaintainDescription2, txtMaintainName, txtMaintainName1, txtMaintainName2,
          txtMaintainNameUnselect, txtMaintainNameUnselect1, txtMaintainNameUnselect2, txtTime,
          txtTitle, txtTitle1, txtTitle2);
    }
    // Only a break reaches this line, so id is the missing view's id. getResourceName turns it
    // into a package:type/entry string; for example, a missing txt_time gives a name ending in
    // id/txt_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
