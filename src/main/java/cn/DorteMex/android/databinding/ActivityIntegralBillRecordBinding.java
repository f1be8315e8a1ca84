/*
 * Binds the activity_integral_bill_record layout, exposing a View, a LinearLayout, three TextViews
 * and a NoScrollViewPager under a LinearLayout root. inflate builds the tree, and bind resolves
 * the six children by id, stopping at the first one missing. The private constructor only stores
 * what bind found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.NoScrollViewPager;

public final class ActivityIntegralBillRecordBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	/**
	 * Declared as plain View, so any view class under imgTabLine satisfies the binding.
	 */
	@NonNull
	public final View imgTabLine;

	@NonNull
	public final LinearLayout layoutLineBox;

	@NonNull
	public final TextView textAllRecord;

	@NonNull
	public final TextView textIncomeRecord;

	@NonNull
	public final TextView textPaymentRecord;

	/**
	 * Must be a NoScrollViewPager or a subclass; otherwise the typed assignment in bind throws
	 * ClassCastException.
	 */
	@NonNull
	public final NoScrollViewPager vpRecordContent;

	private ActivityIntegralBillRecordBinding(@NonNull LinearLayout rootView,
			@NonNull View imgTabLine, @NonNull LinearLayout layoutLineBox,
			@NonNull TextView textAllRecord, @NonNull TextView textIncomeRecord,
			@NonNull TextView textPaymentRecord, @NonNull NoScrollViewPager vpRecordContent) {
		this.rootView = rootView;
		this.imgTabLine = imgTabLine;
		this.layoutLineBox = layoutLineBox;
		this.textAllRecord = textAllRecord;
		this.textIncomeRecord = textIncomeRecord;
		this.textPaymentRecord = textPaymentRecord;
		this.vpRecordContent = vpRecordContent;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityIntegralBillRecordBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityIntegralBillRecordBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params here; the optional attach below needs a non-null
		// parent.
		View root = inflater.inflate(R.layout.activity_integral_bill_record, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityIntegralBillRecordBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block lets any failed lookup jump past the return to the error code, with id
		// still set to the missing view.
		missingId:
		{
			id = R.id.imgTabLine;
			View imgTabLine = ViewBindings.findChildViewById(rootView, id);
			if (imgTabLine == null) {
				break missingId;
			}

			id = R.id.layoutLineBox;
			LinearLayout layoutLineBox = ViewBindings.findChildViewById(rootView, id);
			if (layoutLineBox == null) {
				break missingId;
			}

			id = R.id.textAllRecord;
			TextView textAllRecord = ViewBindings.findChildViewById(rootView, id);
			if (textAllRecord == null) {
				break missingId;
			}

			id = R.id.textIncomeRecord;
			TextView textIncomeRecord = ViewBindings.findChildViewById(rootView, id);
			if (textIncomeRecord == null) {
				break missingId;
			}

			id = R.id.textPaymentRecord;
			TextView textPaymentRecord = ViewBindings.findChildViewById(rootView, id);
			if (textPaymentRecord == null) {
				break missingId;
			}

			id = R.id.vpRecordContent;
			NoScrollViewPager vpRecordContent = ViewBindings.findChildViewById(rootView, id);
			if (vpRecordContent == null) {
				break missingId;
			}

			// Reached only once all six lookups succeeded; casting the root assumes the layout's
			// top element is a LinearLayout.
			return new ActivityIntegralBillRecordBinding((LinearLayout) rootView, imgTabLine,
					layoutLineBox, textAllRecord, textIncomeRecord, textPaymentRecord, vpRecordContent);
		}
		// For example, if vpRecordContent were absent, the message would read Missing required
		// view with ID: followed by its package:id/vpRecordContent name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
