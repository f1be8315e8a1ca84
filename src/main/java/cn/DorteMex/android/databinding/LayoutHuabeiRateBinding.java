/*
 * Wraps the LinearLayout root of its layout without exposing any child view; the inflate overloads
 * and bind exist only to produce that root through getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutHuabeiRateBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	private LayoutHuabeiRateBinding(@NonNull LinearLayout rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutHuabeiRateBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutHuabeiRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_huabei_rate, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutHuabeiRateBinding bind(@NonNull View rootView) {
		// With no ids to look up, this explicit check is the only validation, failing fast with
		// the message "rootView".
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Any root other than a LinearLayout throws ClassCastException.
		return new LayoutHuabeiRateBinding((LinearLayout) rootView);
	}
}
