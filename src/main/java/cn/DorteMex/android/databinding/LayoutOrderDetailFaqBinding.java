/*
 * Binds the children of one inflated layout with a LinearLayout root: an IconFontTextView, two
 * LinearLayouts and five TextViews. The public inflate overloads create the tree and funnel into
 * bind, which looks the eight children up in order, throws on the first one absent and otherwise
 * builds an immutable holder whose getRoot returns the root it was given. Unlike the other
 * bindings beside it, this one takes the layout and every id from the single imported
 * cn.DorteMex.android.R class.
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

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutOrderDetailFaqBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView iconExpland;

    @NonNull
    public final LinearLayout lytFqa;

    @NonNull
    public final LinearLayout lytFqa2;

    @NonNull
    public final TextView txtExpand;

    @NonNull
    public final TextView txtFqa1;

    @NonNull
    public final TextView txtFqa2;

    @NonNull
    public final TextView txtFqa3;

    @NonNull
    public final TextView txtFqa4;

    private LayoutOrderDetailFaqBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView iconExpland, @NonNull LinearLayout lytFqa,
            @NonNull LinearLayout lytFqa2, @NonNull TextView txtExpand, @NonNull TextView txtFqa1,
            @NonNull TextView txtFqa2, @NonNull TextView txtFqa3, @NonNull TextView txtFqa4) {
        this.rootView = rootView;
        this.iconExpland = iconExpland;
        this.lytFqa = lytFqa;
        this.lytFqa2 = lytFqa2;
        this.txtExpand = txtExpand;
        this.txtFqa1 = txtFqa1;
        this.txtFqa2 = txtFqa2;
        this.txtFqa3 = txtFqa3;
        this.txtFqa4 = txtFqa4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes null and false, so the root gets no layout params from a container and nothing is
     * attached.
     */
    @NonNull
    public static LayoutOrderDetailFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This layout comes from the cn.DorteMex.android R class imported above; the root is not
        // attached during inflation.
        View root = inflater.inflate(R.layout.layout_order_detail_faq, parent, false);
        // The root is added to the parent before bind runs, so if a child turns out to be missing,
        // the exception comes after the parent already holds the new view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailFaqBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id reported in the exception below.
        int id;
        // The eight lookups follow field order: icon_expland, lyt_fqa, lyt_fqa2, txt_expand, then
        // txt_fqa1 to txt_fqa4; the first null decides which name the exception carries.
        missingId: {
            id = R.id.icon_expland;
            IconFontTextView iconExpland = rootView.findViewById(R.id.icon_expland);
            if (iconExpland == null) {
                break missingId;
            }

            id = R.id.lyt_fqa;
            LinearLayout lytFqa = rootView.findViewById(R.id.lyt_fqa);
            if (lytFqa == null) {
                break missingId;
            }

            id = R.id.lyt_fqa2;
            LinearLayout lytFqa2 = rootView.findViewById(R.id.lyt_fqa2);
            if (lytFqa2 == null) {
                break missingId;
            }

            id = R.id.txt_expand;
            TextView txtExpand = rootView.findViewById(R.id.txt_expand);
            if (txtExpand == null) {
                break missingId;
            }

            // txt_fqa1 to txt_fqa4 are four separate ids, each checked on its own, so a layout
            // holding only the first three fails at txt_fqa4.
            id = R.id.txt_fqa1;
            TextView txtFqa1 = rootView.findViewById(R.id.txt_fqa1);
            if (txtFqa1 == null) {
                break missingId;
            }

            id = R.id.txt_fqa2;
            TextView txtFqa2 = rootView.findViewById(R.id.txt_fqa2);
            if (txtFqa2 == null) {
                break missingId;
            }

            id = R.id.txt_fqa3;
            TextView txtFqa3 = rootView.findViewById(R.id.txt_fqa3);
            if (txtFqa3 == null) {
                break missingId;
            }

            id = R.id.txt_fqa4;
            TextView txtFqa4 = rootView.findViewById(R.id.txt_fqa4);
            if (txtFqa4 == null) {
                break missingId;
            }

            // This is the only place a LayoutOrderDetailFaqBinding is created, because the
            // constructor is private.
            return new LayoutOrderDetailFaqBinding((LinearLayout) rootView, iconExpland, lytFqa, lytFqa2, txtExpand, txtFqa1, txtFqa2, txtFqa3, txtFqa4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
