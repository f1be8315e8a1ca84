/*
 * Binds the item_rn_pack_info_package layout: a LinearLayoutCompat root with six required text
 * views, named delete, packageBiz, packageNewVersion, packageStatus, packageVersion and update.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up the six ids
 * one after another, keeping the current one in id, and on the first miss leaves the labeled block
 * and throws a NullPointerException with that id's resource name. The holder is built only after
 * every lookup has succeeded.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemRnPackInfoPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView packageBiz;

  @NonNull
  public final TextView packageNewVersion;

  @NonNull
  public final TextView packageStatus;

  @NonNull
  public final TextView packageVersion;

  @NonNull
  public final TextView update;

  private ItemRnPackInfoPackageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView delete, @NonNull TextView packageBiz,
      @NonNull TextView packageNewVersion, @NonNull TextView packageStatus,
      @NonNull TextView packageVersion, @NonNull TextView update) {
    this.rootView = rootView;
    this.delete = delete;
    this.packageBiz = packageBiz;
    this.packageNewVersion = packageNewVersion;
    this.packageStatus = packageStatus;
    this.packageVersion = packageVersion;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRnPackInfoPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRnPackInfoPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params matching parent without adding it
    // yet.
    View root = inflater.inflate(R.layout.item_rn_pack_info_package, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRnPackInfoPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in the order delete, package_biz, package_new_version, package_status,
    // package_version, update. For example, if package_status and update are both missing, the
    // fourth check breaks first and the message names package_status.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.package_biz;
      TextView packageBiz = ViewBindings.findChildViewById(rootView, id);
      if (packageBiz == null) {
        break missingId;
      }

      id = R.id.package_new_version;
      TextView packageNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (packageNewVersion == null) {
        break missingId;
      }

      id = R.id.package_status;
      TextView packageStatus = ViewBindings.findChildViewById(rootView, id);
      if (packageStatus == null) {
        break missingId;
      }

      id = R.id.package_version;
      TextView packageVersion = ViewBindings.findChildViewById(rootView, id);
      if (packageVersion == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // All six views are TextView, so swapping two arguments here would still compile but bind
      // the wrong views; keep this order matched to the constructor's parameters. The root must be
      // a LinearLayoutCompat, or the cast throws ClassCastException.
      return new ItemRnPackInfoPackageBinding((LinearLayoutCompat) rootView, delete, packageBiz,
          packageNewVersion, packageStatus, packageVersion, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
