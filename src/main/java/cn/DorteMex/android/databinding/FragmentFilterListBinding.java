/*
 * Binds the fragment_filter_list layout: a LinearLayout root with an IndexBar, a back ImageView, a
 * ListView and three text views. The inflate overloads produce the root and pass it to bind, which
 * resolves all six children by ID before casting the root and building the holder. Once
 * constructed, every field is non-null and final.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.search.widget.IndexBar;
import cn.DorteMex.android.R;

public final class FragmentFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ListView lv;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final TextView tvOk;

  private FragmentFilterListBinding(@NonNull LinearLayout rootView, @NonNull IndexBar indexBar,
      @NonNull ImageView ivBack, @NonNull ListView lv, @NonNull TextView pageTitle,
      @NonNull TextView tvLetter, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.ivBack = ivBack;
    this.lv = lv;
    this.pageTitle = pageTitle;
    this.tvLetter = tvLetter;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order index_bar, iv_back, lv, page_title, tv_letter, tv_ok. With index_bar
    // and iv_back present but lv absent, the third check breaks out with id still holding R.id.lv.
    missingId: {
      id = R.id.index_bar;
      IndexBar indexBar = rootView.findViewById(id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.tv_letter;
      TextView tvLetter = rootView.findViewById(id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The LinearLayout cast is last, so a wrong root type surfaces only when every child exists.
      return new FragmentFilterListBinding((LinearLayout) rootView, indexBar, ivBack, lv,
          pageTitle, tvLetter, tvOk);
    }
    // Turns the last assigned ID into its resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
