/*
 * Binds a title-bar layout whose RelativeLayout root is exposed both through getRoot() and as the
 * head field. bind() looks up a back icon, a more icon, its container, a title and a plain View in
 * a fixed order, and throws on the first one missing. The inflate() overloads create the layout
 * detached, attach it if asked, and bind its root.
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

import cn.DorteMex.android.R;

public final class ViewHeadBinding implements ViewBinding {
    @NonNull
    public final ImageView backClose;
    /**
     * The same object as rootView.
     */
    @NonNull
    public final RelativeLayout head;
    @NonNull
    public final ImageView imgMore;
    @NonNull
    public final LinearLayout moreView;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView title;
    /**
     * Held as a plain View, so a view of any type with the ID v_null satisfies bind().
     */
    @NonNull
    public final View vNull;

    private ViewHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backClose, @NonNull RelativeLayout head, @NonNull ImageView imgMore, @NonNull LinearLayout moreView, @NonNull TextView title, @NonNull View vNull) {
        this.rootView = rootView;
        this.backClose = backClose;
        this.head = head;
        this.imgMore = imgMore;
        this.moreView = moreView;
        this.title = title;
        this.vNull = vNull;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewHeadBinding bind(@NonNull View rootView) {
        // id follows the lookup order back_close, img_more, more_view, title, v_null. For example,
        // if more_view is absent, the error names more_view and the later lookups are skipped.
        int id = R.id.back_close;
        ImageView backClose = (ImageView) rootView.findViewById(R.id.back_close);
        if (backClose != null) {
            // The root is cast right after back_close is found. A root that is not a
            // RelativeLayout throws ClassCastException before the remaining lookups run.
            RelativeLayout head = (RelativeLayout) rootView;
            id = R.id.img_more;
            ImageView imgMore = (ImageView) rootView.findViewById(R.id.img_more);
            if (imgMore != null) {
                id = R.id.more_view;
                LinearLayout moreView = (LinearLayout) rootView.findViewById(R.id.more_view);
                if (moreView != null) {
                    id = R.id.title;
                    TextView title = (TextView) rootView.findViewById(R.id.title);
                    if (title != null) {
                        id = R.id.v_null;
                        View vNull = rootView.findViewById(R.id.v_null);
                        if (vNull != null) {
                            // head is passed twice, as the root and as the head field.
                            return new ViewHeadBinding(head, backClose, head, imgMore, moreView, title, vNull);
                        }
                    }
                }
            }
        }
        // Throwing here means a holder is never built with a null field, which keeps the @NonNull
        // contract on every field.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout parameters. Attaching is done below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
