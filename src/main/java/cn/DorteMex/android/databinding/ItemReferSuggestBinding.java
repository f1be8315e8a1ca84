/*
 * Holds direct references to three parallel slots taken from one inflated layout. Each slot is a
 * RelativeLayout, an ImageView and a TuhuMediumTextView, indexed 0 to 2. The inflate overloads
 * produce the root view and pass it to bind. bind finds all nine views, stops at the first missing
 * one, and builds the instance through the private constructor. So every public field is non-null
 * once an instance exists.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class ItemReferSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSearchRefer0;

  @NonNull
  public final ImageView imgSearchRefer1;

  @NonNull
  public final ImageView imgSearchRefer2;

  @NonNull
  public final RelativeLayout layoutSearchRefer0;

  @NonNull
  public final RelativeLayout layoutSearchRefer1;

  @NonNull
  public final RelativeLayout layoutSearchRefer2;

  @NonNull
  public final TuhuMediumTextView tvSearchRefer0;

  @NonNull
  public final TuhuMediumTextView tvSearchRefer1;

  @NonNull
  public final TuhuMediumTextView tvSearchRefer2;

  /**
   * Private and called only from bind after all nine lookups succeed. Arguments are grouped by
   * view kind rather than by slot, matching the field order.
   */
  private ItemReferSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSearchRefer0, @NonNull ImageView imgSearchRefer1,
      @NonNull ImageView imgSearchRefer2, @NonNull RelativeLayout layoutSearchRefer0,
      @NonNull RelativeLayout layoutSearchRefer1, @NonNull RelativeLayout layoutSearchRefer2,
      @NonNull TuhuMediumTextView tvSearchRefer0, @NonNull TuhuMediumTextView tvSearchRefer1,
      @NonNull TuhuMediumTextView tvSearchRefer2) {
    this.rootView = rootView;
    this.imgSearchRefer0 = imgSearchRefer0;
    this.imgSearchRefer1 = imgSearchRefer1;
    this.imgSearchRefer2 = imgSearchRefer2;
    this.layoutSearchRefer0 = layoutSearchRefer0;
    this.layoutSearchRefer1 = layoutSearchRefer1;
    this.layoutSearchRefer2 = layoutSearchRefer2;
    this.tvSearchRefer0 = tvSearchRefer0;
    this.tvSearchRefer1 = tvSearchRefer1;
    this.tvSearchRefer2 = tvSearchRefer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards still gives the root the parent's layout
    // parameters. It also keeps the returned binding over the inflated root, since inflating with
    // attach true would return the parent instead.
    View root = inflater.inflate(R.layout.item_refer_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferSuggestBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    // Searches go images first, then layouts, then texts, each from 0 to 2. So if both
    // img_search_refer_2 and tv_search_refer_0 are missing, only img_search_refer_2 is reported.
    missingId: {
      id = R.id.img_search_refer_0;
      ImageView imgSearchRefer0 = rootView.findViewById(id);
      if (imgSearchRefer0 == null) {
        break missingId;
      }

      id = R.id.img_search_refer_1;
      ImageView imgSearchRefer1 = rootView.findViewById(id);
      if (imgSearchRefer1 == null) {
        break missingId;
      }

      id = R.id.img_search_refer_2;
      ImageView imgSearchRefer2 = rootView.findViewById(id);
      if (imgSearchRefer2 == null) {
        break missingId;
      }

      id = R.id.layout_search_refer_0;
      RelativeLayout layoutSearchRefer0 = rootView.findViewById(id);
      if (layoutSearchRefer0 == null) {
        break missingId;
      }

      id = R.id.layout_search_refer_1;
      RelativeLayout layoutSearchRefer1 = rootView.findViewById(id);
      if (layoutSearchRefer1 == null) {
        break missingId;
      }

      id = R.id.layout_search_refer_2;
      RelativeLayout layoutSearchRefer2 = rootView.findViewById(id);
      if (layoutSearchRefer2 == null) {
        break missingId;
      }

      id = R.id.tv_search_refer_0;
      TuhuMediumTextView tvSearchRefer0 = rootView.findViewById(id);
      if (tvSearchRefer0 == null) {
        break missingId;
      }

      id = R.id.tv_search_refer_1;
      TuhuMediumTextView tvSearchRefer1 = rootView.findViewById(id);
      if (tvSearchRefer1 == null) {
        break missingId;
      }

      id = R.id.tv_search_refer_2;
      TuhuMediumTextView tvSearchRefer2 = rootView.findViewById(id);
      if (tvSearchRefer2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. A different root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemReferSuggestBinding((LinearLayout) rootView, imgSearchRefer0, imgSearchRefer1,
          imgSearchRefer2, layoutSearchRefer0, layoutSearchRefer1, layoutSearchRefer2,
          tvSearchRefer0, tvSearchRefer1, tvSearchRefer2);
    }
    // getResourceName turns the numeric id into a package:type/entry name, which the message
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
