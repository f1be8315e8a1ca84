/*
 * Binds the views of the bbs_personal_data_null_layout layout, a ConstraintLayout root holding a
 * hint button, an image and a hint text. inflate creates the tree and calls bind, which looks up
 * three children by id and throws on the first one that is absent, naming it. The root itself
 * serves as both rootView and dataIsNull.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class BbsPersonalDataNullLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the custom medium text view class, so btn_hint in the layout must be of that class
     * or the assignment throws ClassCastException.
     */
    @NonNull
    public final TuhuMediumTextView btnHint;

    /**
     * Same object as rootView: bind takes it from the root directly instead of searching for it by
     * id.
     */
    @NonNull
    public final ConstraintLayout dataIsNull;

    @NonNull
    public final ImageView imgDataNull;

    @NonNull
    public final TextView txtHint;

    private BbsPersonalDataNullLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TuhuMediumTextView btnHint, @NonNull ConstraintLayout dataIsNull,
            @NonNull ImageView imgDataNull, @NonNull TextView txtHint) {
        this.rootView = rootView;
        this.btnHint = btnHint;
        this.dataIsNull = dataIsNull;
        this.imgDataNull = imgDataNull;
        this.txtHint = txtHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbsPersonalDataNullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BbsPersonalDataNullLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; addView below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.bbs_personal_data_null_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BbsPersonalDataNullLayoutBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_hint;
            TuhuMediumTextView btnHint = rootView.findViewById(id);
            if (btnHint == null) {
                break missingId;
            }

            // No id is recorded at this step, so it can never produce a missing-view message; if
            // the root is not a ConstraintLayout, this cast throws ClassCastException instead.
            ConstraintLayout dataIsNull = (ConstraintLayout) rootView;

            id = R.id.img_data_null;
            ImageView imgDataNull = rootView.findViewById(id);
            if (imgDataNull == null) {
                break missingId;
            }

            id = R.id.txt_hint;
            TextView txtHint = rootView.findViewById(id);
            if (txtHint == null) {
                break missingId;
            }

            return new BbsPersonalDataNullLayoutBinding((ConstraintLayout) rootView, btnHint, dataIsNull,
                    imgDataNull, txtHint);
        }
        // id still holds the last id set before the break, which belongs to the lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
