/*
 * Holds typed references to the six views of one comment-list item with a LinearLayout root,
 * including a RecyclerView. Both inflate methods inflate the item layout and finish in bind, and
 * bind also accepts a root that is already inflated. bind looks the views up by ID in a fixed
 * order, from iv_activity_back to view_line, and throws at the first one absent, naming it. When
 * all six are found, bind casts the root to LinearLayout and passes it with the views to the
 * private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemAutoCommentAllBinding implements ViewBinding {

    /**
     * The root is private and reached only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView ivActivityBack;

    @NonNull
    public final LinearLayout llAskRider;

    /**
     * bind only locates this list; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvAskRider;

    @NonNull
    public final THDesignTextView tvAskRider;

    @NonNull
    public final THDesignTextView tvMoreAsk;

    /**
     * Typed as a plain View, so any view class the layout uses for view_line fits the field.
     */
    @NonNull
    public final View viewLine;

    /**
     * Only bind calls this constructor, after every view has been found, so no field here is null.
     */
    private ItemAutoCommentAllBinding(@NonNull LinearLayout rootView, @NonNull IconFontTextView ivActivityBack,
                                      @NonNull LinearLayout llAskRider, @NonNull RecyclerView rvAskRider,
                                      @NonNull THDesignTextView tvAskRider, @NonNull THDesignTextView tvMoreAsk,
                                      @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivActivityBack = ivActivityBack;
        this.llAskRider = llAskRider;
        this.rvAskRider = rvAskRider;
        this.tvAskRider = tvAskRider;
        this.tvMoreAsk = tvMoreAsk;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutoCommentAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAutoCommentAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is forced to false so that parent only shapes the layout params; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.item_auto_comment_all, parent, false);
        // When attachToParent is true, a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutoCommentAllBinding bind(@NonNull View rootView) {
        // id outlives the labeled block so that the error path knows which lookup failed.
        int id;
        // A null lookup breaks out of this block, so the return at its end runs only when all six
        // views exist.
        missingId: {
            id = R.id.iv_activity_back;
            IconFontTextView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityBack == null) {
                break missingId;
            }

            id = R.id.ll_ask_rider;
            LinearLayout llAskRider = ViewBindings.findChildViewById(rootView, id);
            if (llAskRider == null) {
                break missingId;
            }

            id = R.id.rv_ask_rider;
            RecyclerView rvAskRider = ViewBindings.findChildViewById(rootView, id);
            if (rvAskRider == null) {
                break missingId;
            }

            id = R.id.tv_ask_rider;
            THDesignTextView tvAskRider = ViewBindings.findChildViewById(rootView, id);
            if (tvAskRider == null) {
                break missingId;
            }

            id = R.id.tv_more_ask;
            THDesignTextView tvMoreAsk = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreAsk == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root passed to bind is not a
            // LinearLayout.
            return new ItemAutoCommentAllBinding((LinearLayout) rootView, ivActivityBack, llAskRider, rvAskRider,
                    tvAskRider, tvMoreAsk, viewLine);
        }
        // Example: if rv_ask_rider is absent, id holds R.id.rv_ask_rider and its resource name is
        // reported; tv_ask_rider, tv_more_ask and view_line are never checked, so only the first
        // missing ID ever appears.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
