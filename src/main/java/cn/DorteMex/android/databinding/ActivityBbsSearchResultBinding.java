/*
 * Binds the views of the BBS search result screen, a LinearLayout root holding a search header,
 * three tabs, a result list and an empty-state view, to typed final fields. An instance comes only
 * from bind, which either reaches the constructor or throws. Both inflate overloads build the view
 * tree and hand it to bind. Callers take getRoot() as the screen's content and work with the child
 * fields directly.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;

import com.core.android.R;

/**
 * Every field holds the view found under its id in the inflated tree, so a field is never null
 * once an instance exists.
 */
public final class ActivityBbsSearchResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final RelativeLayout lytQa;

    @NonNull
    public final LinearLayout lytTab;

    @NonNull
    public final RelativeLayout lytTopic;

    @NonNull
    public final RelativeLayout lytVote;

    @NonNull
    public final RecyclerView rvSearchResultList;

    @NonNull
    public final EmptyViewGlobalManager searchEmptyLayout;

    @NonNull
    public final TextView txtQa;

    @NonNull
    public final TextView txtTopic;

    @NonNull
    public final TextView txtVote;

    @NonNull
    public final View viewQa;

    @NonNull
    public final View viewTopic;

    @NonNull
    public final View viewVote;

    private ActivityBbsSearchResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
                                @NonNull Button btnCancel, @NonNull EditText etSearch, @NonNull ImageView ivDelete, @NonNull LinearLayout llHead,
                                @NonNull RelativeLayout lytQa, @NonNull LinearLayout lytTab, @NonNull RelativeLayout lytTopic,
                                @NonNull RelativeLayout lytVote, @NonNull RecyclerView rvSearchResultList, @NonNull EmptyViewGlobalManager searchEmptyLayout,
                                @NonNull TextView txtQa, @NonNull TextView txtTopic, @NonNull TextView txtVote, @NonNull View viewQa, @NonNull View viewTopic,
                                @NonNull View viewVote) {
        this.rootView = rootView;
        this.back = back;
        this.btnCancel = btnCancel;
        this.etSearch = etSearch;
        this.ivDelete = ivDelete;
        this.llHead = llHead;
        this.lytQa = lytQa;
        this.lytTab = lytTab;
        this.lytTopic = lytTopic;
        this.lytVote = lytVote;
        this.rvSearchResultList = rvSearchResultList;
        this.searchEmptyLayout = searchEmptyLayout;
        this.txtQa = txtQa;
        this.txtTopic = txtTopic;
        this.txtVote = txtVote;
        this.viewQa = viewQa;
        this.viewTopic = viewTopic;
        this.viewVote = viewVote;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBbsSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; layout params from a parent are then not
        // applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBbsSearchResultBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets the inflater use parent to build layout params for the
        // root, while attaching is left to the next step.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.activity_bbs_search_result, parent, false);
        // Passing true for attachToParent needs a non-null parent, because parent.addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBbsSearchResultBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when a break leaves the labelled block, the
        // id of the first view not found in this order is still in it.
        int id;
        // Any missing view jumps out of this block and reports the id that was not found
        missingId: {
        // The ids for back, et_search and search_empty_layout come from the imported
        // com.core.android.R. All the others come from the fully named cn.DorteMex.android.R.
        id = R.id.back;
        ImageView back = rootView.findViewById(id);
        if (back == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.btn_cancel;
        Button btnCancel = rootView.findViewById(id);
        if (btnCancel == null) {
            break missingId;
        }
        id = R.id.et_search;
        EditText etSearch = rootView.findViewById(id);
        if (etSearch == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.iv_delete;
        ImageView ivDelete = rootView.findViewById(id);
        if (ivDelete == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.ll_head;
        LinearLayout llHead = rootView.findViewById(id);
        if (llHead == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.lyt_qa;
        // The local named relativeLayout is the lyt_qa view and is passed into the constructor in
        // the lytQa slot.
        RelativeLayout relativeLayout = rootView.findViewById(id);
        if (relativeLayout == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.lyt_tab;
        LinearLayout lytTab = rootView.findViewById(id);
        if (lytTab == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.lyt_topic;
        RelativeLayout lytTopic = rootView.findViewById(id);
        if (lytTopic == null) {

            break missingId;
        }
        id = cn.DorteMex.android.R.id.lyt_vote;
        RelativeLayout lytVote = rootView.findViewById(id);
        if (lytVote == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.rv_search_result_list;
        RecyclerView rvSearchResultList = rootView.findViewById(id);
        if (rvSearchResultList == null) {
            break missingId;
        }
        id = R.id.search_empty_layout;
        EmptyViewGlobalManager searchEmptyLayout = rootView.findViewById(id);
        if (searchEmptyLayout == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.txt_qa;
        TextView txtQa = rootView.findViewById(id);
        if (txtQa == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.txt_topic;
        TextView txtTopic = rootView.findViewById(id);
        if (txtTopic == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.txt_vote;
        TextView txtVote = rootView.findViewById(id);
        if (txtVote == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.view_qa;
        View viewQa = rootView.findViewById(id);
        if (viewQa == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.view_topic;
        View viewTopic = rootView.findViewById(id);
        if (viewTopic == null) {
            break missingId;
        }
        id = cn.DorteMex.android.R.id.view_vote;
        View viewVote = rootView.findViewById(id);
        if (viewVote == null) {
            break missingId;
        }

        // Reached only when every lookup found a view. The root is cast to LinearLayout, so a root
        // of any other type fails here with a ClassCastException.
        return new ActivityBbsSearchResultBinding((LinearLayout) rootView, back, btnCancel, etSearch,
                ivDelete, llHead, relativeLayout, lytTab, lytTopic, lytVote, rvSearchResultList, searchEmptyLayout,
                txtQa, txtTopic, txtVote, viewQa, viewTopic, viewVote);
        }
        // Runs only after a break. For example, if lyt_topic is absent, id still holds that id and
        // getResourceName turns it into its full package:id/lyt_topic name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
