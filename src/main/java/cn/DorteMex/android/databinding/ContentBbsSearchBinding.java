/*
 * Wraps the view tree of layout R.layout.content_bbs_search in typed, final references to ten
 * child views plus the root LinearLayout. Callers either inflate the layout through one of the
 * inflate overloads or hand an existing tree to bind. Both paths end in bind, which resolves every
 * child by ID before the private constructor runs. An instance is therefore never built with a
 * missing child, and its fields never change afterwards. getRoot returns the same view that was
 * given to bind.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ContentBbsSearchBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot. bind casts it to LinearLayout, so a
     * layout whose top element is another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final RelativeLayout rlHotSubject;
    @NonNull
    public final XRecyclerView rvHistory;
    @NonNull
    public final RecyclerView rvHotSubject;
    @NonNull
    public final NestedScrollView scrollview;
    @NonNull
    public final TagFlowLayout tagFlSearch;
    @NonNull
    public final TuhuBoldTextView tvHotSubject;
    @NonNull
    public final TextView tvRefreshTopicTag;
    @NonNull
    public final IconFontTextView txtDelete;
    @NonNull
    public final TuhuBoldTextView txtHotSearch;

    private ContentBbsSearchBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout, @NonNull XRecyclerView xRecyclerView, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView nestedScrollView, @NonNull TagFlowLayout tagFlowLayout, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull TextView textView, @NonNull IconFontTextView iconFontTextView, @NonNull TuhuBoldTextView tuhuBoldTextView2) {
        this.rootView = linearLayout;
        this.llHistory = linearLayout2;
        this.rlHotSubject = relativeLayout;
        this.rvHistory = xRecyclerView;
        this.rvHotSubject = recyclerView;
        this.scrollview = nestedScrollView;
        this.tagFlSearch = tagFlowLayout;
        this.tvHotSubject = tuhuBoldTextView;
        this.tvRefreshTopicTag = textView;
        this.txtDelete = iconFontTextView;
        this.txtHotSearch = tuhuBoldTextView2;
    }

    /**
     * Looks up the ten children in a fixed order, from R.id.ll_history to R.id.txt_hotSearch, and
     * each lookup is nested inside the non-null check of the one before. Each found view is cast
     * to its field's type, so a view of another class under one of these IDs throws
     * ClassCastException instead of returning.
     */
    @NonNull
    public static ContentBbsSearchBinding bind(@NonNull View view) {
        // Holds the ID of the first child that was not found. Each else branch sets it, and only
        // the final throw reads it.
        int id;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_history);
        if (linearLayout != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_hot_subject);
            if (relativeLayout != null) {
                XRecyclerView xRecyclerView = (XRecyclerView) view.findViewById(R.id.rv_history);
                if (xRecyclerView != null) {
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_hot_subject);
                    if (recyclerView != null) {
                        NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.scrollview);
                        if (nestedScrollView != null) {
                            TagFlowLayout tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.tag_fl_search);
                            if (tagFlowLayout != null) {
                                TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) view.findViewById(R.id.tv_hot_subject);
                                if (tuhuBoldTextView != null) {
                                    TextView textView = (TextView) view.findViewById(R.id.tv_refresh_topic_tag);
                                    if (textView != null) {
                                        IconFontTextView iconFontTextView = (IconFontTextView) view.findViewById(R.id.txt_delete);
                                        if (iconFontTextView != null) {
                                            TuhuBoldTextView tuhuBoldTextView2 = (TuhuBoldTextView) view.findViewById(R.id.txt_hotSearch);
                                            if (tuhuBoldTextView2 != null) {
                                                // Reached only when all ten lookups succeeded. The
                                                // root is cast here, after the children, so a tree
                                                // missing a child reports that child before any
                                                // problem with the root's type.
                                                return new ContentBbsSearchBinding((LinearLayout) view, linearLayout, relativeLayout, xRecyclerView, recyclerView, nestedScrollView, tagFlowLayout, tuhuBoldTextView, textView, iconFontTextView, tuhuBoldTextView2);
                                            }
                                            id = R.id.txt_hotSearch;
                                        } else {
                                            id = R.id.txt_delete;
                                        }
                                    } else {
                                        id = R.id.tv_refresh_topic_tag;
                                    }
                                } else {
                                    id = R.id.tv_hot_subject;
                                }
                            } else {
                                id = R.id.tag_fl_search;
                            }
                        } else {
                            id = R.id.scrollview;
                        }
                    } else {
                        id = R.id.rv_hot_subject;
                    }
                } else {
                    id = R.id.rv_history;
                }
            } else {
                id = R.id.rl_hot_subject;
            }
        } else {
            id = R.id.ll_history;
        }
        // Reports only the first missing child, by its full resource name from getResourceName.
        // For example, if rv_history and scrollview were both absent, the message would name
        // rv_history because it is looked up earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ContentBbsSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false, so it only supplies layout params
     * for the root. Attaching, when asked, is done afterwards by addView. A true attachToParent
     * therefore needs a non-null viewGroup, because addView is called on it directly.
     */
    @NonNull
    public static ContentBbsSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.content_bbs_search, viewGroup, false);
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
