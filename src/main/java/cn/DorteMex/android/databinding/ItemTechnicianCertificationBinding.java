/*
 * Caches ten descendants of the item_technician_certification layout beneath a ConstraintLayout
 * root: an inner ConstraintLayout, three Guidelines and six TextViews. The two inflate overloads
 * build the view tree and delegate to bind, which is also the entry point for a tree inflated
 * elsewhere. bind resolves every ID before the private constructor stores the references. The
 * fields never change afterwards, so a binding stays paired with the tree it was made from.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemTechnicianCertificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found only among the root's descendants, so this is a different object from the one getRoot
   * returns, and changes to it do not apply to the outer container.
   */
  @NonNull
  public final ConstraintLayout clItemTechnicianCertification;

  /**
   * Guidelines are held and required like the visible views, so removing one from the layout makes
   * bind throw even if no code reads this field.
   */
  @NonNull
  public final Guideline guideLineItemTechnicianCertificationTitleH;

  @NonNull
  public final Guideline guideLineItemTechnicianCertificationTitleH2;

  @NonNull
  public final Guideline guideLineItemTechnicianCertificationTitleV;

  @NonNull
  public final TextView tvItemTechnicianCertificationDate;

  @NonNull
  public final TextView tvItemTechnicianCertificationInstitution;

  @NonNull
  public final TextView tvItemTechnicianCertificationLevel;

  @NonNull
  public final TextView tvItemTechnicianCertificationSerialNo;

  @NonNull
  public final TextView tvItemTechnicianCertificationSerialNoText;

  @NonNull
  public final TextView tvItemTechnicianCertificationTitle;

  /**
   * Every parameter shares its type with at least one other, since the root and the first child
   * are both ConstraintLayouts. The call in bind must therefore keep this exact order, or views
   * are stored in the wrong fields without any compile error.
   */
  private ItemTechnicianCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemTechnicianCertification,
      @NonNull Guideline guideLineItemTechnicianCertificationTitleH,
      @NonNull Guideline guideLineItemTechnicianCertificationTitleH2,
      @NonNull Guideline guideLineItemTechnicianCertificationTitleV,
      @NonNull TextView tvItemTechnicianCertificationDate,
      @NonNull TextView tvItemTechnicianCertificationInstitution,
      @NonNull TextView tvItemTechnicianCertificationLevel,
      @NonNull TextView tvItemTechnicianCertificationSerialNo,
      @NonNull TextView tvItemTechnicianCertificationSerialNoText,
      @NonNull TextView tvItemTechnicianCertificationTitle) {
    this.rootView = rootView;
    this.clItemTechnicianCertification = clItemTechnicianCertification;
    this.guideLineItemTechnicianCertificationTitleH = guideLineItemTechnicianCertificationTitleH;
    this.guideLineItemTechnicianCertificationTitleH2 = guideLineItemTechnicianCertificationTitleH2;
    this.guideLineItemTechnicianCertificationTitleV = guideLineItemTechnicianCertificationTitleV;
    this.tvItemTechnicianCertificationDate = tvItemTechnicianCertificationDate;
    this.tvItemTechnicianCertificationInstitution = tvItemTechnicianCertificationInstitution;
    this.tvItemTechnicianCertificationLevel = tvItemTechnicianCertificationLevel;
    this.tvItemTechnicianCertificationSerialNo = tvItemTechnicianCertificationSerialNo;
    this.tvItemTechnicianCertificationSerialNoText = tvItemTechnicianCertificationSerialNoText;
    this.tvItemTechnicianCertificationTitle = tvItemTechnicianCertificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTechnicianCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies LayoutParams, then adds the root
   * itself when attachToParent is true. A null parent combined with true throws at addView.
   */
  @NonNull
  public static ItemTechnicianCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_technician_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the ten lookups in declaration order and breaks out of the labeled block at the first
   * null, leaving id on that view. For example, a layout missing only the serial-number text view
   * passes eight lookups and fails on the ninth, so the title lookup never runs.
   */
  @NonNull
  public static ItemTechnicianCertificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_item_technician_certification;
      ConstraintLayout clItemTechnicianCertification = ViewBindings.findChildViewById(rootView, id);
      if (clItemTechnicianCertification == null) {
        break missingId;
      }

      id = R.id.guide_line_item_technician_certification_title_h;
      // The lookup result is cast to Guideline on assignment, so an ID that matches a view of
      // another type throws ClassCastException instead of being reported as missing.
      Guideline guideLineItemTechnicianCertificationTitleH = ViewBindings.findChildViewById(rootView, id);
      if (guideLineItemTechnicianCertificationTitleH == null) {
        break missingId;
      }

      id = R.id.guide_line_item_technician_certification_title_h2;
      Guideline guideLineItemTechnicianCertificationTitleH2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineItemTechnicianCertificationTitleH2 == null) {
        break missingId;
      }

      id = R.id.guide_line_item_technician_certification_title_v;
      Guideline guideLineItemTechnicianCertificationTitleV = ViewBindings.findChildViewById(rootView, id);
      if (guideLineItemTechnicianCertificationTitleV == null) {
        break missingId;
      }

      id = R.id.tv_item_technician_certification_date;
      TextView tvItemTechnicianCertificationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTechnicianCertificationDate == null) {
        break missingId;
      }

      id = R.id.tv_item_technician_certification_institution;
      TextView tvItemTechnicianCertificationInstitution = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTechnicianCertificationInstitution == null) {
        break missingId;
      }

      id = R.id.tv_item_technician_certification_level;
      TextView tvItemTechnicianCertificationLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTechnicianCertificationLevel == null) {
        break missingId;
      }

      id = R.id.tv_item_technician_certification_serial_no;
      TextView tvItemTechnicianCertificationSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTechnicianCertificationSerialNo == null) {
        break missingId;
      }

      id = R.id.tv_item_technician_certification_serial_no_text;
      TextView tvItemTechnicianCertificationSerialNoText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTechnicianCertificationSerialNoText == null) {
        break missingId;
      }

      id = R.id.tv_item_technician_certification_title;
      TextView tvItemTechnicianCertificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTechnicianCertificationTitle == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout but has matching descendants still fails, with a ClassCastException.
      return new ItemTechnicianCertificationBinding((ConstraintLayout) rootView,
          clItemTechnicianCertification, guideLineItemTechnicianCertificationTitleH,
          guideLineItemTechnicianCertificationTitleH2, guideLineItemTechnicianCertificationTitleV,
          tvItemTechnicianCertificationDate, tvItemTechnicianCertificationInstitution,
          tvItemTechnicianCertificationLevel, tvItemTechnicianCertificationSerialNo,
          tvItemTechnicianCertificationSerialNoText, tvItemTechnicianCertificationTitle);
    }
    // Only the first missing ID in lookup order reaches the message, resolved to its resource name
    // through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
