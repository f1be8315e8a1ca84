/*
 * Binds a RelativeLayout-rooted header layout to its two named children, an ImageView and a bold
 * text view. inflate builds the tree and passes the root to bind. bind looks the children up by id
 * and either constructs the binding or throws NullPointerException naming the first absent id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.dortemex.android.bbs.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeCarHelperHeaderBinding implements ViewBinding {

	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final ImageView imgCarIcon;

	@NonNull
	public final TuhuBoldTextView tvCarName;

	private LayoutHomeCarHelperHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCarIcon,
			@NonNull TuhuBoldTextView tvCarName) {
		this.rootView = rootView;
		this.imgCarIcon = imgCarIcon;
		this.tvCarName = tvCarName;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutHomeCarHelperHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutHomeCarHelperHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The layout comes from the app's R class while the ids in bind come from
		// com.dortemex.android.bbs.R, so both resource sets must keep these names in step.
		View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_home_car_helper_header, parent, false);
		// The root is added before bind runs, so a failed bind leaves it in the parent; a null
		// parent with true throws at addView.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutHomeCarHelperHeaderBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a missing view can be reported by name.
		int id;
		// Lookups stop at the first null, so with both views missing the message cites
		// img_car_icon only.
		missingId: {
			id = R.id.img_car_icon;
			ImageView imgCarIcon = ViewBindings.findChildViewById(rootView, id);
			if (imgCarIcon == null) {
				break missingId;
			}

			id = R.id.tv_car_name;
			TuhuBoldTextView tvCarName = ViewBindings.findChildViewById(rootView, id);
			if (tvCarName == null) {
				break missingId;
			}

			// A root that is not a RelativeLayout throws ClassCastException here, even when both
			// children were found.
			return new LayoutHomeCarHelperHeaderBinding((RelativeLayout) rootView, imgCarIcon, tvCarName);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
