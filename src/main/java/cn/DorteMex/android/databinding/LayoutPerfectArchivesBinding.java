/*
 * Wraps the inflated layout_perfect_archives hierarchy, a LinearLayout root, and exposes eighteen
 * descendant views as typed final fields. These include icon-font text views, a LicensePlateView,
 * relative and linear layout groups, image views, text labels and a divider. Both inflate
 * overloads end in bind, which resolves the views by id in a fixed order and only then casts the
 * root and calls the private constructor. The binding keeps no other state and fills no content;
 * it either returns with every field non-null or throws naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.JaldaTia.widget.LicensePlateView;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 完善档案布局 Binding.
 *
 * */
public final class LayoutPerfectArchivesBinding implements ViewBinding {

    /**
     * Cast from the bound view only in bind's final constructor call, after all eighteen lookups
     * succeed; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is final, set once by the constructor, and non-null on any returned
     * binding, because bind throws before construction if a lookup fails.
     */
    @NonNull
    public final ImageView bgJaldaTiaInfoRed;

    /**
     * IconFontTextView fields are filled from a generic lookup, so a view of any other class under
     * the same id fails bind with ClassCastException, not with the missing-view error.
     */
    @NonNull
    public final IconFontTextView iconArchivesPerfectArrow;

    @NonNull
    public final IconFontTextView iconArchivesScan;

    @NonNull
    public final IconFontTextView iconArchivesScanArrow;

    /**
     * Declared and looked up as a TextView; the layout must use a TextView or a subclass for this
     * id.
     */
    @NonNull
    public final TextView ivArchivesCarName;

    @NonNull
    public final TextView ivArchivesCarNameDesc;

    @NonNull
    public final ImageView ivArchivesCarType;

    @NonNull
    public final RelativeLayout layoutArchivesCarInfoGroup;

    /**
     * The layout must declare LicensePlateView or a subclass under this id for the assignment in
     * bind to succeed.
     */
    @NonNull
    public final LicensePlateView layoutArchivesLpv;

    @NonNull
    public final RelativeLayout layoutArchivesScan;

    @NonNull
    public final RelativeLayout layoutArchivesScanGroup;

    @NonNull
    public final LinearLayout layoutArchivesTips;

    @NonNull
    public final LinearLayout liLicensePlate;

    @NonNull
    public final TextView tvArchivesCarType;

    @NonNull
    public final TextView tvArchivesCarTypeDesc;

    @NonNull
    public final TextView tvArchivesFinish;

    /**
     * Typed as plain View, so any view class under tv_archives_line satisfies the lookup; that
     * step can fail only on absence, never on class.
     */
    @NonNull
    public final View tvArchivesLine;

    @NonNull
    public final TextView tvArchivesNum;

