/*
 * Binds the activity_love_car_info layout to final public fields: a LinearLayout root holding a
 * RecyclerView, an action text view, a back icon view and a bold title view. The inflate overloads
 * call bind. bind resolves the four children by id in order and constructs the binding, or throws
 * an exception naming the first id that found no view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_love_car_info; its back button is the IconFontTextView from
 * com.core.android.widget.iconfont, not the cn.DorteMex one used elsewhere.
 */
public final class ActivityJaldaTiaInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with R.id.ry_love_car_info, so the field name and the id differ, as they do for the
   * other two fields with love_car ids.
   */
  @NonNull
  public final RecyclerView ryJaldaTiaInfo;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final IconFontTextView tvJaldaTiaInfoBack;

  @NonNull
  public final TuhuBoldTextView tvJaldaTiaInfoTitle;

  private ActivityJaldaTiaInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ryJaldaTiaInfo, @NonNull TextView tvAction,
      @NonNull IconFontTextView tvJaldaTiaInfoBack, @NonNull TuhuBoldTextView tvJaldaTiaInfoTitle) {
    this.rootView = rootView;
    this.ryJaldaTiaInfo = ryJaldaTiaInfo;
    this.tvAction = tvAction;
    this.tvJaldaTiaInfoBack = tvJaldaTiaInfoBack;
    this.tvJaldaTiaInfoTitle = tvJaldaTiaInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJaldaTiaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJaldaTiaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so parent only lends layout params. The addView
    // below runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_love_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJaldaTiaInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id still set to the id just searched. If both tv_action and
    // tv_love_car_info_title are missing, the message names tv_action.
    missingId: {
      id = R.id.ry_love_car_info;
      RecyclerView ryJaldaTiaInfo = ViewBindings.findChildViewById(rootView, id);
      if (ryJaldaTiaInfo == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_love_car_info_back;
      IconFontTextView tvJaldaTiaInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaInfoBack == null) {
        break missingId;
      }

      id = R.id.tv_love_car_info_title;
      TuhuBoldTextView tvJaldaTiaInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaInfoTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws a
      // ClassCastException even after all four children were found.
      return new ActivityJaldaTiaInfoBinding((LinearLayout) rootView, ryJaldaTiaInfo, tvAction,
          tvJaldaTiaInfoBack, tvJaldaTiaInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
