/*
 * Binds the fragment_tire_pressure_manual_match layout, whose root is a LinearLayout, to one
 * Guideline and four CheckedTextView fields. inflate builds the tree and passes its root to bind.
 * bind looks up the five ids in a fixed order and either returns a complete instance or throws
 * NullPointerException naming the first absent id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class FragmentTirePressureManualMatchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A Guideline only positions views inside a ConstraintLayout, but bind checks just that a view
     * with this id exists, not where it sits.
     */
    @NonNull
    public final Guideline guideLine;

    /**
     * Each CheckedTextView keeps its own checked state. Nothing in this class links the four, so
     * any rule about which of them are checked is up to the caller.
     */
    @NonNull
    public final CheckedTextView tvBl;

    @NonNull
    public final CheckedTextView tvBr;

    @NonNull
    public final CheckedTextView tvFl;

    @NonNull
    public final CheckedTextView tvFr;

    private FragmentTirePressureManualMatchBinding(@NonNull LinearLayout rootView,
            @NonNull Guideline guideLine, @NonNull CheckedTextView tvBl,
            @NonNull CheckedTextView tvBr, @NonNull CheckedTextView tvFl,
            @NonNull CheckedTextView tvFr) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.tvBl = tvBl;
        this.tvBr = tvBr;
        this.tvFl = tvFl;
        this.tvFr = tvFr;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTirePressureManualMatchBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTirePressureManualMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root. With attachToParent true
        // and a null parent, the next line throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_tire_pressure_manual_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTirePressureManualMatchBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is guide_line, tv_bl, tv_br, tv_fl, tv_fr. When several ids are
        // missing, this order decides which one the exception names.
        missingId: {
            id = R.id.guide_line;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.tv_bl;
            CheckedTextView tvBl = ViewBindings.findChildViewById(rootView, id);
            if (tvBl == null) {
                break missingId;
            }

            id = R.id.tv_br;
            CheckedTextView tvBr = ViewBindings.findChildViewById(rootView, id);
            if (tvBr == null) {
                break missingId;
            }

            id = R.id.tv_fl;
            CheckedTextView tvFl = ViewBindings.findChildViewById(rootView, id);
            if (tvFl == null) {
                break missingId;
            }

            id = R.id.tv_fr;
            CheckedTextView tvFr = ViewBindings.findChildViewById(rootView, id);
            if (tvFr == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root. Any other root fails here with
            // ClassCastException, after all five lookups have passed.
            return new FragmentTirePressureManualMatchBinding((LinearLayout) rootView, guideLine, tvBl,
                    tvBr, tvFl, tvFr);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
