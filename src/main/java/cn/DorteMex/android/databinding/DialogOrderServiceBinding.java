/*
 * Binds the service dialog layout: two RelativeLayouts, two LinearLayouts, four TextViews, a
 * cancel control held as an IconFontTextView, and a divider, all under a LinearLayout root.
 * Callers either inflate the layout or wrap an existing view. In both cases bind fetches all ten
 * children by id, in a fixed order, and throws for the first one absent. The divider's id is
 * resolved from another module's R class while every other id comes from the app's own R, so the
 * layout must give the divider exactly that id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class DialogOrderServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RelativeLayout lytBrand;

    @NonNull
    public final LinearLayout lytBrandPhone;

    @NonNull
    public final RelativeLayout lytTuhu;

    @NonNull
    public final LinearLayout lytTuhuPhone;

    @NonNull
    public final IconFontTextView textDialogCancel;

    @NonNull
    public final TextView txtBrand;

    @NonNull
    public final TextView txtBrandPhone;

    @NonNull
    public final TextView txtTuhu;

    @NonNull
    public final TextView txtTuhuPhone;

    @NonNull
    public final View vLine;

    /**
     * The argument order must follow the call in bind. The root and two children are
     * LinearLayouts, two are RelativeLayouts and four are TextViews, so a swapped argument would
     * compile and bind the wrong view.
     */
    private DialogOrderServiceBinding(@NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout3, @NonNull IconFontTextView iconFontTextView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view) {
        this.rootView = linearLayout;
        this.lytBrand = relativeLayout;
        this.lytBrandPhone = linearLayout2;
        this.lytTuhu = relativeLayout2;
        this.lytTuhuPhone = linearLayout3;
        this.textDialogCancel = iconFontTextView;
        this.txtBrand = textView;
        this.txtBrandPhone = textView2;
        this.txtTuhu = textView3;
        this.txtTuhuPhone = textView4;
        this.vLine = view;
    }

    @NonNull
    public static DialogOrderServiceBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so the final throw reports the id that failed; for
        // example, it reports txt_brand_phone when every earlier view was found.
        int i = R.id.lyt_brand;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.lyt_brand);
        if (relativeLayout != null) {
            i = R.id.lyt_brand_phone;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lyt_brand_phone);
            if (linearLayout != null) {
                i = R.id.lyt_tuhu;
                RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.lyt_tuhu);
                if (relativeLayout2 != null) {
                    i = R.id.lyt_tuhu_phone;
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.lyt_tuhu_phone);
                    if (linearLayout2 != null) {
                        i = R.id.text_dialog_cancel;
                        // The cancel control is cast to IconFontTextView; if a view with this id
                        // has another type, the cast fails with ClassCastException rather than the
                        // missing-view error.
                        IconFontTextView iconFontTextView = (IconFontTextView) view.findViewById(R.id.text_dialog_cancel);
                        if (iconFontTextView != null) {
                            i = R.id.txt_brand;
                            TextView textView = (TextView) view.findViewById(R.id.txt_brand);
                            if (textView != null) {
                                i = R.id.txt_brand_phone;
                                TextView textView2 = (TextView) view.findViewById(R.id.txt_brand_phone);
                                if (textView2 != null) {
                                    i = R.id.txt_tuhu;
                                    TextView textView3 = (TextView) view.findViewById(R.id.txt_tuhu);
                                    if (textView3 != null) {
                                        i = R.id.txt_tuhu_phone;
                                        TextView textView4 = (TextView) view.findViewById(R.id.txt_tuhu_phone);
                                        if (textView4 != null) {
                                            // This id comes from cn.dortemex.kf.R, not the app's R, so
                                            // the divider is resolved from that package's
                                            // resources. Both i and the lookup must use the same
                                            // id.
                                            i = cn.dortemex.kf.R.id.v_line;
                                            View findViewById = view.findViewById(cn.dortemex.kf.R.id.v_line);
                                            // The divider is stored as a plain View with no cast,
                                            // so only its presence is checked.
                                            if (findViewById != null) {
                                                // The view passed in must be a LinearLayout for this
                                                // root cast to succeed.
                                                return new DialogOrderServiceBinding((LinearLayout) view, relativeLayout, linearLayout, relativeLayout2, linearLayout2, iconFontTextView, textView, textView2, textView3, textView4, findViewById);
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
        // Only reached after a failed lookup; the message carries the resource name of i, which is
        // the id of the view that was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogOrderServiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogOrderServiceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only provides layout params to the new root; if attachToParent is true,
        // viewGroup must be non-null for the addView below.
        View inflate = layoutInflater.inflate(R.layout.dialog_order_service, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
