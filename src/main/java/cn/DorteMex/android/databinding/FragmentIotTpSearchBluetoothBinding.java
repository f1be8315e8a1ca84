/*
 * Binds the Bluetooth search layout, whose root LinearLayout is itself exposed as
 * llSearchBluetooth, together with five required children found by ID: a searching panel, a Lottie
 * animation, a result panel and two text views. inflate builds the tree and hands it to bind. bind
 * takes the root as it is, then looks up the children in order and throws naming the first absent
 * one. getRoot and llSearchBluetooth return the same object.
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
import com.airbnb.lottie.LottieAnimationView;

public final class FragmentIotTpSearchBluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. It has no lookup of its own, so it can never be the ID reported as
   * missing.
   */
  @NonNull
  public final LinearLayout llSearchBluetooth;

  @NonNull
  public final LinearLayout llSearching;

  /**
   * A view with this ID that is not a LottieAnimationView fails bind with ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final RelativeLayout rlSearchResult;

  @NonNull
  public final TextView tvBluetoothDevice;

  @NonNull
  public final TextView tvSearchAgain;

  private FragmentIotTpSearchBluetoothBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchBluetooth, @NonNull LinearLayout llSearching,
      @NonNull LottieAnimationView lottieAnimView, @NonNull RelativeLayout rlSearchResult,
      @NonNull TextView tvBluetoothDevice, @NonNull TextView tvSearchAgain) {
    this.rootView = rootView;
    this.llSearchBluetooth = llSearchBluetooth;
    this.llSearching = llSearching;
    this.lottieAnimView = lottieAnimView;
    this.rlSearchResult = rlSearchResult;
    this.tvBluetoothDevice = tvBluetoothDevice;
    this.tvSearchAgain = tvSearchAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIotTpSearchBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIotTpSearchBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_iot_tp_search_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIotTpSearchBluetoothBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById skips the root. A
      // root that is not a LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout llSearchBluetooth = (LinearLayout) rootView;

      id = R.id.ll_searching;
      // From here on, each null result breaks to the error path with id set to the view just
      // sought.
      LinearLayout llSearching = ViewBindings.findChildViewById(rootView, id);
      if (llSearching == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.rl_search_result;
      RelativeLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_device;
      TextView tvBluetoothDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothDevice == null) {
        break missingId;
      }

      id = R.id.tv_search_again;
      TextView tvSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAgain == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llSearchBluetooth. This second cast repeats
      // the earlier one and cannot fail once that one has passed.
      return new FragmentIotTpSearchBluetoothBinding((LinearLayout) rootView, llSearchBluetooth,
          llSearching, lottieAnimView, rlSearchResult, tvBluetoothDevice, tvSearchAgain);
    }
    // For example, with rl_search_result absent, ll_searching and lottie_anim_view are found, id
    // is R.id.rl_search_result, and the two text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
