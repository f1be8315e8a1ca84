/*
 * Binds one weizhang_list_item row, exposing its LinearLayout root and twenty child views. inflate
 * creates the row and passes it to bind, which looks up each child by id under the root in a fixed
 * order. The binding is built only after all twenty are found, and the first absent id ends in a
 * NullPointerException naming it. Each field is final and set once in the private constructor, so
 * an instance stays tied to one inflated row.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class WeizhangListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView act;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView behavior;

  /**
   * Declared as plain View, so any view class placed at bottom_line is accepted without a cast
   * failure; topLine is handled the same way.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView counterPrice;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fen;

  @NonNull
  public final TextView handled;

  @NonNull
  public final LinearLayout itemClickLayout;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final TextView promptInfo;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final View topLine;

  /**
   * Same id name wz_cb as in WeizhangLayoutBinding, but this lookup is confined to this row's view
   * tree.
   */
  @NonNull
  public final CheckBox wzCb;

  /**
   * Called only from bind, with arguments in this exact order. Swapping two parameters of the same
   * type, such as act and address, would still compile but put each view in the wrong field.
   */
  private WeizhangListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView act,
      @NonNull TextView address, @NonNull TextView area, @NonNull TextView behavior,
      @NonNull View bottomLine, @NonNull TextView counterPrice, @NonNull TextView date,
      @NonNull TextView fen, @NonNull TextView handled, @NonNull LinearLayout itemClickLayout,
      @NonNull TextView money, @NonNull TextView paymentStatus, @NonNull TextView promptInfo,
      @NonNull TextView score, @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView time,
      @NonNull ImageView timeIcon, @NonNull View topLine, @NonNull CheckBox wzCb) {
    this.rootView = rootView;
    this.act = act;
    this.address = address;
    this.area = area;
    this.behavior = behavior;
    this.bottomLine = bottomLine;
    this.counterPrice = counterPrice;
    this.date = date;
    this.fen = fen;
    this.handled = handled;
    this.itemClickLayout = itemClickLayout;
    this.money = money;
    this.paymentStatus = paymentStatus;
    this.promptInfo = promptInfo;
    this.score = score;
    this.t1 = t1;
    this.t2 = t2;
    this.time = time;
    this.timeIcon = timeIcon;
    this.topLine = topLine;
    this.wzCb = wzCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeizhangListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeizhangListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the row's layout parameters come from parent while the
    // inflater returns the row itself. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.weizhang_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeizhangListItemBinding bind(@NonNull View rootView) {
    // Written before every lookup, so when control reaches the error path it holds the id of the
    // lookup that just failed.
    int id;
    missingId: {
      id = R.id.act;
      TextView act = rootView.findViewById(R.id.act);
      if (act == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = rootView.findViewById(R.id.address);
      if (address == null) {
        break missingId;
      }

      id = R.id.area;
      TextView area = rootView.findViewById(R.id.area);
      if (area == null) {
        break missingId;
      }

      id = R.id.behavior;
      TextView behavior = rootView.findViewById(R.id.behavior);
      if (behavior == null) {
        break missingId;
      }

      // Looked up with the wider View type, so only a missing id, not a type mismatch, can stop
      // bind here.
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(R.id.bottom_line);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.counterPrice;
      TextView counterPrice = rootView.findViewById(R.id.counterPrice);
      if (counterPrice == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.fen;
      TextView fen = rootView.findViewById(R.id.fen);
      if (fen == null) {
        break missingId;
      }

      id = R.id.handled;
      TextView handled = rootView.findViewById(R.id.handled);
      if (handled == null) {
        break missingId;
      }

      id = R.id.item_click_layout;
      LinearLayout itemClickLayout = rootView.findViewById(R.id.item_click_layout);
      if (itemClickLayout == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(R.id.money);
      if (money == null) {
        break missingId;
      }

      id = R.id.paymentStatus;
      TextView paymentStatus = rootView.findViewById(R.id.paymentStatus);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.prompt_info;
      TextView promptInfo = rootView.findViewById(R.id.prompt_info);
      if (promptInfo == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(R.id.score);
      if (score == null) {
        break missingId;
      }

      // The lookups continue in field order. For example, if all fourteen earlier ids are found
      // and t1 is absent, id equals R.id.t1 when the block is left.
      id = R.id.t1;
      TextView t1 = rootView.findViewById(R.id.t1);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = rootView.findViewById(R.id.t2);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = rootView.findViewById(R.id.time_icon);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(R.id.top_line);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.wz_cb;
      CheckBox wzCb = rootView.findViewById(R.id.wz_cb);
      if (wzCb == null) {
        break missingId;
      }

      // The root cast is reached only after all twenty lookups, so a root that is not a
      // LinearLayout fails here with a ClassCastException.
      return new WeizhangListItemBinding((LinearLayout) rootView, act, address, area, behavior,
          bottomLine, counterPrice, date, fen, handled, itemClickLayout, money, paymentStatus,
          promptInfo, score, t1, t2, time, timeIcon, topLine, wzCb);
    }
    // The integer id is converted back to its resource name, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
