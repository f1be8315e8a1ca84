/*
 * Binds BlackVipCenterActivity's annotated view fields and click handlers by looking up required
 * views under a root view. The three clickable views share one debounced listener that calls the
 * activity's onClick. unbind clears the fields and the listeners, and the view* fields keep the
 * clicked views so their listeners can be removed.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import butterknife.internal.Utils;

public class BlackVipCenterActivity_ViewBinding implements Unbinder {
	public BlackVipCenterActivity target;

	@UiThread
	public BlackVipCenterActivity_ViewBinding(BlackVipCenterActivity target) {
		// The activity constructor uses the window's decor view as the root for every lookup.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BlackVipCenterActivity_ViewBinding(final BlackVipCenterActivity target, View source) {
		this.target = target;

		View view;
		// Required lookups fail at bind time if the layout lacks the id; the message names the
		// field and method it serves.
		view = Utils.findRequiredView(source, R.id.tv_page_back, "field 'tvPageBack' and method 'onClick'");
		target.tvPageBack = Utils.castView(view, R.id.tv_page_back, "field 'tvPageBack'", IconFontTextView.class);
		viewTvPageBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
		target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
		target.mRv = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.rv, "field 'mRv'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.img_to_top, "field 'toTopView' and method 'onClick'");
		target.toTopView = view;
		viewImgToTop = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ly_xufei, "field 'll_xufei' and method 'onClick'");
		target.ll_xufei = Utils.castView(view, R.id.ly_xufei, "field 'll_xufei'", LinearLayout.class);
		viewLyXufei = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BlackVipCenterActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.tvPageBack = null;
		target.tvPageTitle = null;
		target.mLlHead = null;
		target.mRv = null;
		target.toTopView = null;
		target.ll_xufei = null;

		// Listeners are removed so the views no longer call back into the activity.
		viewTvPageBack.setOnClickListener(null);
		viewTvPageBack = null;
		viewImgToTop.setOnClickListener(null);
		viewImgToTop = null;
		viewLyXufei.setOnClickListener(null);
		viewLyXufei = null;
	}

	public View viewTvPageBack;

	public View viewImgToTop;

	public View viewLyXufei;
}