    /**
     * Private, so bind is the only way to construct an instance; it stores each argument unchecked
     * and depends on bind having resolved every view.
     */
    private LayoutPerfectArchivesBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageView bgJaldaTiaInfoRed,
                                         @NonNull IconFontTextView iconArchivesPerfectArrow,
                                         @NonNull IconFontTextView iconArchivesScan,
                                         @NonNull IconFontTextView iconArchivesScanArrow,
                                         @NonNull TextView ivArchivesCarName,
                                         @NonNull TextView ivArchivesCarNameDesc,
                                         @NonNull ImageView ivArchivesCarType,
                                         @NonNull RelativeLayout layoutArchivesCarInfoGroup,
                                         @NonNull LicensePlateView layoutArchivesLpv,
                                         @NonNull RelativeLayout layoutArchivesScan,
                                         @NonNull RelativeLayout layoutArchivesScanGroup,
                                         @NonNull LinearLayout layoutArchivesTips,
                                         @NonNull LinearLayout liLicensePlate,
                                         @NonNull TextView tvArchivesCarType,
                                         @NonNull TextView tvArchivesCarTypeDesc,
                                         @NonNull TextView tvArchivesFinish, @NonNull View tvArchivesLine,
                                         @NonNull TextView tvArchivesNum) {
        this.rootView = rootView;
        this.bgJaldaTiaInfoRed = bgJaldaTiaInfoRed;
        this.iconArchivesPerfectArrow = iconArchivesPerfectArrow;
        this.iconArchivesScan = iconArchivesScan;
        this.iconArchivesScanArrow = iconArchivesScanArrow;
        this.ivArchivesCarName = ivArchivesCarName;
        this.ivArchivesCarNameDesc = ivArchivesCarNameDesc;
        this.ivArchivesCarType = ivArchivesCarType;
        this.layoutArchivesCarInfoGroup = layoutArchivesCarInfoGroup;
        this.layoutArchivesLpv = layoutArchivesLpv;
        this.layoutArchivesScan = layoutArchivesScan;
        this.layoutArchivesScanGroup = layoutArchivesScanGroup;
        this.layoutArchivesTips = layoutArchivesTips;
        this.liLicensePlate = liLicensePlate;
        this.tvArchivesCarType = tvArchivesCarType;
        this.tvArchivesCarTypeDesc = tvArchivesCarTypeDesc;
        this.tvArchivesFinish = tvArchivesFinish;
        this.tvArchivesLine = tvArchivesLine;
        this.tvArchivesNum = tvArchivesNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root; callers that inflated without attaching must add it to a
        // hierarchy themselves.
        return rootView;
    }

    @NonNull
    public static LayoutPerfectArchivesBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached shorthand: with a null parent, no layout params are generated from a parent and
        // the root is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPerfectArchivesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than parent,
        // which bind needs; parent is still passed so the root's layout params suit it.
        View root = inflater.inflate(R.layout.layout_perfect_archives, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since it is dereferenced
            // here without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPerfectArchivesBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a null result drops control out of the
        // block, it identifies the missing view.
        int id;
        // Success returns from inside this labeled block and nothing breaks out of it, so reaching
        // its end always means a lookup failed.
        missingId:
        {
            // Literal ids are compared exactly as written; each must equal the id the inflated
            // layout assigns, or the lookup yields null and bind throws.
            id = 2131362375;
            ImageView bgJaldaTiaInfoRed = ViewBindings.findChildViewById(rootView, id);
            if (bgJaldaTiaInfoRed != null) {
                id = 2131364121;
                IconFontTextView iconArchivesPerfectArrow = ViewBindings.findChildViewById(rootView, id);
                if (iconArchivesPerfectArrow != null) {
                    // Some lookups use R.id names and others use literals; both must resolve to
                    // ids present in the layout, and the order matters only for which missing id
                    // gets reported.
                    id = R.id.icon_archives_scan;
                    IconFontTextView iconArchivesScan = ViewBindings.findChildViewById(rootView, id);
                    if (iconArchivesScan != null) {
                        id = R.id.icon_archives_scan_arrow;
                        IconFontTextView iconArchivesScanArrow = ViewBindings.findChildViewById(rootView, id);
                        if (iconArchivesScanArrow != null) {
                            id = 2131365002;
                            TextView ivArchivesCarName = ViewBindings.findChildViewById(rootView, id);
                            if (ivArchivesCarName != null) {
                                id = 2131365003;
                                TextView ivArchivesCarNameDesc = ViewBindings.findChildViewById(rootView, id);
                                if (ivArchivesCarNameDesc != null) {
                                    id = 2131365004;
                                    ImageView ivArchivesCarType = ViewBindings.findChildViewById(rootView, id);
                                    if (ivArchivesCarType != null) {
                                        id = R.id.layout_archives_car_info_group;
                                        RelativeLayout layoutArchivesCarInfoGroup = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutArchivesCarInfoGroup != null) {
                                            id = 2131365708;
                                            LicensePlateView layoutArchivesLpv = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutArchivesLpv != null) {
                                                id = 2131365709;
                                                RelativeLayout layoutArchivesScan = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutArchivesScan != null) {
                                                    id = R.id.layout_archives_scan_group;
                                                    RelativeLayout layoutArchivesScanGroup = ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutArchivesScanGroup != null) {
                                                        id = R.id.layout_archives_tips;
                                                        LinearLayout layoutArchivesTips = ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutArchivesTips != null) {
                                                            id = R.id.li_license_plate;
                                                            LinearLayout liLicensePlate = ViewBindings.findChildViewById(rootView, id);
                                                            if (liLicensePlate != null) {
                                                                id = 2131370528;
                                                                TextView tvArchivesCarType = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvArchivesCarType != null) {
                                                                    id = R.id.tv_archives_car_type_desc;
                                                                    TextView tvArchivesCarTypeDesc = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvArchivesCarTypeDesc != null) {
                                                                        id = 2131370530;
                                                                        TextView tvArchivesFinish = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvArchivesFinish != null) {
                                                                            id = R.id.tv_archives_line;
                                                                            View tvArchivesLine = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvArchivesLine != null) {
                                                                                id = 2131370532;
                                                                                TextView tvArchivesNum = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvArchivesNum != null) {
                                                                                    // The LinearLayout cast happens here, last, so a
                                                                                    // root of another class with all views present still
                                                                                    // fails with ClassCastException. Arguments must
                                                                                    // match the constructor order exactly, because many
                                                                                    // neighbouring parameters share a type and a swap
                                                                                    // would compile.
                                                                                    return new LayoutPerfectArchivesBinding((LinearLayout) rootView,
                                                                                            bgJaldaTiaInfoRed, iconArchivesPerfectArrow,
                                                                                            iconArchivesScan, iconArchivesScanArrow,
                                                                                            ivArchivesCarName, ivArchivesCarNameDesc,
                                                                                            ivArchivesCarType, layoutArchivesCarInfoGroup,
                                                                                            layoutArchivesLpv, layoutArchivesScan,
                                                                                            layoutArchivesScanGroup, layoutArchivesTips,
                                                                                            liLicensePlate, tvArchivesCarType,
                                                                                            tvArchivesCarTypeDesc, tvArchivesFinish,
                                                                                            tvArchivesLine, tvArchivesNum);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Maps the failed id back to its resource name; an id these resources do not know makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: a layout without tv_archives_line passes sixteen lookups and fails at the
        // seventeenth, and the message ends in that entry's full resource name, of the form
        // package:id/tv_archives_line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
