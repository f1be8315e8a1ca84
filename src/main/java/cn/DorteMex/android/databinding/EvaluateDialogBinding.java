/*
 * Binds the evaluate_dialog layout: a LinearLayout root with two buttons and a title text view.
 * bind looks up the three children by id and throws a NullPointerException naming the first one
 * missing. The root is also stored as dialogEvaluateWrap.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class EvaluateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btToContinue;

  @NonNull
  public final Button btWelcome;

  /**
   * Same object as rootView and getRoot, set from the root in bind.
   */
  @NonNull
  public final LinearLayout dialogEvaluateWrap;

  @NonNull
  public final TextView evaluateTetle;

  private EvaluateDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btToContinue,
      @NonNull Button btWelcome, @NonNull LinearLayout dialogEvaluateWrap,
      @NonNull TextView evaluateTetle) {
    this.rootView = rootView;
    this.btToContinue = btToContinue;
    this.btWelcome = btWelcome;
    this.dialogEvaluateWrap = dialogEvaluateWrap;
    this.evaluateTetle = evaluateTetle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. With attachToParent true the next step
    // calls addView on it, so the parent must not be null then.
    View root = inflater.inflate(R.layout.evaluate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_to_continue;
      Button btToContinue = ViewBindings.findChildViewById(rootView, id);
      if (btToContinue == null) {
        break missingId;
      }

      id = R.id.bt_welcome;
      Button btWelcome = ViewBindings.findChildViewById(rootView, id);
      if (btWelcome == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since findChildViewById searches only below the
      // root. The lookup order is bt_to_continue, bt_welcome, evaluate_tetle, so if bt_welcome and
      // evaluate_tetle were both missing, the message would name bt_welcome.
      LinearLayout dialogEvaluateWrap = (LinearLayout) rootView;

      id = R.id.evaluate_tetle;
      TextView evaluateTetle = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTetle == null) {
        break missingId;
      }

      return new EvaluateDialogBinding((LinearLayout) rootView, btToContinue, btWelcome,
          dialogEvaluateWrap, evaluateTetle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
