/*
 * Binds view_choicecity_serach, a RelativeLayout holding a TextView, an ImageView and an EditText.
 * inflate builds the tree and passes it to bind, which exposes the root itself as choicecitySearch
 * and then looks up the three children in order. The first child not found aborts binding with a
 * NullPointerException naming its ID; otherwise the private constructor stores all references for
 * the life of the binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ViewChoicecitySerachBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout choicecitySearch;

  @NonNull
  public final TextView choicecitySearchCancel;

  @NonNull
  public final ImageView choicecitySearchDel;

  @NonNull
  public final EditText choicecitySearchEd;

  private ViewChoicecitySerachBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout choicecitySearch, @NonNull TextView choicecitySearchCancel,
      @NonNull ImageView choicecitySearchDel, @NonNull EditText choicecitySearchEd) {
    this.rootView = rootView;
    this.choicecitySearch = choicecitySearch;
    this.choicecitySearchCancel = choicecitySearchCancel;
    this.choicecitySearchDel = choicecitySearchDel;
    this.choicecitySearchEd = choicecitySearchEd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoicecitySerachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoicecitySerachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call below, since the
    // inflater is told not to attach.
    View root = inflater.inflate(R.layout.view_choicecity_serach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoicecitySerachBinding bind(@NonNull View rootView) {
    int id;
    // id starts unassigned, but every break comes after an assignment to it, so the message always
    // names a real ID; a missing choicecity_search_ed, for example, reports
    // id/choicecity_search_ed.
    missingId: {
      // This is taken first and without a lookup because it is the root itself. A root that is not
      // a RelativeLayout fails here with ClassCastException before any child is searched.
      RelativeLayout choicecitySearch = (RelativeLayout) rootView;

      id = R.id.choicecity_search_cancel;
      TextView choicecitySearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (choicecitySearchCancel == null) {
        break missingId;
      }

      id = R.id.choicecity_search_del;
      ImageView choicecitySearchDel = ViewBindings.findChildViewById(rootView, id);
      if (choicecitySearchDel == null) {
        break missingId;
      }

      id = R.id.choicecity_search_ed;
      EditText choicecitySearchEd = ViewBindings.findChildViewById(rootView, id);
      if (choicecitySearchEd == null) {
        break missingId;
      }

      return new ViewChoicecitySerachBinding((RelativeLayout) rootView, choicecitySearch,
          choicecitySearchCancel, choicecitySearchDel, choicecitySearchEd);
    }
    // This is reached only by a break; getResourceName turns the failing int ID into its
    // package:id/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
