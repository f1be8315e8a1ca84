/*
 * Binds the activity_bbs_editor_qa layout. Its RelativeLayout root holds a scrolling body editor,
 * a body count text, a dismiss view, a card and three further text views. Both inflate overloads
 * end in bind. bind looks up the seven child views in a fixed order, throws on the first missing
 * one, and otherwise passes them to the private constructor.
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

import cn.DorteMex.Activity.forum.tools.view.EditTextWithScrollView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.sollavel.wmzx.customcardview.library.CardView;

public final class ActivityBbsEditorQaBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the project's EditTextWithScrollView, so the layout must declare that class at
     * et_body.
     */
    @NonNull
    public final EditTextWithScrollView etBody;

    /**
     * Typed as a project text view subclass; a plain TextView at img_dismiss would fail the cast
     * in bind.
     */
    @NonNull
    public final TuhuMediumTextView imgDismiss;

    @NonNull
    public final CardView rltTitle;

    @NonNull
    public final TextView tvBodySum;

    @NonNull
    public final TextView txtGoods;

    @NonNull
    public final TextView txtProblem;

    @NonNull
    public final TextView txtSuggestion;

    /**
     * Reached only from bind once every lookup is non-null.
     */
    private ActivityBbsEditorQaBinding(@NonNull RelativeLayout rootView,
            @NonNull EditTextWithScrollView etBody, @NonNull TuhuMediumTextView imgDismiss,
            @NonNull CardView rltTitle, @NonNull TextView tvBodySum, @NonNull TextView txtGoods,
            @NonNull TextView txtProblem, @NonNull TextView txtSuggestion) {
        this.rootView = rootView;
        this.etBody = etBody;
        this.imgDismiss = imgDismiss;
        this.rltTitle = rltTitle;
        this.tvBodySum = tvBodySum;
        this.txtGoods = txtGoods;
        this.txtProblem = txtProblem;
        this.txtSuggestion = txtSuggestion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBbsEditorQaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBbsEditorQaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters here; attaching happens in the
        // addView step.
        View root = inflater.inflate(R.layout.activity_bbs_editor_qa, parent, false);
        // With attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBbsEditorQaBinding bind(@NonNull View rootView) {
        // Survives the labeled break, holding the id whose lookup failed.
        int id;
        // A null result at any step skips the constructor call; et_body is checked first,
        // txt_suggestion last.
        missingId: {
            id = R.id.et_body;
            EditTextWithScrollView etBody = (EditTextWithScrollView) rootView.findViewById(id);
            if (etBody == null) {
                break missingId;
            }

            id = R.id.img_dismiss;
            TuhuMediumTextView imgDismiss = (TuhuMediumTextView) rootView.findViewById(id);
            if (imgDismiss == null) {
                break missingId;
            }

            id = R.id.rlt_title;
            CardView rltTitle = (CardView) rootView.findViewById(id);
            if (rltTitle == null) {
                break missingId;
            }

            id = R.id.tv_body_sum;
            TextView tvBodySum = (TextView) rootView.findViewById(id);
            if (tvBodySum == null) {
                break missingId;
            }

            id = R.id.txt_goods;
            TextView txtGoods = (TextView) rootView.findViewById(id);
            if (txtGoods == null) {
                break missingId;
            }

            id = R.id.txt_problem;
            TextView txtProblem = (TextView) rootView.findViewById(id);
            if (txtProblem == null) {
                break missingId;
            }

            id = R.id.txt_suggestion;
            TextView txtSuggestion = (TextView) rootView.findViewById(id);
            if (txtSuggestion == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new ActivityBbsEditorQaBinding((RelativeLayout) rootView, etBody, imgDismiss,
                    rltTitle, tvBodySum, txtGoods, txtProblem, txtSuggestion);
        }
        // For example, if txt_goods is absent, four lookups pass and the fifth breaks, so the
        // message names txt_goods by its package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
