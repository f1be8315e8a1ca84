/*
 * Gives typed access to the views of the activity_love_car_more_info layout. Either inflate
 * overload inflates the layout and hands its root to bind, which looks up 17 child views by id,
 * stops at the first one that is absent and throws with that view's resource name. Only when every
 * lookup succeeds does bind call the private constructor, so each public field of a returned
 * instance refers to a view that was found. getRoot returns the layout root, which bind requires
 * to be a LinearLayout.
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

/**
 * Instances can only come from bind, because the constructor is private, and every view reference
 * is final once set.
 */
public final class ActivityJaldaTiaMoreInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final IconFontTextView tvAreaArrowRight;

  @NonNull
  public final IconFontTextView tvCityArrowRight;

  @NonNull
  public final IconFontTextView tvJaldaTiaInfoBack;

  @NonNull
  public final TuhuBoldTextView tvJaldaTiaInfoTitle;

  @NonNull
  public final TextView tvMoreInfoCity;

  @NonNull
  public final TextView tvMoreInfoCityContent;

  @NonNull
  public final TextView tvMoreInfoCompany;

  @NonNull
  public final TextView tvMoreInfoCompanyContent;

  @NonNull
  public final TextView tvMoreInfoDate;

  @NonNull
  public final TextView tvMoreInfoDateContent;

  @NonNull
  public final TextView tvMoreInfoId;

  /**
   * Declared as EditText, unlike most content fields here, so the layout must hold an EditText or
   * a subclass under this id or the cast in bind fails; tvMoreInfoNameContent has the same
   * requirement.
   */
  @NonNull
  public final EditText tvMoreInfoIdContent;

  @NonNull
  public final TextView tvMoreInfoName;

  @NonNull
  public final EditText tvMoreInfoNameContent;

  @NonNull
  public final TextView tvMoreInfoTransfered;

  @NonNull
  public final TextView tvMoreInfoTransferedContent;

  /**
   * Receives views that bind has already checked for null and stores them without further checks.
   */
  private ActivityJaldaTiaMoreInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAction,
      @NonNull IconFontTextView tvAreaArrowRight, @NonNull IconFontTextView tvCityArrowRight,
      @NonNull IconFontTextView tvJaldaTiaInfoBack, @NonNull TuhuBoldTextView tvJaldaTiaInfoTitle,
      @NonNull TextView tvMoreInfoCity, @NonNull TextView tvMoreInfoCityContent,
      @NonNull TextView tvMoreInfoCompany, @NonNull TextView tvMoreInfoCompanyContent,
      @NonNull TextView tvMoreInfoDate, @NonNull TextView tvMoreInfoDateContent,
      @NonNull TextView tvMoreInfoId, @NonNull EditText tvMoreInfoIdContent,
      @NonNull TextView tvMoreInfoName, @NonNull EditText tvMoreInfoNameContent,
      @NonNull TextView tvMoreInfoTransfered, @NonNull TextView tvMoreInfoTransferedContent) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvAreaArrowRight = tvAreaArrowRight;
    this.tvCityArrowRight = tvCityArrowRight;
    this.tvJaldaTiaInfoBack = tvJaldaTiaInfoBack;
    this.tvJaldaTiaInfoTitle = tvJaldaTiaInfoTitle;
    this.tvMoreInfoCity = tvMoreInfoCity;
    this.tvMoreInfoCityContent = tvMoreInfoCityContent;
    this.tvMoreInfoCompany = tvMoreInfoCompany;
    this.tvMoreInfoCompanyContent = tvMoreInfoCompanyContent;
    this.tvMoreInfoDate = tvMoreInfoDate;
    this.tvMoreInfoDateContent = tvMoreInfoDateContent;
    this.tvMoreInfoId = tvMoreInfoId;
    this.tvMoreInfoIdContent = tvMoreInfoIdContent;
    this.tvMoreInfoName = tvMoreInfoName;
    this.tvMoreInfoNameContent = tvMoreInfoNameContent;
    this.tvMoreInfoTransfered = tvMoreInfoTransfered;
    this.tvMoreInfoTransferedContent = tvMoreInfoTransferedContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout root gets no LayoutParams from a container, so any
   * layout_ attributes on that root are ignored by LayoutInflater.
   */
  @NonNull
  public static ActivityJaldaTiaMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJaldaTiaMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root, but the attach
    // flag is always false, so the inflater returns the layout root rather than the parent and
    // bind sees the right view.
    View root = inflater.inflate(R.layout.activity_love_car_more_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJaldaTiaMoreInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Each failed lookup leaves this labeled block and falls through to the throw below, so the
    // return inside runs only when all 17 lookups succeed.
    missingId: {
      // Some lookups use an integer literal rather than an R.id constant. The number must
      // equal the id assigned in the layout built with this class, or the view is reported
      // missing.
      id = 2131302167;
      // findChildViewById searches the views beneath rootView, and the cast throws
      // ClassCastException if the view under this id has a different type.
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_area_arrow_right;
      IconFontTextView tvAreaArrowRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAreaArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_city_arrow_right;
      IconFontTextView tvCityArrowRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCityArrowRight == null) {
        break missingId;
      }

      id = 2131303006;
      IconFontTextView tvJaldaTiaInfoBack = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaInfoBack == null) {
        break missingId;
      }

      id = 2131303013;
      TuhuBoldTextView tvJaldaTiaInfoTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_info_city;
      TextView tvMoreInfoCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoCity == null) {
        break missingId;
      }

      id = 2131303049;
      TextView tvMoreInfoCityContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoCityContent == null) {
        break missingId;
      }

      id = R.id.tv_more_info_company;
      TextView tvMoreInfoCompany = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoCompany == null) {
        break missingId;
      }

      id = 2131303051;
      TextView tvMoreInfoCompanyContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoCompanyContent == null) {
        break missingId;
      }

      id = R.id.tv_more_info_date;
      TextView tvMoreInfoDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoDate == null) {
        break missingId;
      }

      id = 2131303053;
      TextView tvMoreInfoDateContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoDateContent == null) {
        break missingId;
      }

      id = R.id.tv_more_info_id;
      TextView tvMoreInfoId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoId == null) {
        break missingId;
      }

      id = R.id.tv_more_info_id_content;
      EditText tvMoreInfoIdContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoIdContent == null) {
        break missingId;
      }

      id = R.id.tv_more_info_name;
      TextView tvMoreInfoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoName == null) {
        break missingId;
      }

      id = 2131303057;
      EditText tvMoreInfoNameContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoNameContent == null) {
        break missingId;
      }

      id = R.id.tv_more_info_transfered;
      TextView tvMoreInfoTransfered = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoTransfered == null) {
        break missingId;
      }

      id = 2131303059;
      TextView tvMoreInfoTransferedContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoTransferedContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a LinearLayout,
      // for example a view from another layout that happens to contain these ids.
      return new ActivityJaldaTiaMoreInfoBinding((LinearLayout) rootView, tvAction,
          tvAreaArrowRight, tvCityArrowRight, tvJaldaTiaInfoBack, tvJaldaTiaInfoTitle, tvMoreInfoCity,
          tvMoreInfoCityContent, tvMoreInfoCompany, tvMoreInfoCompanyContent, tvMoreInfoDate,
          tvMoreInfoDateContent, tvMoreInfoId, tvMoreInfoIdContent, tvMoreInfoName,
          tvMoreInfoNameContent, tvMoreInfoTransfered, tvMoreInfoTransferedContent);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message.
    // Lookups run in a fixed order, so if both tv_more_info_date and tv_more_info_name are absent,
    // only tv_more_info_date is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
