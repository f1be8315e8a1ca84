/*
 * Binds a header layout rooted in a RelativeLayout with a close icon, a title and two text
 * actions. bind() looks up the four views in a fixed order and builds the holder only when all of
 * them exist. inflate() creates the layout detached, attaches it if asked, and binds its root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ViewForumHeadBinding implements ViewBinding {
    @NonNull
    public final IconFontTextView iftvClose;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView txtSave;
    @NonNull
    public final TextView txtSubmit;
    @NonNull
    private final RelativeLayout rootView;

    private ViewForumHeadBinding(@NonNull RelativeLayout rootView, @NonNull IconFontTextView iftvClose, @NonNull TextView title, @NonNull TextView txtSave, @NonNull TextView txtSubmit) {
        this.rootView = rootView;
        this.iftvClose = iftvClose;
        this.title = title;
        this.txtSave = txtSave;
        this.txtSubmit = txtSubmit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewForumHeadBinding bind(@NonNull View rootView) {
        // The lookup order is iftv_close, title, txt_save, txt_submit. id is reassigned before
        // each lookup, so if only txt_save is absent the message names txt_save.
        int id = R.id.iftv_close;
        IconFontTextView iftvClose = (IconFontTextView) rootView.findViewById(R.id.iftv_close);
        if (iftvClose != null) {
            // title comes from the app's own R class, unlike the tv_title lookups that use the
            // cn.dortemex.thcrashreporter package.
            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(R.id.title);
            if (title != null) {
                id = R.id.txt_save;
                TextView txtSave = (TextView) rootView.findViewById(R.id.txt_save);
                if (txtSave != null) {
                    id = R.id.txt_submit;
                    TextView txtSubmit = (TextView) rootView.findViewById(R.id.txt_submit);
                    if (txtSubmit != null) {
                        // The RelativeLayout cast runs only after all four views are found, so a
                        // wrong root type shows up as ClassCastException rather than as the
                        // missing-view error.
                        return new ViewForumHeadBinding((RelativeLayout) rootView, iftvClose, title, txtSave, txtSubmit);
                    }
                }
            }
        }
        // Reached only through a null lookup. id then holds the ID that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewForumHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // The same as inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewForumHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so the returned view is the layout root
        // that bind() expects. parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.view_forum_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
