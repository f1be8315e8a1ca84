/*
 * Binds the fragment_bbs_product layout's four children to typed fields: an IconFontTextView, a
 * RecyclerView, a TextView and a plain View. Both inflate overloads inflate the layout and pass
 * its root to bind. bind finds each id in order and builds the binding only when all four exist;
 * otherwise it throws NullPointerException naming the first absent id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class FragmentBbsProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView iftvClose;

    @NonNull
    public final RecyclerView rvProduct;

    @NonNull
    public final TextView tvProductTitle;

    /**
     * Typed only as View, so the layout may use any view class under v_line without breaking the
     * lookup.
     */
    @NonNull
    public final View vLine;

    private FragmentBbsProductBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView iftvClose, @NonNull RecyclerView rvProduct,
            @NonNull TextView tvProductTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.iftvClose = iftvClose;
        this.rvProduct = rvProduct;
        this.tvProductTitle = tvProductTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBbsProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBbsProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the LinearLayout root for bind, not
        // parent.
        View root = inflater.inflate(R.layout.fragment_bbs_product, parent, false);
        if (attachToParent) {
            // This is only reached with attachToParent true, in which case parent has to be
            // non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBbsProductBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.iftv_close;
            IconFontTextView iftvClose = (IconFontTextView) rootView.findViewById(id);
            if (iftvClose == null) {
                break missingId;
            }

            id = R.id.rv_product;
            RecyclerView rvProduct = (RecyclerView) rootView.findViewById(id);
            if (rvProduct == null) {
                break missingId;
            }

            id = R.id.tv_product_title;
            TextView tvProductTitle = (TextView) rootView.findViewById(id);
            if (tvProductTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, otherwise this cast fails even after all four
            // children were found.
            return new FragmentBbsProductBinding((LinearLayout) rootView, iftvClose, rvProduct,
                    tvProductTitle, vLine);
        }
        // Only reached through a break, with id still holding the first lookup that returned null.
        // For example, when iftv_close exists but rv_product does not, the message names
        // rv_product.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
