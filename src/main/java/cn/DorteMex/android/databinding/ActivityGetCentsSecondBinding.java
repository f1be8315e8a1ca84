/*
 * Binds the views of the activity_get_cents_second layout to 28 typed final fields plus the
 * LinearLayout root. Callers use one of the two inflate overloads, which inflate the layout and
 * delegate to bind, or call bind on a view tree they already hold. bind resolves every field by id
 * in a fixed order and throws on the first id it cannot find. Only when all lookups succeed does
 * it call the private constructor, so a built instance never holds a null field. getRoot hands
 * back the same root under which the fields were found.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.JaldaTia.widget.AnimEditText;
import cn.DorteMex.android.R;

/**
 * As a ViewBinding, getRoot returns the LinearLayout root; the class has no mutable state, so an
 * instance stays valid for as long as its view tree does.
 */
public final class ActivityGetCentsSecondBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; it is the view passed to bind after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimEditText animEditCity;

  @NonNull
  public final AnimEditText animEditEngine;

  @NonNull
  public final AnimEditText animEditIdentify;

  @NonNull
  public final AnimEditText animEditTime;

  @NonNull
  public final Button btnNextSecond;

  @NonNull
  public final ImageView imgDeleteEngine;

  @NonNull
  public final ImageView imgDeleteIdentify;

  @NonNull
  public final ImageView imgEngineQ;

  @NonNull
  public final ImageView imgGetCentsSecond;

  @NonNull
  public final ImageView imgIdentifyQ;

  /**
   * Unlike the layoutCity, layoutEngine, layoutIdentify and layoutTime fields, which are
   * RelativeLayout, this one is typed LinearLayout; the XML element with this id must be a
   * LinearLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutCarNumber;

  @NonNull
  public final RelativeLayout layoutCity;

  @NonNull
  public final RelativeLayout layoutEngine;

  @NonNull
  public final RelativeLayout layoutIdentify;

  @NonNull
  public final RelativeLayout layoutTime;

  /**
   * The field name is camel case, but bind looks it up with R.id.left_title, so renaming the field
   * does not change the id the layout must define.
   */
  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final EditText textCarNumber;

  @NonNull
  public final TextView textCarNumberCity;

  @NonNull
  public final EditText textContentCity;

  @NonNull
  public final EditText textContentEngine;

  @NonNull
  public final EditText textContentIdentify;

  @NonNull
  public final EditText textContentTime;

  @NonNull
  public final TextView textScan;

  @NonNull
  public final TextView textTitleCity;

  @NonNull
  public final TextView textTitleEngine;

  @NonNull
  public final TextView textTitleIdentify;

  @NonNull
  public final TextView textTitleTime;

  /**
   * Private, so instances come only from bind; parameters follow the same order as the fields and
   * the final constructor call in bind, and a reordering of same-typed arguments would compile but
   * wire the wrong views.
   */
  private ActivityGetCentsSecondBinding(@NonNull LinearLayout rootView,
      @NonNull AnimEditText animEditCity, @NonNull AnimEditText animEditEngine,
      @NonNull AnimEditText animEditIdentify, @NonNull AnimEditText animEditTime,
      @NonNull Button btnNextSecond, @NonNull ImageView imgDeleteEngine,
      @NonNull ImageView imgDeleteIdentify, @NonNull ImageView imgEngineQ,
      @NonNull ImageView imgGetCentsSecond, @NonNull ImageView imgIdentifyQ,
      @NonNull LinearLayout layoutCarNumber, @NonNull RelativeLayout layoutCity,
      @NonNull RelativeLayout layoutEngine, @NonNull RelativeLayout layoutIdentify,
      @NonNull RelativeLayout layoutTime, @NonNull TextView leftTitle,
      @NonNull EditText textCarNumber, @NonNull TextView textCarNumberCity,
      @NonNull EditText textContentCity, @NonNull EditText textContentEngine,
      @NonNull EditText textContentIdentify, @NonNull EditText textContentTime,
      @NonNull TextView textScan, @NonNull TextView textTitleCity,
      @NonNull TextView textTitleEngine, @NonNull TextView textTitleIdentify,
      @NonNull TextView textTitleTime) {
    this.rootView = rootView;
    this.animEditCity = animEditCity;
    this.animEditEngine = animEditEngine;
    this.animEditIdentify = animEditIdentify;
    this.animEditTime = animEditTime;
    this.btnNextSecond = btnNextSecond;
    this.imgDeleteEngine = imgDeleteEngine;
    this.imgDeleteIdentify = imgDeleteIdentify;
    this.imgEngineQ = imgEngineQ;
    this.imgGetCentsSecond = imgGetCentsSecond;
    this.imgIdentifyQ = imgIdentifyQ;
    this.layoutCarNumber = layoutCarNumber;
    this.layoutCity = layoutCity;
    this.layoutEngine = layoutEngine;
    this.layoutIdentify = layoutIdentify;
    this.layoutTime = layoutTime;
    this.leftTitle = leftTitle;
    this.textCarNumber = textCarNumber;
    this.textCarNumberCity = textCarNumberCity;
    this.textContentCity = textContentCity;
    this.textContentEngine = textContentEngine;
    this.textContentIdentify = textContentIdentify;
    this.textContentTime = textContentTime;
    this.textScan = textScan;
    this.textTitleCity = textTitleCity;
    this.textTitleEngine = textTitleEngine;
    this.textTitleIdentify = textTitleIdentify;
    this.textTitleTime = textTitleTime;
  }

  /**
   * Returns the root passed to bind as-is, so it is the view to add to a container or set as
   * content after inflate with attachToParent false.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root's layout params from the
   * XML are then not resolved against a container.
   */
  @NonNull
  public static ActivityGetCentsSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null; otherwise parent.addView throws a
   * NullPointerException after the layout has been inflated.
   */
  @NonNull
  public static ActivityGetCentsSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root instead of parent,
    // which is what bind needs; attachment is done separately on the next lines.
    View root = inflater.inflate(R.layout.activity_get_cents_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so the result refers to the same tree now held by parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGetCentsSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Every lookup either assigns a non-null view or breaks out of this block with id set to the
    // id that failed; falling off the end of the block is impossible, so code after it only runs
    // on a failure.
    missingId: {
      id = R.id.animEditCity;
      AnimEditText animEditCity = rootView.findViewById(id);
      if (animEditCity == null) {
        break missingId;
      }

      id = R.id.animEditEngine;
      AnimEditText animEditEngine = rootView.findViewById(id);
      if (animEditEngine == null) {
        break missingId;
      }

      id = R.id.animEditIdentify;
      AnimEditText animEditIdentify = rootView.findViewById(id);
      if (animEditIdentify == null) {
        break missingId;
      }

      id = R.id.animEditTime;
      AnimEditText animEditTime = rootView.findViewById(id);
      if (animEditTime == null) {
        break missingId;
      }

      id = R.id.btnNextSecond;
      Button btnNextSecond = rootView.findViewById(id);
      if (btnNextSecond == null) {
        break missingId;
      }

      id = R.id.imgDeleteEngine;
      ImageView imgDeleteEngine = rootView.findViewById(id);
      if (imgDeleteEngine == null) {
        break missingId;
      }

      id = R.id.imgDeleteIdentify;
      ImageView imgDeleteIdentify = rootView.findViewById(id);
      if (imgDeleteIdentify == null) {
        break missingId;
      }

      id = R.id.imgEngineQ;
      ImageView imgEngineQ = rootView.findViewById(id);
      if (imgEngineQ == null) {
        break missingId;
      }

      id = R.id.imgGetCentsSecond;
      ImageView imgGetCentsSecond = rootView.findViewById(id);
      if (imgGetCentsSecond == null) {
        break missingId;
      }

      id = R.id.imgIdentifyQ;
      ImageView imgIdentifyQ = rootView.findViewById(id);
      if (imgIdentifyQ == null) {
        break missingId;
      }

      id = R.id.layoutCarNumber;
      LinearLayout layoutCarNumber = rootView.findViewById(id);
      if (layoutCarNumber == null) {
        break missingId;
      }

      id = R.id.layoutCity;
      RelativeLayout layoutCity = rootView.findViewById(id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layoutEngine;
      RelativeLayout layoutEngine = rootView.findViewById(id);
      if (layoutEngine == null) {
        break missingId;
      }

      id = R.id.layoutIdentify;
      RelativeLayout layoutIdentify = rootView.findViewById(id);
      if (layoutIdentify == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      RelativeLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      // The only lookup whose resource id is snake case; the layout must define left_title, not
      // leftTitle, for bind to succeed.
      id = R.id.left_title;
      TextView leftTitle = rootView.findViewById(id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.textCarNumber;
      EditText textCarNumber = rootView.findViewById(id);
      if (textCarNumber == null) {
        break missingId;
      }

      id = R.id.textCarNumberCity;
      TextView textCarNumberCity = rootView.findViewById(id);
      if (textCarNumberCity == null) {
        break missingId;
      }

      id = R.id.textContentCity;
      EditText textContentCity = rootView.findViewById(id);
      if (textContentCity == null) {
        break missingId;
      }

      id = R.id.textContentEngine;
      EditText textContentEngine = rootView.findViewById(id);
      if (textContentEngine == null) {
        break missingId;
      }

      id = R.id.textContentIdentify;
      EditText textContentIdentify = rootView.findViewById(id);
      if (textContentIdentify == null) {
        break missingId;
      }

      id = R.id.textContentTime;
      EditText textContentTime = rootView.findViewById(id);
      if (textContentTime == null) {
        break missingId;
      }

      id = R.id.textScan;
      TextView textScan = rootView.findViewById(id);
      if (textScan == null) {
        break missingId;
      }

      id = R.id.textTitleCity;
      TextView textTitleCity = rootView.findViewById(id);
      if (textTitleCity == null) {
        break missingId;
      }

      id = R.id.textTitleEngine;
      TextView textTitleEngine = rootView.findViewById(id);
      if (textTitleEngine == null) {
        break missingId;
      }

      id = R.id.textTitleIdentify;
      TextView textTitleIdentify = rootView.findViewById(id);
      if (textTitleIdentify == null) {
        break missingId;
      }

      id = R.id.textTitleTime;
      TextView textTitleTime = rootView.findViewById(id);
      if (textTitleTime == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; a root of another type that still
      // contains all 28 ids throws ClassCastException here rather than the NullPointerException
      // below.
      return new ActivityGetCentsSecondBinding((LinearLayout) rootView, animEditCity,
          animEditEngine, animEditIdentify, animEditTime, btnNextSecond, imgDeleteEngine,
          imgDeleteIdentify, imgEngineQ, imgGetCentsSecond, imgIdentifyQ, layoutCarNumber,
          layoutCity, layoutEngine, layoutIdentify, layoutTime, leftTitle, textCarNumber,
          textCarNumberCity, textContentCity, textContentEngine, textContentIdentify, textContentTime,
          textScan, textTitleCity, textTitleEngine, textTitleIdentify, textTitleTime);
    }
    // id holds the first missing id in lookup order, so with both imgDeleteEngine and textScan
    // absent, the message names only imgDeleteEngine. getResourceName throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning a binding with null fields, so a mismatch between the
    // layout XML and this class surfaces at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
