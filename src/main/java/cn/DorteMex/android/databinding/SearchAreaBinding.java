/*
 * Holds typed references to four children of the search_area layout under a LinearLayout root: an
 * IconFontTextView, two plain views and a TextView. Both inflate overloads build the layout and
 * pass it to bind. bind checks every child and either builds the binding or throws, so callers get
 * either all four references or none.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class SearchAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView arrowRight;

  @NonNull
  public final View citySelectLine;

  @NonNull
  public final View provinceSelectLine;

  @NonNull
  public final TextView title;

  private SearchAreaBinding(@NonNull LinearLayout rootView, @NonNull IconFontTextView arrowRight,
      @NonNull View citySelectLine, @NonNull View provinceSelectLine, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.citySelectLine = citySelectLine;
    this.provinceSelectLine = provinceSelectLine;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Four lookups run in order: arrow_right, city_select_line, province_select_line, title. The
   * first one that returns null stops the search, and later ids are never looked up.
   */
  @NonNull
  public static SearchAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow_right;
      IconFontTextView arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.city_select_line;
      // Both select lines are read as plain View, so a view of any type with these ids passes the
      // check.
      View citySelectLine = rootView.findViewById(id);
      if (citySelectLine == null) {
        break missingId;
      }

      id = R.id.province_select_line;
      View provinceSelectLine = rootView.findViewById(id);
      if (provinceSelectLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SearchAreaBinding((LinearLayout) rootView, arrowRight, citySelectLine,
          provinceSelectLine, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters generated from a parent and is never
    // attached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
