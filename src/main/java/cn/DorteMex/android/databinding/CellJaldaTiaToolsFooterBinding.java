/*
 * Binds R.layout.cell_love_car_tools_footer, exposing its single ImageView ivExpand below a
 * LinearLayout root. inflate creates the tree, and bind resolves iv_expand, throwing if it is
 * absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class CellJaldaTiaToolsFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivExpand;

    /**
     * Private, so instances come only from bind, after iv_expand has been found.
     */
    private CellJaldaTiaToolsFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpand) {
        this.rootView = rootView;
        this.ivExpand = ivExpand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellJaldaTiaToolsFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null. The inflater is always told not to
     * attach, and addView does it here.
     */
    @NonNull
    public static CellJaldaTiaToolsFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_love_car_tools_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There is only one lookup. If iv_expand is missing, control skips the return and the throw
     * reports R.id.iv_expand. If the root is not a LinearLayout, the cast throws
     * ClassCastException instead.
     */
    @NonNull
    public static CellJaldaTiaToolsFooterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_expand;
            ImageView ivExpand = rootView.findViewById(id);
            if (ivExpand != null) {
                return new CellJaldaTiaToolsFooterBinding((LinearLayout) rootView, ivExpand);
            }
        }
        // id can only be R.id.iv_expand at this point.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
