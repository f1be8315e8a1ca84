/*
 * Binds the layout_bbs_search_page layout under a RelativeLayout root: a drop-down menu, four
 * RadioUncheckButton tabs, a RadioGroup and a RecyclerView. inflate builds the tree and calls
 * bind. bind checks the seven IDs in a fixed order and then either passes them to the private
 * constructor or throws a NullPointerException naming the first absent one.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.widget.RadioUncheckButton;
import cn.DorteMex.Activity.search.widget.dropMenu.SimpleDropMenu;
import cn.DorteMex.android.R;

public final class LayoutBbsSearchPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SimpleDropMenu dropDownMenu;

    /**
     * The binding does not relate the four tab buttons to rgTab; bind looks up each one from the
     * root on its own.
     */
    @NonNull
    public final RadioUncheckButton rbComment;

    @NonNull
    public final RadioUncheckButton rbQa;

    @NonNull
    public final RadioUncheckButton rbTopic;

    @NonNull
    public final RadioUncheckButton rbVideo;

    @NonNull
    public final RadioGroup rgTab;

    @NonNull
    public final RecyclerView searchModuleList;

    /**
     * Only called from bind once all seven lookups have succeeded. The four RadioUncheckButton
     * parameters share a type, so their order must match the call in bind.
     */
    private LayoutBbsSearchPageBinding(@NonNull RelativeLayout rootView,
            @NonNull SimpleDropMenu dropDownMenu, @NonNull RadioUncheckButton rbComment,
            @NonNull RadioUncheckButton rbQa, @NonNull RadioUncheckButton rbTopic,
            @NonNull RadioUncheckButton rbVideo, @NonNull RadioGroup rgTab,
            @NonNull RecyclerView searchModuleList) {
        this.rootView = rootView;
        this.dropDownMenu = dropDownMenu;
        this.rbComment = rbComment;
        this.rbQa = rbQa;
        this.rbTopic = rbTopic;
        this.rbVideo = rbVideo;
        this.rgTab = rgTab;
        this.searchModuleList = searchModuleList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBbsSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBbsSearchPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater generate the root's layout params; attaching is done
        // separately below, only when requested.
        View root = inflater.inflate(R.layout.layout_bbs_search_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBbsSearchPageBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Seven lookups run in order, drop_down_menu first and search_module_list last. A break
        // from any of them skips the constructor call and reaches the error after the block.
        missingId: {
            id = R.id.drop_down_menu;
            SimpleDropMenu dropDownMenu = rootView.findViewById(R.id.drop_down_menu);
            if (dropDownMenu == null) {
                break missingId;
            }

            id = R.id.rb_comment;
            RadioUncheckButton rbComment = rootView.findViewById(R.id.rb_comment);
            if (rbComment == null) {
                break missingId;
            }

            id = R.id.rb_qa;
            RadioUncheckButton rbQa = rootView.findViewById(R.id.rb_qa);
            if (rbQa == null) {
                break missingId;
            }

            id = R.id.rb_topic;
            RadioUncheckButton rbTopic = rootView.findViewById(R.id.rb_topic);
            if (rbTopic == null) {
                break missingId;
            }

            id = R.id.rb_video;
            RadioUncheckButton rbVideo = rootView.findViewById(R.id.rb_video);
            if (rbVideo == null) {
                break missingId;
            }

            id = R.id.rg_tab;
            RadioGroup rgTab = rootView.findViewById(R.id.rg_tab);
            if (rgTab == null) {
                break missingId;
            }

            id = R.id.search_module_list;
            RecyclerView searchModuleList = rootView.findViewById(R.id.search_module_list);
            if (searchModuleList == null) {
                break missingId;
            }

            // The cast requires this layout's RelativeLayout root; any other root view throws
            // ClassCastException here.
            return new LayoutBbsSearchPageBinding((RelativeLayout) rootView, dropDownMenu,
                    rbComment, rbQa, rbTopic, rbVideo, rgTab, searchModuleList);
        }
        // With rb_qa absent, for instance, the block breaks with id set to that ID, so the message
        // ends with a name of the form package:id/rb_qa.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
