/*
 * Binds the munal_list layout, a LinearLayout root holding one TableFixHeaders view, to a final
 * field. inflate creates the root, and bind resolves munal_table, throwing if it is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.view.tablefixheaders.TableFixHeaders;

public final class MunalListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TableFixHeaders munalTable;

    private MunalListBinding(@NonNull LinearLayout linearLayout, @NonNull TableFixHeaders tableFixHeaders) {
        this.rootView = linearLayout;
        this.munalTable = tableFixHeaders;
    }

    @NonNull
    public static MunalListBinding bind(@NonNull View rootView) {
        // There is only one required child, so a single null check decides between building the
        // binding and throwing with munal_table's resource name.
        int i = R.id.munal_table;
        TableFixHeaders tableFixHeaders = (TableFixHeaders) rootView.findViewById(i);
        if (tableFixHeaders != null) {
            // Casting the root to LinearLayout means bind fails with ClassCastException if given a
            // view of another type, even one that contains munal_table.
            return new MunalListBinding((LinearLayout) rootView, tableFixHeaders);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static MunalListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MunalListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, so bind searches that root
        // and not the parent.
        View inflate = layoutInflater.inflate(R.layout.munal_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
