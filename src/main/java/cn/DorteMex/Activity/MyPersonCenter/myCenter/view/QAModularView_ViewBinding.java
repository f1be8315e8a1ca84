/*
 * Links QAModularView's five view fields to children of a source view, looking each one up by id,
 * and sets them back to null on unbind. The one-argument constructor uses the target itself as the
 * source view, which matches how QAModularView inflates its layout into itself.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

public class QAModularView_ViewBinding implements Unbinder {
	private QAModularView target;

	@UiThread
	public QAModularView_ViewBinding(QAModularView target) {
		this(target, target);
	}

	@UiThread
	public QAModularView_ViewBinding(QAModularView target, View source) {
		this.target = target;

		// findRequiredViewAsType throws an exception naming the field when an id is missing or has
		// the wrong type, so the layout must contain all five ids.
		target.qa_Title = Utils.findRequiredViewAsType(source, R.id.qa_title, "field 'qa_Title'", TextView.class);
		target.qa_Problem = Utils.findRequiredViewAsType(source, R.id.qa_problem, "field 'qa_Problem'", NewsHotBanner.class);
		target.qa_Number = Utils.findRequiredViewAsType(source, R.id.qa_number, "field 'qa_Number'", TextView.class);
		target.qa_More = Utils.findRequiredViewAsType(source, R.id.qa_more, "field 'qa_More'", TextView.class);
		target.qa_Rl = Utils.findRequiredViewAsType(source, R.id.qa_rl, "field 'qa_Rl'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		QAModularView target = this.target;
		// unbind may succeed only once: after the first call target is null, so a second call
		// throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target and every field drops the references to the bound views.
		this.target = null;

		target.qa_Title = null;
		target.qa_Problem = null;
		target.qa_Number = null;
		target.qa_More = null;
		target.qa_Rl = null;
	}
}
