/*
 * Keeps typed references to the views of the fragment_buffet_choose_car layout, whose root is a
 * DrawerLayout. Both inflate overloads end in bind, which checks twelve child ids one after
 * another and casts each found view to its field type. If an id cannot be found, bind throws
 * NullPointerException naming the first one; only when all twelve are present does it call the
 * private constructor. The root is stored twice: as rootView for getRoot and as the public
 * drawerLayout field.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.SideBar;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBuffetChooseCarBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView brandType;

  @NonNull
  public final TextView dialog;

  /**
   * Same object as rootView, because bind assigns the cast root to both; no separate drawer view
   * is looked up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView hotBrand;

  @NonNull
  public final ImageView image;

  @NonNull
  public final IconFontTextView itScan;

  @NonNull
  public final LinearLayout llAddCarTips;

  @NonNull
  public final LinearLayout llVehicle;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final RecyclerView vehicleRecyclerView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fourteen
   * references stored here is null.
   */
  private FragmentBuffetChooseCarBinding(@NonNull DrawerLayout rootView, @NonNull TextView brandType,
      @NonNull TextView dialog, @NonNull DrawerLayout drawerLayout, @NonNull TextView hotBrand,
      @NonNull ImageView image, @NonNull IconFontTextView itScan,
      @NonNull LinearLayout llAddCarTips, @NonNull LinearLayout llVehicle, @NonNull TextView name,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout search, @NonNull SideBar sidebar,
      @NonNull RecyclerView vehicleRecyclerView) {
    this.rootView = rootView;
    this.brandType = brandType;
    this.dialog = dialog;
    this.drawerLayout = drawerLayout;
    this.hotBrand = hotBrand;
    this.image = image;
    this.itScan = itScan;
    this.llAddCarTips = llAddCarTips;
    this.llVehicle = llVehicle;
    this.name = name;
    this.recyclerView = recyclerView;
    this.search = search;
    this.sidebar = sidebar;
    this.vehicleRecyclerView = vehicleRecyclerView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuffetChooseCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuffetChooseCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only supplies layout params, and attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.fragment_buffet_choose_car, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuffetChooseCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before it runs, so at a break id holds exactly the id that
      // failed. Because the order is fixed, if both hotBrand and sidebar are absent, only hotBrand
      // is reported.
      id = R.id.brandType;
      // A view found under an id but of another type fails the cast with ClassCastException rather
      // than producing the missing-view message.
      TextView brandType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandType == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // The root is cast here, before hotBrand is searched for, so a root that is not a
      // DrawerLayout fails with ClassCastException even when every later child is present.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.hotBrand;
      TextView hotBrand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotBrand == null) {
        break missingId;
      }

      // This id comes from xcrash.lib.R.id rather than R.id. The lookup matches only a child whose
      // id equals that constant.
      id = xcrash.lib.R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.it_scan;
      IconFontTextView itScan = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (itScan == null) {
        break missingId;
      }

      id = R.id.ll_add_car_tips;
      LinearLayout llAddCarTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddCarTips == null) {
        break missingId;
      }

      id = R.id.llVehicle;
      LinearLayout llVehicle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVehicle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBar sidebar = (SideBar) ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.vehicleRecyclerView;
      RecyclerView vehicleRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleRecyclerView == null) {
        break missingId;
      }

      return new FragmentBuffetChooseCarBinding((DrawerLayout) rootView, brandType, dialog,
          drawerLayout, hotBrand, image, itScan, llAddCarTips, llVehicle, name, recyclerView,
          search, sidebar, vehicleRecyclerView);
    }
    // getResourceName turns the failing int id back into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
