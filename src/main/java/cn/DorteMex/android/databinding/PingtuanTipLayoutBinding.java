/*
 * Wraps the pingtuan_tip_layout view tree, a RelativeLayout root holding one LinearLayout and
 * three TuhuMediumTextView children, so callers reach each child through a final field instead of
 * repeated lookups. Both inflate overloads end in bind, which looks up every child by id and
 * builds the binding only when all four are present. A caller that already has the inflated root
 * can skip inflation and call bind directly.
 */
package cn.DorteMex.android.databinding;

public final class PingtuanTipLayoutBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and handed out through getRoot, which returns it with its concrete
     * RelativeLayout type.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final cn.DorteMex.widget.TuhuMediumTextView pingtuanTipBtn;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout pingtuanTipLl;

    @androidx.annotation.NonNull
    public final cn.DorteMex.widget.TuhuMediumTextView pingtuanTipPrice;

    @androidx.annotation.NonNull
    public final cn.DorteMex.widget.TuhuMediumTextView pingtuanTipTv;

    private PingtuanTipLayoutBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
                                     @androidx.annotation.NonNull cn.DorteMex.widget.TuhuMediumTextView pingtuanTipBtn,
                                     @androidx.annotation.NonNull android.widget.LinearLayout pingtuanTipLl,
                                     @androidx.annotation.NonNull cn.DorteMex.widget.TuhuMediumTextView pingtuanTipPrice,
                                     @androidx.annotation.NonNull cn.DorteMex.widget.TuhuMediumTextView pingtuanTipTv) {
        this.rootView = rootView;
        this.pingtuanTipBtn = pingtuanTipBtn;
        this.pingtuanTipLl = pingtuanTipLl;
        this.pingtuanTipPrice = pingtuanTipPrice;
        this.pingtuanTipTv = pingtuanTipTv;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PingtuanTipLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached, so
        // the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PingtuanTipLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // parent is passed with false so the inflater can build the root's layout params from it
        // without attaching. Attaching happens only in the addView step below.
        android.view.View root = inflater.inflate(cn.DorteMex.android.R.layout.pingtuan_tip_layout, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PingtuanTipLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Any missing child view breaks out to the exception naming its id.
        int id;
        missingId: {
            id = cn.DorteMex.android.R.id.pingtuan_tip_btn;
            // findChildViewById searches the views under rootView, not rootView itself. The
            // lookups run in a fixed order, so when several views are missing only the first one
            // is reported.
            cn.DorteMex.widget.TuhuMediumTextView pingtuanTipBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pingtuanTipBtn == null) {
                break missingId;
            }
            id = cn.DorteMex.android.R.id.pingtuan_tip_ll;
            android.widget.LinearLayout pingtuanTipLl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pingtuanTipLl == null) {
                break missingId;
            }
            id = cn.DorteMex.android.R.id.pingtuan_tip_price;
            cn.DorteMex.widget.TuhuMediumTextView pingtuanTipPrice = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pingtuanTipPrice == null) {
                break missingId;
            }
            id = cn.DorteMex.android.R.id.pingtuan_tip_tv;
            cn.DorteMex.widget.TuhuMediumTextView pingtuanTipTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pingtuanTipTv == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException here, after all four lookups have succeeded.
            return new PingtuanTipLayoutBinding((android.widget.RelativeLayout) rootView, pingtuanTipBtn,
                    pingtuanTipLl, pingtuanTipPrice, pingtuanTipTv);
        }
        // id still holds the last id tried. For example, if pingtuan_tip_btn is found but
        // pingtuan_tip_ll is not, the message ends with a resource name of the form
        // package:id/pingtuan_tip_ll.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
