/*
 * Binds the three views of `RecommendProductHolder` from an inflated layout in the ButterKnife
 * style, and releases them on `unbind`. The constructor writes the holder's package-visible fields
 * directly. `unbind` may be called only once.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class RecommendProductHolder_ViewBinding implements Unbinder {

	private RecommendProductHolder target;

	@UiThread
	public RecommendProductHolder_ViewBinding(RecommendProductHolder target, View source) {
		this.target = target;

		// `findRequiredViewAsType` throws if the id is missing from the layout or the view has a
		// different type.
		target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
		target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
		target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is cleared before the fields, so a second `unbind` throws "Bindings already
		// cleared." instead of clearing again.
		RecommendProductHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTab1 = null;
		target.layoutRecommend = null;
		target.flMain = null;
	}
}
