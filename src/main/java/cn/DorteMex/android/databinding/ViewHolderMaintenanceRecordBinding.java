/*
 * Binds the view_holder_maintenance_record layout to public fields. Its LinearLayout root holds
 * four bold text views, two inner LinearLayouts, two tag texts and an image. Either inflate
 * overload inflates the layout without attaching it, optionally adds it to the parent, and then
 * calls bind. bind also works on a view inflated elsewhere. It checks nine ids in a fixed order
 * and throws on the first one missing, so a partly filled binding is never returned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHolderMaintenanceRecordBinding implements ViewBinding {

    @NonNull
    public final TuhuBoldTextView baoyang;

    @NonNull
    public final TuhuBoldTextView date;

    @NonNull
    public final TuhuBoldTextView lc;

    @NonNull
    public final LinearLayout llOrder;

    @NonNull
    public final LinearLayout llShop;

    @NonNull
    public final TuhuBoldTextView shopName;

    @NonNull
    public final TextView tvDateTag;

    @NonNull
    public final TextView tvOrderTag;

    @NonNull
    public final ImageView type;

    /**
     * The LinearLayout passed to bind, not looked up by id; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Parameters arrive in the same order in which bind finds the children, with the root first;
     * bind is the only caller of this private constructor.
     */
    private ViewHolderMaintenanceRecordBinding(@NonNull LinearLayout linearLayout, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull TuhuBoldTextView tuhuBoldTextView2, @NonNull TuhuBoldTextView tuhuBoldTextView3, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TuhuBoldTextView tuhuBoldTextView4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.baoyang = tuhuBoldTextView;
        this.date = tuhuBoldTextView2;
        this.lc = tuhuBoldTextView3;
        this.llOrder = linearLayout2;
        this.llShop = linearLayout3;
        this.shopName = tuhuBoldTextView4;
        this.tvDateTag = textView;
        this.tvOrderTag = textView2;
        this.type = imageView;
    }

    @NonNull
    public static ViewHolderMaintenanceRecordBinding bind(@NonNull View view) {
        // The nine lookups run in this order, each nested inside the previous success, and i
        // always holds the id of the lookup in progress. If, say, ll_shop is missing, i was set to
        // R.id.ll_shop just before that lookup, so the message names ll_shop even though baoyang
        // through ll_order were found.
        int i = R.id.baoyang;
        TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) ViewBindings.findChildViewById(view, R.id.baoyang);
        if (tuhuBoldTextView != null) {
            i = R.id.date;
            TuhuBoldTextView tuhuBoldTextView2 = (TuhuBoldTextView) ViewBindings.findChildViewById(view, R.id.date);
            if (tuhuBoldTextView2 != null) {
                i = R.id.lc;
                TuhuBoldTextView tuhuBoldTextView3 = (TuhuBoldTextView) ViewBindings.findChildViewById(view, R.id.lc);
                if (tuhuBoldTextView3 != null) {
                    i = R.id.ll_order;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_order);
                    if (linearLayout != null) {
                        i = R.id.ll_shop;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_shop);
                        if (linearLayout2 != null) {
                            i = R.id.shopName;
                            TuhuBoldTextView tuhuBoldTextView4 = (TuhuBoldTextView) ViewBindings.findChildViewById(view, R.id.shopName);
                            if (tuhuBoldTextView4 != null) {
                                i = R.id.tv_dateTag;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dateTag);
                                if (textView != null) {
                                    i = R.id.tv_orderTag;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_orderTag);
                                    if (textView2 != null) {
                                        i = R.id.type;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.type);
                                        if (imageView != null) {
                                            // view is cast to LinearLayout only after all nine
                                            // children are found, so a root of another type throws
                                            // ClassCastException only at this point.
                                            return new ViewHolderMaintenanceRecordBinding((LinearLayout) view, tuhuBoldTextView, tuhuBoldTextView2, tuhuBoldTextView3, linearLayout, linearLayout2, tuhuBoldTextView4, textView, textView2, imageView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // One exit serves all nine failures; the message differs only by the id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewHolderMaintenanceRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and attachToParent false, so the root's layout_ attributes from XML
        // are not applied against any parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewHolderMaintenanceRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // A non-null viewGroup here only supplies layout params; the view joins the parent only
        // through the addView below, which requires viewGroup to be non-null when attachToParent
        // is true.
        View inflate = layoutInflater.inflate(R.layout.view_holder_maintenance_record, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root given to bind, not a freshly looked-up view.
        return this.rootView;
    }
}
