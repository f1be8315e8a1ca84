/*
 * Binds the act_bbslist layout to typed fields, so callers reach its views without looking them up
 * by id. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each required view in a fixed order and wraps the nested v_head view in a ViewHeadBinding. It
 * calls the private constructor only after every lookup succeeds, so a binding holds the same view
 * objects for its whole life, and getRoot returns the top view that bind cast to RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActBbslistBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SmartRefreshLayout bbsRefreshLayout;

    @NonNull
    public final LinearLayout createQaTopic;

    @NonNull
    public final EmptyViewGlobalManager emptyBbsDataLayout;

    @NonNull
    public final ImageView imgProduct;

    @NonNull
    public final RelativeLayout itemProduct;

    @NonNull
    public final XRecyclerView rvList;

    @NonNull
    public final TuhuBoldTextView tvCreateQaTopic;

    @NonNull
    public final TextView tvProduct;

    /**
     * Holds the binding built from the v_head view rather than that view itself, so the views
     * inside the header are reached through this field.
     */
    @NonNull
    public final ViewHeadBinding vHead;

    @NonNull
    public final View vLine;

    /**
     * Only bind calls this constructor, and only after checking that every argument was found, so
     * no field of an instance is ever null.
     */
    private ActBbslistBinding(@NonNull RelativeLayout rootView,
            @NonNull SmartRefreshLayout bbsRefreshLayout, @NonNull LinearLayout createQaTopic,
            @NonNull EmptyViewGlobalManager emptyBbsDataLayout, @NonNull ImageView imgProduct,
            @NonNull RelativeLayout itemProduct, @NonNull XRecyclerView rvList,
            @NonNull TuhuBoldTextView tvCreateQaTopic, @NonNull TextView tvProduct,
            @NonNull ViewHeadBinding vHead, @NonNull View vLine) {
        this.rootView = rootView;
        this.bbsRefreshLayout = bbsRefreshLayout;
        this.createQaTopic = createQaTopic;
        this.emptyBbsDataLayout = emptyBbsDataLayout;
        this.imgProduct = imgProduct;
        this.itemProduct = itemProduct;
        this.rvList = rvList;
        this.tvCreateQaTopic = tvCreateQaTopic;
        this.tvProduct = tvProduct;
        this.vHead = vHead;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is left detached.
     */
    @NonNull
    public static ActBbslistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never allowed to attach, so the result always binds the new root rather than
     * parent. When attachToParent is true, addView is called on parent, which must then be
     * non-null.
     */
    @NonNull
    public static ActBbslistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here still lets its layout params type be applied to the root's layout
        // attributes, even though it is not attached yet.
        View root = inflater.inflate(R.layout.act_bbslist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants, so a view can be found at any depth.
     * The first id that comes back empty stops the search and ends in a NullPointerException, and
     * rootView must be a RelativeLayout for the final cast to succeed.
     */
    @NonNull
    public static ActBbslistBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it still names the view that
            // was not found. For example, with bbs_refresh_layout present and create_qa_topic
            // absent, id holds R.id.create_qa_topic when the block is left.
            id = R.id.bbs_refresh_layout;
            SmartRefreshLayout bbsRefreshLayout = rootView.findViewById(id);
            if (bbsRefreshLayout == null) {
                break missingId;
            }

            id = R.id.create_qa_topic;
            LinearLayout createQaTopic = rootView.findViewById(id);
            if (createQaTopic == null) {
                break missingId;
            }

            id = R.id.empty_bbs_data_layout;
            EmptyViewGlobalManager emptyBbsDataLayout = rootView.findViewById(id);
            if (emptyBbsDataLayout == null) {
                break missingId;
            }

            id = R.id.img_product;
            ImageView imgProduct = rootView.findViewById(id);
            if (imgProduct == null) {
                break missingId;
            }

            id = R.id.item_product;
            RelativeLayout itemProduct = rootView.findViewById(id);
            if (itemProduct == null) {
                break missingId;
            }

            id = R.id.rvList;
            XRecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_create_qa_topic;
            TuhuBoldTextView tvCreateQaTopic = rootView.findViewById(id);
            if (tvCreateQaTopic == null) {
                break missingId;
            }

            id = R.id.tv_product;
            TextView tvProduct = rootView.findViewById(id);
            if (tvProduct == null) {
                break missingId;
            }

            id = R.id.v_head;
            View vHead = rootView.findViewById(id);
            if (vHead == null) {
                break missingId;
            }
            // The nested binding is built here, before v_line is looked up, so anything
            // ViewHeadBinding.bind throws surfaces ahead of a missing v_line.
            ViewHeadBinding binding_vHead = ViewHeadBinding.bind(vHead);

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            return new ActBbslistBinding((RelativeLayout) rootView, bbsRefreshLayout,
                    createQaTopic, emptyBbsDataLayout, imgProduct, itemProduct, rvList,
                    tvCreateQaTopic, tvProduct, binding_vHead, vLine);
        }
        // getResourceName turns the failing id into its full resource name for the message. It
        // throws Resources.NotFoundException if that id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
