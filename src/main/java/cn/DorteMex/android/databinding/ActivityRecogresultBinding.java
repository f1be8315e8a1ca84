/*
 * Binds the activity_recogresult layout to typed references for three EditText fields, two
 * TextViews, an IconFontTextView, a TuhuBoldTextView and the LinearLayout root. The inflate
 * overloads inflate the layout and hand it to bind. bind looks up the child views one by one and
 * builds the binding only when all of them exist; otherwise it throws, naming the first absent id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityRecogresultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText engineNo;

  @NonNull
  public final TextView issueDate;

  @NonNull
  public final IconFontTextView ivBack;

  /**
   * Not looked up by id: bind fills it with the root view itself, so linearLayout and getRoot
   * return the same object.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView plateArea;

  @NonNull
  public final EditText plateNo;

  @NonNull
  public final TuhuBoldTextView recgBtn;

  @NonNull
  public final EditText vinPos;

  private ActivityRecogresultBinding(@NonNull LinearLayout rootView, @NonNull EditText engineNo,
      @NonNull TextView issueDate, @NonNull IconFontTextView ivBack,
      @NonNull LinearLayout linearLayout, @NonNull TextView plateArea,
      @NonNull EditText plateNo, @NonNull TuhuBoldTextView recgBtn, @NonNull EditText vinPos) {
    this.rootView = rootView;
    this.engineNo = engineNo;
    this.issueDate = issueDate;
    this.ivBack = ivBack;
    this.linearLayout = linearLayout;
    this.plateArea = plateArea;
    this.plateNo = plateNo;
    this.recgBtn = recgBtn;
    this.vinPos = vinPos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecogresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecogresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by hand, which
    // needs parent to be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_recogresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecogresultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups follow field order, so when two views are missing only the earlier one is reported.
    // For example, if both iv_back and vinPos are absent, the message names iv_back.
    missingId: {
      id = R.id.engineNo;
      EditText engineNo = ViewBindings.findChildViewById(rootView, id);
      if (engineNo == null) {
        break missingId;
      }

      id = R.id.issueDate;
      TextView issueDate = ViewBindings.findChildViewById(rootView, id);
      if (issueDate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      IconFontTextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and the cast runs only after the first three
      // lookups pass. A non-LinearLayout root therefore throws ClassCastException here, while a
      // missing engineNo, issueDate or iv_back still yields the missing-view message first.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.plateArea;
      TextView plateArea = ViewBindings.findChildViewById(rootView, id);
      if (plateArea == null) {
        break missingId;
      }

      id = R.id.plateNo;
      EditText plateNo = ViewBindings.findChildViewById(rootView, id);
      if (plateNo == null) {
        break missingId;
      }

      id = R.id.recg_btn;
      TuhuBoldTextView recgBtn = ViewBindings.findChildViewById(rootView, id);
      if (recgBtn == null) {
        break missingId;
      }

      id = R.id.vinPos;
      EditText vinPos = ViewBindings.findChildViewById(rootView, id);
      if (vinPos == null) {
        break missingId;
      }

      return new ActivityRecogresultBinding((LinearLayout) rootView, engineNo, issueDate, ivBack,
          linearLayout, plateArea, plateNo, recgBtn, vinPos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
