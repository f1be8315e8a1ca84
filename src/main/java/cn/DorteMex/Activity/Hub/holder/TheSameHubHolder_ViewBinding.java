/*
 * Binds the three view fields of a TheSameHubHolder by id when constructed, throwing if any view
 * is missing or of the wrong type, and nulls them again on unbind.
 */
package cn.DorteMex.Activity.Hub.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class TheSameHubHolder_ViewBinding implements Unbinder {

	private TheSameHubHolder target;

	@UiThread
	public TheSameHubHolder_ViewBinding(TheSameHubHolder target, View source) {
		this.target = target;

		// No click listeners are attached here, so unbind only has fields to clear.
		target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.rv_fragment_tire_info_host, "field 'mRecyclerView'", RecyclerView.class);
		target.mRlCarHostHint = Utils.findRequiredViewAsType(source,
                R.id.rl_fragment_tire_info_car_host_hint, "field 'mRlCarHostHint'", RelativeLayout.class);
		target.mLlCarHost = Utils.findRequiredViewAsType(source,
                R.id.ll_fragment_tire_info_car_host, "field 'mLlCarHost'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TheSameHubHolder target = this.target;
		// unbind sets target to null, so calling it a second time throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mRlCarHostHint = null;
		target.mLlCarHost = null;
	}
}
