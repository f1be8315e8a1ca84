/*
 * Wraps tire_attribute_item_view, a LinearLayout root with three TextViews, as a binding whose
 * fields give direct access to them. Both inflate overloads build the tree and hand the root to
 * bind. bind looks up tv_adapter, tv_performance and tv_performance_index in that order, and it
 * builds the binding only when all three are found.
 */
package cn.DorteMex.android.databinding;

public final class TireAttributeItemViewBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvAdapter;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvPerformance;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvPerformanceIndex;

    private TireAttributeItemViewBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
                                         @androidx.annotation.NonNull android.widget.TextView tvAdapter,
                                         @androidx.annotation.NonNull android.widget.TextView tvPerformance,
                                         @androidx.annotation.NonNull android.widget.TextView tvPerformanceIndex) {
        this.rootView = rootView;
        this.tvAdapter = tvAdapter;
        this.tvPerformance = tvPerformance;
        this.tvPerformanceIndex = tvPerformanceIndex;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TireAttributeItemViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With a null parent, the inflated root has no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TireAttributeItemViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // parent only supplies the root's layout params, because false is passed to the inflater.
        // Attaching, when asked for, is done by the addView below.
        android.view.View root = inflater.inflate(cn.DorteMex.android.R.layout.tire_attribute_item_view, parent, false);
        if (attachToParent) {
            // Executed only if attachToParent is true, so parent must not be null then.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TireAttributeItemViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Any missing child view breaks out to the exception naming its id.
        int id;
        missingId: {
            id = cn.DorteMex.android.R.id.tv_adapter;
            // Searches the views under rootView, not the root itself. Checking in a fixed order
            // means only the first missing id is reported.
            android.widget.TextView tvAdapter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvAdapter == null) {
                break missingId;
            }
            id = cn.DorteMex.android.R.id.tv_performance;
            android.widget.TextView tvPerformance = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPerformance == null) {
                break missingId;
            }
            id = cn.DorteMex.android.R.id.tv_performance_index;
            android.widget.TextView tvPerformanceIndex = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPerformanceIndex == null) {
                break missingId;
            }
            // Requires the layout root to be a LinearLayout; otherwise this cast throws
            // ClassCastException after all three lookups succeed.
            return new TireAttributeItemViewBinding((android.widget.LinearLayout) rootView, tvAdapter,
                    tvPerformance, tvPerformanceIndex);
        }
        // id still holds the failed lookup. For example, if tv_adapter resolves but tv_performance
        // does not, the message names tv_performance.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
