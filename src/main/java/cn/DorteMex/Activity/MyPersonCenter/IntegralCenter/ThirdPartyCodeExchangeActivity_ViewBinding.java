/*
 * Connects the third-party code exchange activity to its layout. The constructor finds each view
 * under the given root and writes it into the activity's public fields. It also attaches
 * debouncing click listeners to the exchange and top-left buttons, and both listeners call the
 * activity's onClick. unbind clears the fields and both listeners, and may run only once.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import butterknife.internal.Utils;

public class ThirdPartyCodeExchangeActivity_ViewBinding implements Unbinder {

    public ThirdPartyCodeExchangeActivity activity;
    /**
     * Both button views are kept so that unbind can detach their listeners.
     */
    public View btnExchangeView;
    public View btnTopLeftView;

    @UiThread
    public ThirdPartyCodeExchangeActivity_ViewBinding(ThirdPartyCodeExchangeActivity activity) {
        // The decor view is the lookup root, so the layout must already be set on the activity.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ThirdPartyCodeExchangeActivity_ViewBinding(ThirdPartyCodeExchangeActivity target, View source) {
        this.activity = target;

        // Each required lookup fails at once if the id is missing or the view has an unexpected
        // type, so fields are never left null.
        target.imgThirdCodeDetail = Utils.findRequiredViewAsType(source, R.id.img_third_detail_code, "field 'imgThirdCodeDetail'", ImageView.class);
        target.tvThirdCodeName = Utils.findRequiredViewAsType(source, R.id.tv_third_detail_name, "field 'tvThirdCodeName'", TuhuBoldTextView.class);
        target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_webView, "field 'llWebView'", LinearLayout.class);
        target.tvThirdCodePayed = Utils.findRequiredViewAsType(source, R.id.tv_third_detail_payed, "field 'tvThirdCodePayed'", TuhuMediumTextView.class);

        // The exchange button is looked up once and used both as a field and as a click target.
        // castView checks that it is a TextView before it is assigned.
        View btnExchangeView = Utils.findRequiredView(source, R.id.btn_third_detail_exchange, "field 'btnThirdCodeExchange' and method 'onClick'");
        target.btnThirdCodeExchange = Utils.castView(btnExchangeView, R.id.btn_third_detail_exchange, "field 'btnThirdCodeExchange'", TextView.class);
        this.btnExchangeView = btnExchangeView;
        // Both listeners call the same onClick, which tells the two buttons apart by view id.
        btnExchangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View btnTopLeftView = Utils.findRequiredView(source, R.id.btnTopLeft, "method 'onClick'");
        this.btnTopLeftView = btnTopLeftView;
        btnTopLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdPartyCodeExchangeActivity target = this.activity;
        // Running unbind a second time throws, because the first call clears activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.imgThirdCodeDetail = null;
        target.tvThirdCodeName = null;
        target.llWebView = null;
        target.tvThirdCodePayed = null;
        target.btnThirdCodeExchange = null;

        // Listeners are removed so that neither button refers to the activity after unbind.
        this.btnExchangeView.setOnClickListener(null);
        this.btnExchangeView = null;

        this.btnTopLeftView.setOnClickListener(null);
        this.btnTopLeftView = null;
    }
}
