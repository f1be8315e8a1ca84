/*
 * Binds the layout_good_status_reason layout: a dismiss icon, a RecyclerView list and a title,
 * looked up in that order under a LinearLayout root. inflate creates the view tree and then defers
 * to bind, which stops at the first missing child and throws with that child's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutGoodStatusReasonBinding implements ViewBinding {

    @NonNull
    public final IconFontTextView iconDismiss;

    @NonNull
    public final RecyclerView list;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * Only the root is a LinearLayout and each other argument has a distinct type, so the compiler
     * enforces the parameter order.
     */
    private LayoutGoodStatusReasonBinding(@NonNull LinearLayout linearLayout, @NonNull IconFontTextView iconFontTextView, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.iconDismiss = iconFontTextView;
        this.list = recyclerView;
        this.title = textView;
    }

    @NonNull
    public static LayoutGoodStatusReasonBinding bind(@NonNull View view) {
        int i = R.id.icon_dismiss;
        IconFontTextView iconFontTextView = (IconFontTextView) ViewBindings.findChildViewById(view, i);
        if (iconFontTextView != null) {
            i = R.id.list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                // The title id is taken from xcrash.lib.R rather than this app's R. The lookup
                // still searches the same root, so a view with that id must exist under it or bind
                // throws naming that id.
                i = xcrash.lib.R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    return new LayoutGoodStatusReasonBinding((LinearLayout) view, iconFontTextView, recyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutGoodStatusReasonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutGoodStatusReasonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, when given, only shapes the layout params. Attachment happens in the next
        // step and only when z is true, and in that case the parent must be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_good_status_reason, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
