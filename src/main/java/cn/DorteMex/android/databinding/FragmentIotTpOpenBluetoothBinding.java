/*
 * Binds the open-Bluetooth step layout: a RelativeLayout root with an icon-font text view, a
 * THDesignView, a tips TextView and a LinearLayout, all required. inflate builds the tree and
 * passes it to bind. bind looks up the four IDs in order and stops at the first missing one with a
 * NullPointerException carrying its resource name. Only a full set of four views reaches the
 * private constructor, so no public field of a returned binding is null.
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
import cn.DorteMex.android.R;
import com.core.android.widget.base.THDesignView;
import com.core.android.widget.iconfont.IconFontTextView;

public final class FragmentIotTpOpenBluetoothBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iftvSetBluetooth;

  /**
   * The variable type decides the cast in bind, so a view with ID thv_next that is not a
   * THDesignView throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final THDesignView thvNext;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final LinearLayout vOpenBluetooth;

  private FragmentIotTpOpenBluetoothBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iftvSetBluetooth, @NonNull THDesignView thvNext,
      @NonNull TextView tvTips, @NonNull LinearLayout vOpenBluetooth) {
    this.rootView = rootView;
    this.iftvSetBluetooth = iftvSetBluetooth;
    this.thvNext = thvNext;
    this.tvTips = tvTips;
    this.vOpenBluetooth = vOpenBluetooth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIotTpOpenBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIotTpOpenBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the layout params taken
    // from parent, and lets bind run on the same tree in both cases.
    View root = inflater.inflate(R.layout.fragment_iot_tp_open_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIotTpOpenBluetoothBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Lookups run in the order iftv_set_bluetooth, thv_next, tv_tips, v_open_bluetooth, and this
    // order decides which ID is reported when more than one is missing. For example, with tv_tips
    // and v_open_bluetooth both absent, the message names tv_tips.
    missingId: {
      id = R.id.iftv_set_bluetooth;
      IconFontTextView iftvSetBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (iftvSetBluetooth == null) {
        break missingId;
      }

      id = R.id.thv_next;
      THDesignView thvNext = ViewBindings.findChildViewById(rootView, id);
      if (thvNext == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_open_bluetooth;
      LinearLayout vOpenBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (vOpenBluetooth == null) {
        break missingId;
      }

      return new FragmentIotTpOpenBluetoothBinding((RelativeLayout) rootView, iftvSetBluetooth,
          thvNext, tvTips, vOpenBluetooth);
    }
    // getResourceName returns the package-qualified name, so the message shows a readable name
    // rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
