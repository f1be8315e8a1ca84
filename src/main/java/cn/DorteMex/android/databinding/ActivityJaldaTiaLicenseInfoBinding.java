/*
 * Binds the views of a license-information screen layout to typed fields so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up each required view by id in a fixed order and wraps the nested header view in its own
 * binding. Only after that does it call the private constructor, so every field of a built
 * instance refers to a view that was found. The first id that cannot be found stops the lookup and
 * is reported in a NullPointerException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityJaldaTiaLicenseInfoBinding implements ViewBinding {

    /**
     * Top view of the inflated layout. It is kept private and handed out only through getRoot, and
     * it is typed as LinearLayout because bind casts the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etLicenseInfoOwnerContent;

    /**
     * Not a single view but the binding of the included header layout. bind builds it from the
     * view with id licenseScan, and the header's own child views are reached through it.
     */
    @NonNull
    public final ItemJaldaTiaLicenseHeaderBinding licenseScan;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvCertificationTip;

    @NonNull
    public final TextView tvLicenseInfoEngine;

    @NonNull
    public final EditText tvLicenseInfoEngineContent;

    @NonNull
    public final TextView tvLicenseInfoNumber;

    @NonNull
    public final IconFontTextView tvLicenseInfoNumberArea;

    @NonNull
    public final EditText tvLicenseInfoNumberContent;

    @NonNull
    public final TextView tvLicenseInfoOwner;

    @NonNull
    public final TextView tvLicenseInfoRegister;

    @NonNull
    public final TextView tvLicenseInfoRegisterContent;

    @NonNull
    public final TextView tvLicenseInfoUseCharacter;

    @NonNull
    public final TextView tvLicenseInfoUseCharacterContent;

    @NonNull
    public final TextView tvLicenseInfoVin;

    @NonNull
    public final EditText tvLicenseInfoVinContent;

    /**
     * Filled in bind from the view with id tv_love_car_info_back. Because the field name and the
     * id differ, search by the id when changing the layout.
     */
    @NonNull
    public final IconFontTextView tvJaldaTiaInfoBack;

    /**
     * Filled in bind from the view with id tv_love_car_info_title, which must be a
     * TuhuBoldTextView or the assignment in bind fails.
     */
    @NonNull
    public final TuhuBoldTextView tvJaldaTiaInfoTitle;

    @NonNull
    public final IconFontTextView tvRegisterArrowRight;

    @NonNull
    public final LinearLayout userAccountManager;

    /**
     * Private, so instances come only from bind. The parameters follow the same order as the
     * lookups in bind and are stored as given.
     */
    private ActivityJaldaTiaLicenseInfoBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etLicenseInfoOwnerContent, @NonNull ItemJaldaTiaLicenseHeaderBinding licenseScan,
            @NonNull TextView tvAction, @NonNull TextView tvCertificationTip, @NonNull TextView tvLicenseInfoEngine,
            @NonNull EditText tvLicenseInfoEngineContent, @NonNull TextView tvLicenseInfoNumber,
            @NonNull IconFontTextView tvLicenseInfoNumberArea, @NonNull EditText tvLicenseInfoNumberContent,
            @NonNull TextView tvLicenseInfoOwner, @NonNull TextView tvLicenseInfoRegister,
            @NonNull TextView tvLicenseInfoRegisterContent, @NonNull TextView tvLicenseInfoUseCharacter,
            @NonNull TextView tvLicenseInfoUseCharacterContent, @NonNull TextView tvLicenseInfoVin,
            @NonNull EditText tvLicenseInfoVinContent, @NonNull IconFontTextView tvJaldaTiaInfoBack,
            @NonNull TuhuBoldTextView tvJaldaTiaInfoTitle, @NonNull IconFontTextView tvRegisterArrowRight,
            @NonNull LinearLayout userAccountManager) {
        this.rootView = rootView;
        this.etLicenseInfoOwnerContent = etLicenseInfoOwnerContent;
        this.licenseScan = licenseScan;
        this.tvAction = tvAction;
        this.tvCertificationTip = tvCertificationTip;
        this.tvLicenseInfoEngine = tvLicenseInfoEngine;
        this.tvLicenseInfoEngineContent = tvLicenseInfoEngineContent;
        this.tvLicenseInfoNumber = tvLicenseInfoNumber;
        this.tvLicenseInfoNumberArea = tvLicenseInfoNumberArea;
        this.tvLicenseInfoNumberContent = tvLicenseInfoNumberContent;
        this.tvLicenseInfoOwner = tvLicenseInfoOwner;
        this.tvLicenseInfoRegister = tvLicenseInfoRegister;
        this.tvLicenseInfoRegisterContent = tvLicenseInfoRegisterContent;
        this.tvLicenseInfoUseCharacter = tvLicenseInfoUseCharacter;
        this.tvLicenseInfoUseCharacterContent = tvLicenseInfoUseCharacterContent;
        this.tvLicenseInfoVin = tvLicenseInfoVin;
        this.tvLicenseInfoVinContent = tvLicenseInfoVinContent;
        this.tvJaldaTiaInfoBack = tvJaldaTiaInfoBack;
        this.tvJaldaTiaInfoTitle = tvJaldaTiaInfoTitle;
        this.tvRegisterArrowRight = tvRegisterArrowRight;
        this.userAccountManager = userAccountManager;
    }

    /**
     * Returns the same LinearLayout that bind received, which is the view to put on screen or add
     * to a parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attach. Without a parent, LayoutInflater ignores
     * the layout_ size attributes of the root, so the caller must supply layout params when adding
     * the root somewhere.
     */
    @NonNull
    public static ActivityJaldaTiaLicenseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to LayoutInflater so the parent only supplies layout params, then adds the root
     * by hand when attachToParent is true. Because bind runs after the add, a missing view still
     * throws while the root stays attached to the parent. Passing true with a null parent fails at
     * parent.addView.
     */
    @NonNull
    public static ActivityJaldaTiaLicenseInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_love_car_license_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the given root for all 20 required views, in field order, and builds the binding only
     * if every lookup succeeds. A view found under the right id but of another class fails with
     * ClassCastException at its assignment rather than being reported as missing.
     */
    @NonNull
    public static ActivityJaldaTiaLicenseInfoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // The labeled block is the single failure exit. Any failed lookup breaks past the return,
        // leaving id set to the view that was not found.
        missingId: {
            id = R.id.et_license_info_owner_content;
            EditText etLicenseInfoOwnerContent = ViewBindings.findChildViewById(rootView, id);
            if (etLicenseInfoOwnerContent == null) {
                break missingId;
            }

            id = R.id.licenseScan;
            View licenseScan = ViewBindings.findChildViewById(rootView, id);
            if (licenseScan == null) {
                break missingId;
            }
            // The header binding is built as soon as its root is found, before tv_action is
            // checked. Any failure inside the header's own bind therefore surfaces before any
            // later id here is looked up.
            ItemJaldaTiaLicenseHeaderBinding binding_licenseScan = ItemJaldaTiaLicenseHeaderBinding.bind(licenseScan);

            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_certification_tip;
            TextView tvCertificationTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCertificationTip == null) {
                break missingId;
            }

            id = R.id.tv_license_info_engine;
            TextView tvLicenseInfoEngine = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseInfoEngine == null) {
                break missingId;
            }

            id = R.id.tv_license_info_engine_content;
            EditText tvLicenseInfoEngineContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseInfoEngineContent == null) {
                break missingId;
            }

            id = R.id.tv_license_info_number;
            TextView tvLicenseInfoNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseInfoNumber == null) {
                break missingId;
            }

            id = R.id.tv_license_info_number_area;
            IconFontTextView tvLicenseInfoNumberArea = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseInfoNumberArea == null) {
                break missingId;
            }

            id = R.id.tv_license_info_number_content;
            EditText tvLicenseInfoNumberContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseInfoNumberContent == null) {
                break missingId;
            }

            id = R.id.tv_license_info_owner;
            TextView tvLicenseInfoOwner = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseInfoOwner == null) {
                break missingId;
            }

            id = R.id.tv_license_info_register;
            TextView tvLicenseInfoRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseInfoRegister == null) {
                break missingId;
            }

            id = R.id.tv_license_info_register_content;
            TextView tvLicenseInfoRegisterContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseInfoRegisterContent == null) {
                break missingId;
            }

            id = R.id.tv_license_info_use_character;
            TextView tvLicenseInfoUseCharacter = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseInfoUseCharacter == null) {
                break missingId;
            }

            id = R.id.tv_license_info_use_character_content;
            TextView tvLicenseInfoUseCharacterContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseInfoUseCharacterContent == null) {
                break missingId;
            }

            id = R.id.tv_license_info_vin;
            TextView tvLicenseInfoVin = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseInfoVin == null) {
                break missingId;
            }

            id = R.id.tv_license_info_vin_content;
            EditText tvLicenseInfoVinContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseInfoVinContent == null) {
                break missingId;
            }

            id = R.id.tv_love_car_info_back;
            IconFontTextView tvJaldaTiaInfoBack = ViewBindings.findChildViewById(rootView, id);
            if (tvJaldaTiaInfoBack == null) {
                break missingId;
            }

            id = R.id.tv_love_car_info_title;
            TuhuBoldTextView tvJaldaTiaInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvJaldaTiaInfoTitle == null) {
                break missingId;
            }

            id = R.id.tv_register_arrow_right;
            IconFontTextView tvRegisterArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterArrowRight == null) {
                break missingId;
            }

            id = R.id.user_account_manager;
            LinearLayout userAccountManager = ViewBindings.findChildViewById(rootView, id);
            if (userAccountManager == null) {
                break missingId;
            }

            // Reached only when all 20 lookups succeeded. The cast to LinearLayout happens here,
            // so a root of another class passes every lookup and then fails with
            // ClassCastException.
            return new ActivityJaldaTiaLicenseInfoBinding((LinearLayout) rootView, etLicenseInfoOwnerContent,
                    binding_licenseScan, tvAction, tvCertificationTip, tvLicenseInfoEngine, tvLicenseInfoEngineContent,
                    tvLicenseInfoNumber, tvLicenseInfoNumberArea, tvLicenseInfoNumberContent, tvLicenseInfoOwner,
                    tvLicenseInfoRegister, tvLicenseInfoRegisterContent, tvLicenseInfoUseCharacter,
                    tvLicenseInfoUseCharacterContent, tvLicenseInfoVin, tvLicenseInfoVinContent, tvJaldaTiaInfoBack,
                    tvJaldaTiaInfoTitle, tvRegisterArrowRight, userAccountManager);
        }
        // Example: if tv_action is absent, id still holds R.id.tv_action and getResourceName
        // returns a name of the form package:id/tv_action. The thrown message is "Missing required
        // view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
