/*
 * Connects a ConfirmationHolder's fields to views in a source layout and later disconnects them.
 * The constructor looks up each id, checks its type and stores it in the holder. Nine of the views
 * also get a debouncing click listener that forwards to the holder's single onClick, which
 * therefore has to tell them apart by view id. unbind undoes all of this once and throws on a
 * second call.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;

public class ConfirmationHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private ConfirmationHolder target;
    /**
     * The nine clickable views are kept only so that unbind can remove the listeners set on them.
     */
    private View etUseCharacterView;
    private View tvCarCityView;
    private View ivLicenseView;
    private View tvAgainScanView;
    private View iconExclamatoryMarkView;
    private View iconUploadCardView;
    private View tvDateView;
    private View tvSubmitCertificationView;
    private View tvUploadCardView;

    @UiThread
    public ConfirmationHolder_ViewBinding(final ConfirmationHolder target, View source) {
        this.target = target;
        // For clickable views, lookup and cast are separate steps, because the uncast View is also
        // needed for the listener and for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_car_city, "field 'tv_car_city' and method 'onClick'");
        target.tv_car_city = Utils.castView(view, R.id.tv_car_city, "field 'tv_car_city'", TextView.class);
        this.tvCarCityView = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap reaches
        // target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are found and cast in one call and are not kept here for
        // unbind.
        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", ClearEditText.class);
        target.et_owner = Utils.findRequiredViewAsType(source, R.id.et_owner, "field 'et_owner'", ClearEditText.class);
        View view2 = Utils.findRequiredView(source, R.id.et_use_character, "field 'et_use_character' and method 'onClick'");
        target.et_use_character = Utils.castView(view2, R.id.et_use_character, "field 'et_use_character'", TextView.class);
        this.etUseCharacterView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.icon_exclamatory_mark, "field 'iconExclamatoryMark' and method 'onClick'");
        target.iconExclamatoryMark = Utils.castView(view3, R.id.icon_exclamatory_mark, "field 'iconExclamatoryMark'", THDesignIconFontTextView.class);
        this.iconExclamatoryMarkView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_upload_card, "field 'tvUploadCard' and method 'onClick'");
        target.tvUploadCard = Utils.castView(view4, R.id.tv_upload_card, "field 'tvUploadCard'", THDesignTextView.class);
        this.tvUploadCardView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.icon_action_upload_card, "field 'iconUploadCard' and method 'onClick'");
        target.iconUploadCard = Utils.castView(view5, R.id.icon_action_upload_card, "field 'iconUploadCard'", THDesignIconFontTextView.class);
        this.iconUploadCardView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_vin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'et_vin'", ClearEditText.class);
        target.et_fdj = Utils.findRequiredViewAsType(source, R.id.et_fdj, "field 'et_fdj'", ClearEditText.class);
        View view6 = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
        target.tv_date = Utils.castView(view6, R.id.tv_date, "field 'tv_date'", TextView.class);
        this.tvDateView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.iv_license, "field 'iv_license' and method 'onClick'");
        target.iv_license = Utils.castView(view7, R.id.iv_license, "field 'iv_license'", ImageView.class);
        this.ivLicenseView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.tv_submit_certification, "field 'tv_submit_certification' and method 'onClick'");
        target.tv_submit_certification = Utils.castView(view8, R.id.tv_submit_certification, "field 'tv_submit_certification'", TextView.class);
        this.tvSubmitCertificationView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.tv_again_scan, "field 'tv_again_scan' and method 'onClick'");
        target.tv_again_scan = Utils.castView(view9, R.id.tv_again_scan, "field 'tv_again_scan'", TextView.class);
        this.tvAgainScanView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btnAgainScan gets no click listener from this binding, unlike tv_again_scan above.
        target.btnAgainScan = Utils.findRequiredViewAsType(source, R.id.btn_again_scan, "field 'btnAgainScan'", THDesignButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target field is nulled before anything else, so a repeated call finds it null and
        // reaches the exception at the end.
        ConfirmationHolder target = this.target;
        if (target != null) {
            this.target = null;
            // All fourteen holder fields are nulled, so the holder no longer refers to these views
            // after unbinding.
            target.tv_car_city = null;
            target.et_number = null;
            target.et_owner = null;
            target.et_use_character = null;
            target.iconExclamatoryMark = null;
            target.tvUploadCard = null;
            target.iconUploadCard = null;
            target.et_vin = null;
            target.et_fdj = null;
            target.tv_date = null;
            target.iv_license = null;
            target.tv_submit_certification = null;
            target.tv_again_scan = null;
            target.btnAgainScan = null;
            // Listeners are removed before the references are dropped, so a view that outlives the
            // holder no longer calls into it.
            this.tvCarCityView.setOnClickListener(null);
            this.tvCarCityView = null;
            this.etUseCharacterView.setOnClickListener(null);
            this.etUseCharacterView = null;
            this.iconExclamatoryMarkView.setOnClickListener(null);
            this.iconExclamatoryMarkView = null;
            this.tvUploadCardView.setOnClickListener(null);
            this.tvUploadCardView = null;
            this.iconUploadCardView.setOnClickListener(null);
            this.iconUploadCardView = null;
            this.tvDateView.setOnClickListener(null);
            this.tvDateView = null;
            this.ivLicenseView.setOnClickListener(null);
            this.ivLicenseView = null;
            this.tvSubmitCertificationView.setOnClickListener(null);
            this.tvSubmitCertificationView = null;
            this.tvAgainScanView.setOnClickListener(null);
            this.tvAgainScanView = null;
            return;
        }
        // Reached only when unbind runs again after a successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
