/*
 * Binds the action_input_layout tree, under a LinearLayout root, to typed fields: three EditText
 * inputs, two ImageViews, one TextView and three inner LinearLayouts. The inflate overloads
 * produce the tree and feed it to bind, which also accepts a tree that was inflated some other
 * way. bind looks up nine ids in a fixed order and constructs the binding only when all of them
 * are present. Otherwise it throws an error carrying the name of the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ActionInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText carHaomaEdit;

  @NonNull
  public final EditText chejiahaoEdt;

  @NonNull
  public final LinearLayout chejiahaoLayout;

  @NonNull
  public final ImageView chejiahaoQuestion;

  @NonNull
  public final EditText fadongjiEdt;

  @NonNull
  public final LinearLayout fadongjiLayout;

  @NonNull
  public final ImageView fadongjiQuestion;

  @NonNull
  public final TextView haomaDq;

  @NonNull
  public final LinearLayout haomaLayou;

  /**
   * Stores the nine looked-up views and the root. The constructor is private, so every instance
   * comes from bind and none of its fields is null.
   */
  private ActionInputLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText carHaomaEdit,
      @NonNull EditText chejiahaoEdt, @NonNull LinearLayout chejiahaoLayout,
      @NonNull ImageView chejiahaoQuestion, @NonNull EditText fadongjiEdt,
      @NonNull LinearLayout fadongjiLayout, @NonNull ImageView fadongjiQuestion,
      @NonNull TextView haomaDq, @NonNull LinearLayout haomaLayou) {
    this.rootView = rootView;
    this.carHaomaEdit = carHaomaEdit;
    this.chejiahaoEdt = chejiahaoEdt;
    this.chejiahaoLayout = chejiahaoLayout;
    this.chejiahaoQuestion = chejiahaoQuestion;
    this.fadongjiEdt = fadongjiEdt;
    this.fadongjiLayout = fadongjiLayout;
    this.fadongjiQuestion = fadongjiQuestion;
    this.haomaDq = haomaDq;
    this.haomaLayou = haomaLayou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root keeps no container layout params and stays detached.
   */
  @NonNull
  public static ActionInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. Attaching happens afterwards through
   * addView and needs a non-null parent, and the binding returned is always the one for the new
   * root.
   */
  @NonNull
  public static ActionInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionInputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if chejiahao_question is absent, the search stops at that fourth id, the five
    // ids after it are never looked up, and the error names R.id.chejiahao_question.
    missingId: {
      id = R.id.car_haoma_edit;
      EditText carHaomaEdit = rootView.findViewById(id);
      if (carHaomaEdit == null) {
        break missingId;
      }

      id = R.id.chejiahao_edt;
      EditText chejiahaoEdt = rootView.findViewById(id);
      if (chejiahaoEdt == null) {
        break missingId;
      }

      id = R.id.chejiahao_layout;
      LinearLayout chejiahaoLayout = rootView.findViewById(id);
      if (chejiahaoLayout == null) {
        break missingId;
      }

      id = R.id.chejiahao_question;
      ImageView chejiahaoQuestion = rootView.findViewById(id);
      if (chejiahaoQuestion == null) {
        break missingId;
      }

      id = R.id.fadongji_edt;
      EditText fadongjiEdt = rootView.findViewById(id);
      if (fadongjiEdt == null) {
        break missingId;
      }

      id = R.id.fadongji_layout;
      LinearLayout fadongjiLayout = rootView.findViewById(id);
      if (fadongjiLayout == null) {
        break missingId;
      }

      id = R.id.fadongji_question;
      ImageView fadongjiQuestion = rootView.findViewById(id);
      if (fadongjiQuestion == null) {
        break missingId;
      }

      id = R.id.haoma_dq;
      TextView haomaDq = rootView.findViewById(id);
      if (haomaDq == null) {
        break missingId;
      }

      id = R.id.haoma_layou;
      LinearLayout haomaLayou = rootView.findViewById(id);
      if (haomaLayou == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and it runs only after all nine children
      // were found.
      return new ActionInputLayoutBinding((LinearLayout) rootView, carHaomaEdit, chejiahaoEdt,
          chejiahaoLayout, chejiahaoQuestion, fadongjiEdt, fadongjiLayout, fadongjiQuestion,
          haomaDq, haomaLayou);
    }
    // The message joins a fixed prefix with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
