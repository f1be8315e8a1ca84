/*
 * Wraps the item_bbs_search_subject layout so callers reach its four named child views through
 * typed fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind, which looks up each child by id in a fixed order and then calls the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. getRoot returns the
 * outer LinearLayout, ready to add to a list row or parent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemBbsSearchSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attention;

  @NonNull
  public final IconFontTextView iftvFollowCar;

  @NonNull
  public final TextView textAttention;

  @NonNull
  public final TextView tvTagTitle;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned a non-null view.
   */
  private ItemBbsSearchSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attention, @NonNull IconFontTextView iftvFollowCar,
      @NonNull TextView textAttention, @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    this.attention = attention;
    this.iftvFollowCar = iftvFollowCar;
    this.textAttention = textAttention;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsSearchSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsSearchSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so parent only
    // supplies layout params here. The addView below does the attaching, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_bbs_search_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsSearchSubjectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. With attention present but iftv_follow_car absent, the block exits at the second check
    // and the message names iftv_follow_car; the later ids are never looked up.
    missingId: {
      id = R.id.attention;
      LinearLayout attention = rootView.findViewById(R.id.attention);
      if (attention == null) {
        break missingId;
      }

      id = R.id.iftv_follow_car;
      IconFontTextView iftvFollowCar = rootView.findViewById(R.id.iftv_follow_car);
      if (iftvFollowCar == null) {
        break missingId;
      }

      id = R.id.text_attention;
      TextView textAttention = rootView.findViewById(R.id.text_attention);
      if (textAttention == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      TextView tvTagTitle = rootView.findViewById(R.id.tv_tag_title);
      if (tvTagTitle == null) {
        break missingId;
      }

      return new ItemBbsSearchSubjectBinding((LinearLayout) rootView, attention, iftvFollowCar,
          textAttention, tvTagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
