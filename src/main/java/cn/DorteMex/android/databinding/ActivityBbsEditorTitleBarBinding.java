/*
 * Binds activity_bbs_editor_title_bar, a ConstraintLayout bar with a close icon, a left title and
 * save and submit text views. bind looks up the four children by id and reuses the root itself for
 * the group field. getRoot and bbsEditorTitleBarGroup therefore return the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityBbsEditorTitleBarBinding implements ViewBinding {

    /**
     * Same object as bbsEditorTitleBarGroup; both come from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconFontTextView bbsEditorClose;

    @NonNull
    public final TextView bbsEditorLeftTitle;

    @NonNull
    public final TextView bbsEditorSave;

    @NonNull
    public final TextView bbsEditorSubmit;

    /**
     * Not looked up by id, so it can never be the cause of a missing-view failure.
     */
    @NonNull
    public final ConstraintLayout bbsEditorTitleBarGroup;

    /**
     * Only bind calls this, passing the root twice: once as root and once as the group.
     */
    private ActivityBbsEditorTitleBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull IconFontTextView bbsEditorClose, @NonNull TextView bbsEditorLeftTitle,
            @NonNull TextView bbsEditorSave, @NonNull TextView bbsEditorSubmit,
            @NonNull ConstraintLayout bbsEditorTitleBarGroup) {
        this.rootView = rootView;
        this.bbsEditorClose = bbsEditorClose;
        this.bbsEditorLeftTitle = bbsEditorLeftTitle;
        this.bbsEditorSave = bbsEditorSave;
        this.bbsEditorSubmit = bbsEditorSubmit;
        this.bbsEditorTitleBarGroup = bbsEditorTitleBarGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBbsEditorTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBbsEditorTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, and addView below attaches the view
        // when requested.
        View root = inflater.inflate(R.layout.activity_bbs_editor_title_bar, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBbsEditorTitleBarBinding bind(@NonNull View rootView) {
        // Holds the failing id after a break; it is never assigned for the group, which needs no
        // lookup.
        int id;
        missingId: {
            // Lookups run close, left title, save, submit; the first null one is the one reported.
            id = R.id.bbs_editor_close;
            IconFontTextView bbsEditorClose = (IconFontTextView) rootView.findViewById(id);
            if (bbsEditorClose == null) {
                break missingId;
            }

            id = R.id.bbs_editor_left_title;
            TextView bbsEditorLeftTitle = (TextView) rootView.findViewById(id);
            if (bbsEditorLeftTitle == null) {
                break missingId;
            }

            id = R.id.bbs_editor_save;
            TextView bbsEditorSave = (TextView) rootView.findViewById(id);
            if (bbsEditorSave == null) {
                break missingId;
            }

            id = R.id.bbs_editor_submit;
            TextView bbsEditorSubmit = (TextView) rootView.findViewById(id);
            if (bbsEditorSubmit == null) {
                break missingId;
            }

            // The root layout itself is the title bar group.
            ConstraintLayout bbsEditorTitleBarGroup = (ConstraintLayout) rootView;

            // If the root is not a ConstraintLayout, the cast throws ClassCastException before any
            // view is bound.
            return new ActivityBbsEditorTitleBarBinding((ConstraintLayout) rootView, bbsEditorClose,
                    bbsEditorLeftTitle, bbsEditorSave, bbsEditorSubmit, bbsEditorTitleBarGroup);
        }
        // For example, if bbs_editor_save is absent, two lookups pass and the third breaks, so the
        // message names bbs_editor_save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
