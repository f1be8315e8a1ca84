/*
 * Holds typed, final references to the views that code reads in
 * layout_confirmation_vehicle_license, a tree rooted at a NestedScrollView. Callers get an
 * instance only through the static methods. The inflate overloads build the tree and pass its root
 * on, and bind looks up each child by resource id and hands the results to the private
 * constructor. Fields are set once, so a binding describes the tree as it was when bind ran. When
 * any required child is absent, bind throws rather than return a partial binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutConfirmationVehicleLicenseBinding implements ViewBinding {

	/**
	 * Root of the tree, returned by getRoot. bind gets it by casting the view it was given, so
	 * only a NestedScrollView root can be bound.
	 */
	@NonNull
	private final NestedScrollView rootView;

	@NonNull
	public final THDesignButtonView btnAgainScan;

	@NonNull
	public final ClearEditText etFdj;

	@NonNull
	public final ClearEditText etNumber;

	@NonNull
	public final ClearEditText etOwner;

	/**
	* 使用性质
	*/
	@NonNull
	public final TextView etUseCharacter;

	@NonNull
	public final ClearEditText etVin;

	@NonNull
	public final THDesignIconFontTextView iconActionUploadCard;

	@NonNull
	public final THDesignIconFontTextView iconExclamatoryMark;

	@NonNull
	public final ImageView ivLicense;

	@NonNull
	public final THDesignTextView tvAgainScan;

	@NonNull
	public final IconFontTextView tvCarCity;

	@NonNull
	public final TextView tvCarNumber;

	@NonNull
	public final TextView tvDate;

	@NonNull
	public final TextView tvDateHint;

	@NonNull
	public final TextView tvFdj;

	@NonNull
	public final TextView tvOwner;

	@NonNull
	public final TextView tvSubmitCertification;

	@NonNull
	public final TextView tvUesCharacter;

	@NonNull
	public final THDesignTextView tvUploadCard;

	@NonNull
	public final TextView tvVin;

	/**
	 * Private so that instances come only from bind, after every lookup has succeeded; it stores
	 * each argument in the matching field without checks of its own.
	 */
	private LayoutConfirmationVehicleLicenseBinding(@NonNull NestedScrollView rootView,
			@NonNull THDesignButtonView btnAgainScan, @NonNull ClearEditText etFdj, @NonNull ClearEditText etNumber,
			@NonNull ClearEditText etOwner, @NonNull TextView etUseCharacter, @NonNull ClearEditText etVin,
			@NonNull THDesignIconFontTextView iconActionUploadCard,
			@NonNull THDesignIconFontTextView iconExclamatoryMark, @NonNull ImageView ivLicense,
			@NonNull THDesignTextView tvAgainScan, @NonNull IconFontTextView tvCarCity, @NonNull TextView tvCarNumber,
			@NonNull TextView tvDate, @NonNull TextView tvDateHint, @NonNull TextView tvFdj, @NonNull TextView tvOwner,
			@NonNull TextView tvSubmitCertification, @NonNull TextView tvUesCharacter,
			@NonNull THDesignTextView tvUploadCard, @NonNull TextView tvVin) {
		this.rootView = rootView;
		this.btnAgainScan = btnAgainScan;
		this.etFdj = etFdj;
		this.etNumber = etNumber;
		this.etOwner = etOwner;
		this.etUseCharacter = etUseCharacter;
		this.etVin = etVin;
		this.iconActionUploadCard = iconActionUploadCard;
		this.iconExclamatoryMark = iconExclamatoryMark;
		this.ivLicense = ivLicense;
		this.tvAgainScan = tvAgainScan;
		this.tvCarCity = tvCarCity;
		this.tvCarNumber = tvCarNumber;
		this.tvDate = tvDate;
		this.tvDateHint = tvDateHint;
		this.tvFdj = tvFdj;
		this.tvOwner = tvOwner;
		this.tvSubmitCertification = tvSubmitCertification;
		this.tvUesCharacter = tvUesCharacter;
		this.tvUploadCard = tvUploadCard;
		this.tvVin = tvVin;
	}

	@Override
	@NonNull
	public NestedScrollView getRoot() {
		// The covariant return type narrows the result to NestedScrollView, so callers get the
		// scroll container without a cast.
		return rootView;
	}

	@NonNull
	public static LayoutConfirmationVehicleLicenseBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the inflater has no container to resolve the root's layout attributes
		// against, and nothing is attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutConfirmationVehicleLicenseBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so that a non-null parent only supplies layout params and inflate
		// returns the layout's own root, not the parent; attaching is done by hand below.
		View root = inflater.inflate(R.layout.layout_confirmation_vehicle_license, parent, false);
		// A true attachToParent needs a non-null parent, since a null one throws
		// NullPointerException at addView.
		if (attachToParent) {
			parent.addView(root);
		}
		// The root is already in the parent when bind runs, so if a view is missing, the exception
		// leaves the root attached to that parent.
		return bind(root);
	}

	@NonNull
	public static LayoutConfirmationVehicleLicenseBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a missing view can be reported by name.
		int id;
		// The break jumps past the return to the throw below. Because the block stops at the first
		// null, only that one missing view is reported even when several are absent.
		missingId: {
			// Lookup order matters for the message: e.g. if et_fdj and tv_vin were both absent,
			// the break at et_fdj leaves id = R.id.et_fdj and tv_vin is never searched.
			id = R.id.btn_again_scan;
			THDesignButtonView btnAgainScan = ViewBindings.findChildViewById(rootView, id);
			if (btnAgainScan == null) {
				break missingId;
			}

			id = R.id.et_fdj;
			ClearEditText etFdj = ViewBindings.findChildViewById(rootView, id);
			if (etFdj == null) {
				break missingId;
			}

			id = R.id.et_number;
			ClearEditText etNumber = ViewBindings.findChildViewById(rootView, id);
			if (etNumber == null) {
				break missingId;
			}

			id = R.id.et_owner;
			ClearEditText etOwner = ViewBindings.findChildViewById(rootView, id);
			if (etOwner == null) {
				break missingId;
			}

			// Stored as a plain TextView although the neighbouring et fields are ClearEditText, so
			// the view at et_use_character may be any TextView.
			id = R.id.et_use_character;
			TextView etUseCharacter = ViewBindings.findChildViewById(rootView, id);
			if (etUseCharacter == null) {
				break missingId;
			}

			id = R.id.et_vin;
			ClearEditText etVin = ViewBindings.findChildViewById(rootView, id);
			if (etVin == null) {
				break missingId;
			}

			id = R.id.icon_action_upload_card;
			THDesignIconFontTextView iconActionUploadCard = ViewBindings.findChildViewById(rootView, id);
			if (iconActionUploadCard == null) {
				break missingId;
			}

			id = R.id.icon_exclamatory_mark;
			THDesignIconFontTextView iconExclamatoryMark = ViewBindings.findChildViewById(rootView, id);
			if (iconExclamatoryMark == null) {
				break missingId;
			}

			id = R.id.iv_license;
			ImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
			if (ivLicense == null) {
				break missingId;
			}

			id = R.id.tv_again_scan;
			THDesignTextView tvAgainScan = ViewBindings.findChildViewById(rootView, id);
			if (tvAgainScan == null) {
				break missingId;
			}

			id = R.id.tv_car_city;
			IconFontTextView tvCarCity = ViewBindings.findChildViewById(rootView, id);
			if (tvCarCity == null) {
				break missingId;
			}

			id = R.id.tv_car_number;
			TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
			if (tvCarNumber == null) {
				break missingId;
			}

			id = R.id.tv_date;
			TextView tvDate = ViewBindings.findChildViewById(rootView, id);
			if (tvDate == null) {
				break missingId;
			}

			id = R.id.tv_date_hint;
			TextView tvDateHint = ViewBindings.findChildViewById(rootView, id);
			if (tvDateHint == null) {
				break missingId;
			}

			id = R.id.tv_fdj;
			TextView tvFdj = ViewBindings.findChildViewById(rootView, id);
			if (tvFdj == null) {
				break missingId;
			}

			id = R.id.tv_owner;
			TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
			if (tvOwner == null) {
				break missingId;
			}

			id = R.id.tv_submit_certification;
			TextView tvSubmitCertification = ViewBindings.findChildViewById(rootView, id);
			if (tvSubmitCertification == null) {
				break missingId;
			}

			id = R.id.tv_ues_character;
			TextView tvUesCharacter = ViewBindings.findChildViewById(rootView, id);
			if (tvUesCharacter == null) {
				break missingId;
			}

			id = R.id.tv_upload_card;
			THDesignTextView tvUploadCard = ViewBindings.findChildViewById(rootView, id);
			if (tvUploadCard == null) {
				break missingId;
			}

			id = R.id.tv_vin;
			TextView tvVin = ViewBindings.findChildViewById(rootView, id);
			if (tvVin == null) {
				break missingId;
			}

			// The root is cast only after all children were found, so a wrong root type surfaces
			// as ClassCastException here rather than as a missing-view message.
			return new LayoutConfirmationVehicleLicenseBinding((NestedScrollView) rootView, btnAgainScan, etFdj,
					etNumber, etOwner, etUseCharacter, etVin, iconActionUploadCard, iconExclamatoryMark, ivLicense,
					tvAgainScan, tvCarCity, tvCarNumber, tvDate, tvDateHint, tvFdj, tvOwner, tvSubmitCertification,
					tvUesCharacter, tvUploadCard, tvVin);
		}
		// getResourceName turns the numeric id left by the break into its full package:type/entry
		// name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		// A missing view surfaces as NullPointerException, so bind never returns null or a binding
		// with absent views.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
