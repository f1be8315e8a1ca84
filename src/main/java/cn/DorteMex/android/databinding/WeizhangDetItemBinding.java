/*
 * Binds the inflated weizhang_det_item layout and keeps direct references to its LinearLayout root
 * and eight TextViews, so callers can reach these views without looking them up again. Both
 * inflate overloads inflate the layout and pass its root to bind. bind is the only way an instance
 * is created. It finds each child by id in a fixed order and throws on the first one that is
 * absent. The fields are final and set once, so a binding always refers to the view tree it was
 * built from.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class WeizhangDetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTxt;

  @NonNull
  public final TextView causeTxt;

  @NonNull
  public final TextView daijiaofeiTxt;

  @NonNull
  public final TextView errormsg;

  @NonNull
  public final TextView koufenTxt;

  @NonNull
  public final TextView moneyTxt;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView times;

  /**
   * Private, so only bind calls it, and only after every lookup has succeeded; that is why every
   * parameter can be non-null.
   */
  private WeizhangDetItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTxt,
      @NonNull TextView causeTxt, @NonNull TextView daijiaofeiTxt, @NonNull TextView errormsg,
      @NonNull TextView koufenTxt, @NonNull TextView moneyTxt, @NonNull TextView status,
      @NonNull TextView times) {
    this.rootView = rootView;
    this.addressTxt = addressTxt;
    this.causeTxt = causeTxt;
    this.daijiaofeiTxt = daijiaofeiTxt;
    this.errormsg = errormsg;
    this.koufenTxt = koufenTxt;
    this.moneyTxt = moneyTxt;
    this.status = status;
    this.times = times;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeizhangDetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeizhangDetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than parent, and
    // parent only supplies layout parameters. When attachToParent is true the root is added
    // afterwards, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.weizhang_det_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeizhangDetItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor call and go straight to the error
    // path. id is updated before each lookup, so on a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.address_txt;
      TextView addressTxt = rootView.findViewById(R.id.address_txt);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.cause_txt;
      TextView causeTxt = rootView.findViewById(R.id.cause_txt);
      if (causeTxt == null) {
        break missingId;
      }

      id = R.id.daijiaofei_txt;
      TextView daijiaofeiTxt = rootView.findViewById(R.id.daijiaofei_txt);
      if (daijiaofeiTxt == null) {
        break missingId;
      }

      id = R.id.errormsg;
      TextView errormsg = rootView.findViewById(R.id.errormsg);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.koufen_txt;
      TextView koufenTxt = rootView.findViewById(R.id.koufen_txt);
      if (koufenTxt == null) {
        break missingId;
      }

      id = R.id.money_txt;
      TextView moneyTxt = rootView.findViewById(R.id.money_txt);
      if (moneyTxt == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(R.id.status);
      if (status == null) {
        break missingId;
      }

      id = R.id.times;
      TextView times = rootView.findViewById(R.id.times);
      if (times == null) {
        break missingId;
      }

      return new WeizhangDetItemBinding((LinearLayout) rootView, addressTxt, causeTxt,
          daijiaofeiTxt, errormsg, koufenTxt, moneyTxt, status, times);
    }
    // For example, if address_txt, cause_txt and daijiaofei_txt are found but errormsg is not, id
    // still holds R.id.errormsg, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
