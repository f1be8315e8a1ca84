/*
 * Binds a LinearLayout-rooted layout whose one required child is the Button btn_invoice_type.
 * inflate builds the tree from layout_invoice_type_item and passes its root to bind. bind finds
 * the button and returns the binding, or throws NullPointerException naming btn_invoice_type when
 * it is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutInvoiceTypeItemBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final Button btnInvoiceType;

	private LayoutInvoiceTypeItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnInvoiceType) {
		this.rootView = rootView;
		this.btnInvoiceType = btnInvoiceType;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutInvoiceTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutInvoiceTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_invoice_type_item, parent, false);
		// The root joins the parent before bind runs, so it stays there if bind throws; passing
		// true with a null parent throws at addView.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutInvoiceTypeItemBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a missing view can be reported by name.
		int id;
		missingId: {
			id = R.id.btn_invoice_type;
			Button btnInvoiceType = ViewBindings.findChildViewById(rootView, id);
			if (btnInvoiceType == null) {
				break missingId;
			}

			// A root that is not a LinearLayout throws ClassCastException here, after the button
			// was already found.
			return new LayoutInvoiceTypeItemBinding((LinearLayout) rootView, btnInvoiceType);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
