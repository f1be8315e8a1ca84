/*
 * Holds typed references to the views of the activity_evaluate_detail_new layout, whose root is a
 * RelativeLayout. Either inflate overload inflates that layout and passes the result to bind. bind
 * looks up sixteen child views by id in a fixed order and hands them, with the root, to the
 * private constructor. The constructor is reached only through bind, and bind throws as soon as
 * one id is absent, so every field of an instance is set to a non-null view. getRoot gives back
 * the same root view that bind received.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ActivityEvaluateDetailNewBinding implements ViewBinding {
    @NonNull
    public final THDesignButtonView btnSubmit;
    @NonNull
    public final LinearLayout llJlDetail;
    @NonNull
    public final LinearLayout llProductName;
    @NonNull
    public final LinearLayout llProductNameMenu;
    @NonNull
    public final LinearLayout llRule;
    @NonNull
    public final RelativeLayout rlActivityBack;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final RelativeLayout rlJl;
    /**
     * Kept private and exposed only through getRoot; it is the very view passed to bind, cast to
     * RelativeLayout, not a looked-up child.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ScrollView svPage;
    @NonNull
    public final HorizontalScrollView svProductNameMenu;
    @NonNull
    public final THDesignTextView tvCheckRule;
    @NonNull
    public final THDesignTextView tvJlDetail;
    @NonNull
    public final THDesignTextView tvJlHint;
    @NonNull
    public final THDesignTextView tvJlLeft;
    @NonNull
    public final THDesignTextView tvJlRight;
    @NonNull
    public final View viewBottom;

    /**
     * Parameter order differs from field declaration order: the root comes first, then the
     * children in the order bind finds them. The three later RelativeLayout parameters map to
     * rlActivityBack, rlHeader and rlJl, so reordering arguments in bind would swap views of the
     * same type without any error.
     */
    private ActivityEvaluateDetailNewBinding(@NonNull RelativeLayout relativeLayout, @NonNull THDesignButtonView tHDesignButtonView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull ScrollView scrollView, @NonNull HorizontalScrollView horizontalScrollView, @NonNull THDesignTextView tHDesignTextView, @NonNull THDesignTextView tHDesignTextView2, @NonNull THDesignTextView tHDesignTextView3, @NonNull THDesignTextView tHDesignTextView4, @NonNull THDesignTextView tHDesignTextView5, @NonNull View view) {
        this.rootView = relativeLayout;
        this.btnSubmit = tHDesignButtonView;
        this.llJlDetail = linearLayout;
        this.llProductName = linearLayout2;
        this.llProductNameMenu = linearLayout3;
        this.llRule = linearLayout4;
        this.rlActivityBack = relativeLayout2;
        this.rlHeader = relativeLayout3;
        this.rlJl = relativeLayout4;
        this.svPage = scrollView;
        this.svProductNameMenu = horizontalScrollView;
        this.tvCheckRule = tHDesignTextView;
        this.tvJlDetail = tHDesignTextView2;
        this.tvJlHint = tHDesignTextView3;
        this.tvJlLeft = tHDesignTextView4;
        this.tvJlRight = tHDesignTextView5;
        this.viewBottom = view;
    }

    @NonNull
    public static ActivityEvaluateDetailNewBinding bind(@NonNull View view) {
        // i always holds the id currently being checked, so when a lookup fails the throw after
        // the nested ifs can name exactly that id. Each nesting level proceeds only if the
        // previous view was found.
        int i = R.id.btn_submit;
        // findChildViewById searches the descendants of view and returns null when no view carries
        // the id. If a view with that id exists but is of another type, the cast throws
        // ClassCastException instead.
        THDesignButtonView tHDesignButtonView = (THDesignButtonView) ViewBindings.findChildViewById(view, i);
        if (tHDesignButtonView != null) {
            i = R.id.ll_jl_detail;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.ll_product_name;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = R.id.ll_product_name_menu;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout3 != null) {
                        i = R.id.ll_rule;
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout4 != null) {
                            i = R.id.rl_activity_back;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout != null) {
                                i = R.id.rl_header;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                if (relativeLayout2 != null) {
                                    i = R.id.rl_jl;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                    if (relativeLayout3 != null) {
                                        i = R.id.sv_page;
                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                                        if (scrollView != null) {
                                            i = R.id.sv_product_name_menu;
                                            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, i);
                                            if (horizontalScrollView != null) {
                                                i = R.id.tv_check_rule;
                                                THDesignTextView tHDesignTextView = (THDesignTextView) ViewBindings.findChildViewById(view, i);
                                                if (tHDesignTextView != null) {
                                                    i = R.id.tv_jl_detail;
                                                    THDesignTextView tHDesignTextView2 = (THDesignTextView) ViewBindings.findChildViewById(view, i);
                                                    if (tHDesignTextView2 != null) {
                                                        i = R.id.tv_jl_hint;
                                                        THDesignTextView tHDesignTextView3 = (THDesignTextView) ViewBindings.findChildViewById(view, i);
                                                        if (tHDesignTextView3 != null) {
                                                            i = R.id.tv_jl_left;
                                                            THDesignTextView tHDesignTextView4 = (THDesignTextView) ViewBindings.findChildViewById(view, i);
                                                            if (tHDesignTextView4 != null) {
                                                                i = R.id.tv_jl_right;
                                                                THDesignTextView tHDesignTextView5 = (THDesignTextView) ViewBindings.findChildViewById(view, i);
                                                                if (tHDesignTextView5 != null) {
                                                                    i = R.id.view_bottom;
                                                                    // view_bottom is kept as a plain View, so no cast is
                                                                    // applied and any view type with that id is
                                                                    // accepted.
                                                                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                                                                    if (findChildViewById != null) {
                                                                        // The root itself is cast to RelativeLayout only
                                                                        // here, so a layout whose root is another type fails
                                                                        // with ClassCastException after all sixteen children
                                                                        // were found.
                                                                        return new ActivityEvaluateDetailNewBinding((RelativeLayout) view, tHDesignButtonView, linearLayout, linearLayout2, linearLayout3, linearLayout4, relativeLayout, relativeLayout2, relativeLayout3, scrollView, horizontalScrollView, tHDesignTextView, tHDesignTextView2, tHDesignTextView3, tHDesignTextView4, tHDesignTextView5, findChildViewById);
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
        // Reached whenever any lookup returned null. For example, if ll_rule is missing, i still
        // equals R.id.ll_rule and the message ends with that id's full resource name, of the form
        // package:id/ll_rule. Views found before the missing one are dropped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so no container supplies LayoutParams for the layout's root and the
     * result is not attached anywhere.
     */
    @NonNull
    public static ActivityEvaluateDetailNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityEvaluateDetailNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed with attachToRoot false so the inflater can build LayoutParams from
        // it without adding the view. Attaching is done separately below, so bind always receives
        // the layout root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.activity_evaluate_detail_new, viewGroup, false);
        // When z is true the caller must supply a non-null viewGroup, since addView is called on
        // it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
