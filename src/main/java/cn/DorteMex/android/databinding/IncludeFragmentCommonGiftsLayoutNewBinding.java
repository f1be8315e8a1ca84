/*
 * Binds the include_fragment_common_gifts_layout_new layout: a LinearLayout root, also exposed as
 * llGiftsRoot, with a ListView, a title TextView and a plain View. The inflate overloads inflate
 * without attaching, add the view to a parent only on request, then call bind. bind resolves
 * lv_gifts, tv_gift_title and view_line in that order and throws with the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentCommonGiftsLayoutNewBinding implements ViewBinding {

    /**
     * Same object as rootView, since bind passes the root for both arguments.
     */
    @NonNull
    public final LinearLayout llGiftsRoot;

    @NonNull
    public final ListView lvGifts;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvGiftTitle;

    /**
     * Kept as a plain View with no cast in bind, so any view class carrying the view_line id
     * satisfies the lookup.
     */
    @NonNull
    public final View viewLine;

    private IncludeFragmentCommonGiftsLayoutNewBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ListView listView, @NonNull TextView textView, @NonNull View view) {
        this.rootView = linearLayout;
        this.llGiftsRoot = linearLayout2;
        this.lvGifts = listView;
        this.tvGiftTitle = textView;
        this.viewLine = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IncludeFragmentCommonGiftsLayoutNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IncludeFragmentCommonGiftsLayoutNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // A true z needs a non-null viewGroup, since addView is called on it after inflating
        // unattached.
        View view = layoutInflater.inflate(R.layout.include_fragment_common_gifts_layout_new, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static IncludeFragmentCommonGiftsLayoutNewBinding bind(@NonNull View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        // i follows each lookup; if lv_gifts and tv_gift_title are found but view_line is not, i
        // equals R.id.view_line when the exception below is built.
        int i = R.id.lv_gifts;
        ListView listView = (ListView) ViewBindings.findChildViewById(view, R.id.lv_gifts);
        if (listView != null) {
            i = R.id.tv_gift_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_gift_title);
            if (textView != null) {
                i = R.id.view_line;
                View findChildViewById = ViewBindings.findChildViewById(view, R.id.view_line);
                if (findChildViewById != null) {
                    return new IncludeFragmentCommonGiftsLayoutNewBinding(linearLayout, linearLayout, listView, textView, findChildViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
