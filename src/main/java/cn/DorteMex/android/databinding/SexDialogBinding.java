/*
 * Binds the three buttons of the sex_dialog layout to the fields sexMan, sexQuxiao and sexWoman.
 * inflate builds the layout and hands its root to bind. bind looks the buttons up in that order
 * and throws a NullPointerException naming the first one absent; otherwise it wraps them with the
 * root cast to LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class SexDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button sexMan;

    @NonNull
    public final Button sexQuxiao;

    @NonNull
    public final Button sexWoman;

    private SexDialogBinding(@NonNull LinearLayout rootView, @NonNull Button sexMan,
            @NonNull Button sexQuxiao, @NonNull Button sexWoman) {
        this.rootView = rootView;
        this.sexMan = sexMan;
        this.sexQuxiao = sexQuxiao;
        this.sexWoman = sexWoman;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SexDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SexDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the returned view is the layout root; when
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.sex_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SexDialogBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, which names its ID.
        int id;
        missingId: {
            // With sex_man present but sex_quxiao absent, id is left as R.id.sex_quxiao when the
            // block is left, so the error names that one even if sex_woman is also absent.
            id = R.id.sex_man;
            Button sexMan = ViewBindings.findChildViewById(rootView, id);
            if (sexMan == null) {
                break missingId;
            }

            id = R.id.sex_quxiao;
            Button sexQuxiao = ViewBindings.findChildViewById(rootView, id);
            if (sexQuxiao == null) {
                break missingId;
            }

            id = R.id.sex_woman;
            Button sexWoman = ViewBindings.findChildViewById(rootView, id);
            if (sexWoman == null) {
                break missingId;
            }

            // Each Button lookup relies on an implicit cast from findChildViewById, so a
            // non-Button view with one of these IDs throws ClassCastException rather than the
            // missing-view error.
            return new SexDialogBinding((LinearLayout) rootView, sexMan, sexQuxiao, sexWoman);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
