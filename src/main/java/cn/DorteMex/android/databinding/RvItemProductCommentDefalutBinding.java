/*
 * Binds a product comment list item layout, whose root is a FrameLayout, to four typed fields: two
 * LinearLayout containers and two TextViews. Inflation always goes through bind, which finds each
 * view by ID in a fixed order and throws naming the first ID that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class RvItemProductCommentDefalutBinding implements ViewBinding {

    /**
     * Cast from the view given to bind, so the layout's root element must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llDefault;

    @NonNull
    public final LinearLayout llNoComments;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvText;

    private RvItemProductCommentDefalutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llDefault, @NonNull LinearLayout llNoComments, @NonNull TextView tvCount, @NonNull TextView tvText){
        this.rootView = rootView;
        this.llDefault = llDefault;
        this.llNoComments = llNoComments;
        this.tvCount = tvCount;
        this.tvText = tvText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot(){
        return rootView;
    }

    @NonNull
    public static RvItemProductCommentDefalutBinding inflate(@NonNull LayoutInflater inflater){
        // No parent is given, so no parent LayoutParams are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemProductCommentDefalutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // Attach is always false here, so the returned view is the layout root and the parent only
        // supplies LayoutParams; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.rv_item_product_comment_defalut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemProductCommentDefalutBinding bind(@NonNull View rootView){
        int id;
        // Each id assignment comes before its lookup, so a break leaves the failing ID in id. For
        // example, a layout lacking tv_count breaks with id equal to R.id.tv_count, after
        // ll_default and ll_no_comments were found.
        missingId: {
            id = R.id.ll_default;
            LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
            if (llDefault == null) {
                break missingId;
            }

            id = R.id.ll_no_comments;
            LinearLayout llNoComments = ViewBindings.findChildViewById(rootView, id);
            if (llNoComments == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null; a root that is not a
            // FrameLayout throws ClassCastException here.
            return new RvItemProductCommentDefalutBinding((FrameLayout) rootView, llDefault,
                    llNoComments, tvCount, tvText);
        }
        // getResourceName turns the numeric ID into readable text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
