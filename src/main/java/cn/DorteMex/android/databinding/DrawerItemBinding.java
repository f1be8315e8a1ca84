/*
 * Binds the drawer_item layout, a RelativeLayout root with an icon, a ScrollGridView, a
 * LinearLayout and three text views. bind searches for six children by ID in declaration order and
 * fails on the first absent one with its resource name. The root itself doubles as rlFilterItem.
 * The inflate overloads create the view and route it through bind.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class DrawerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView arrowIcon;

  @NonNull
  public final ScrollGridView drawerGrid;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final RelativeLayout rlFilterItem;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvIndexIntros;

  @NonNull
  public final TuhuBoldTextView tvIndexName;

  private DrawerItemBinding(@NonNull RelativeLayout rootView, @NonNull IconFontTextView arrowIcon,
      @NonNull ScrollGridView drawerGrid, @NonNull LinearLayout llCategory,
      @NonNull RelativeLayout rlFilterItem, @NonNull TextView tvArrow,
      @NonNull TextView tvIndexIntros, @NonNull TuhuBoldTextView tvIndexName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.drawerGrid = drawerGrid;
    this.llCategory = llCategory;
    this.rlFilterItem = rlFilterItem;
    this.tvArrow = tvArrow;
    this.tvIndexIntros = tvIndexIntros;
    this.tvIndexName = tvIndexName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own view; attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still holds the failing ID for the
    // exception message below.
    missingId: {
      id = R.id.arrow_icon;
      // findViewById checks rootView and its descendants; a null rootView throws
      // NullPointerException here on the first call.
      IconFontTextView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.drawer_grid;
      ScrollGridView drawerGrid = rootView.findViewById(id);
      if (drawerGrid == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = rootView.findViewById(id);
      if (llCategory == null) {
        break missingId;
      }

      // rlFilterItem is the root, not a child, so no lookup or null check is needed. A root that
      // is not a RelativeLayout throws ClassCastException here, before the remaining text views
      // are checked.
      RelativeLayout rlFilterItem = (RelativeLayout) rootView;

      id = R.id.tv_arrow;
      TextView tvArrow = rootView.findViewById(id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_index_intros;
      TextView tvIndexIntros = rootView.findViewById(id);
      if (tvIndexIntros == null) {
        break missingId;
      }

      id = R.id.tv_index_name;
      TuhuBoldTextView tvIndexName = rootView.findViewById(id);
      if (tvIndexName == null) {
        break missingId;
      }

      return new DrawerItemBinding((RelativeLayout) rootView, arrowIcon, drawerGrid, llCategory,
          rlFilterItem, tvArrow, tvIndexIntros, tvIndexName);
    }
    // Reached only through a break; getResourceName turns the stored ID into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
