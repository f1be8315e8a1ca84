/*
 * Binds the answer and question views of the item_vehicle_certification_qa layout, inflating the
 * layout first when called through inflate. bind checks answer before question, so if both are
 * absent the exception names answer.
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
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemVehicleCertificationQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  /**
   * Declared as TuhuBoldTextView, so the view with id question in the layout must be that type or
   * a subclass; the assignment in bind casts it.
   */
  @NonNull
  public final TuhuBoldTextView question;

  private ItemVehicleCertificationQaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answer, @NonNull TuhuBoldTextView question) {
    this.rootView = rootView;
    this.answer = answer;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleCertificationQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleCertificationQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attaching happens below, so the root
    // is added to parent at most once.
    View root = inflater.inflate(R.layout.item_vehicle_certification_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleCertificationQaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.answer;
      TextView answer = rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.question;
      TuhuBoldTextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      return new ItemVehicleCertificationQaBinding((LinearLayout) rootView, answer, question);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
