/*
 * Lets callers reach a question-and-answer block through typed fields: three question rows, each
 * with its own container, question text and answer-count text, plus an icon text and a go arrow.
 * inflate builds the tree and hands it to bind. bind casts the root, finds the eleven child views
 * in a fixed order, and either returns the binding or throws naming the first absent ID. Both
 * rootView and llQaRoot refer to the same root object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAskCarFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, not a separate child; any change made through either reference
     * is seen through the other.
     */
    @NonNull
    public final LinearLayout llQaRoot;

    @NonNull
    public final LinearLayout llQuestion1;

    @NonNull
    public final LinearLayout llQuestion2;

    @NonNull
    public final LinearLayout llQuestion3;

    @NonNull
    public final TextView tvAnswerNum1;

    @NonNull
    public final TextView tvAnswerNum2;

    @NonNull
    public final TextView tvAnswerNum3;

    @NonNull
    public final IconFontTextView tvGo;

    @NonNull
    public final TextView tvQaIcon;

    @NonNull
    public final TextView tvQuestion1;

    @NonNull
    public final TextView tvQuestion2;

    @NonNull
    public final TextView tvQuestion3;

    /**
     * Private and reached only from bind after every lookup succeeds, so none of the thirteen
     * arguments is null.
     */
    private LayoutAskCarFriendBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llQaRoot, @NonNull LinearLayout llQuestion1,
            @NonNull LinearLayout llQuestion2, @NonNull LinearLayout llQuestion3,
            @NonNull TextView tvAnswerNum1, @NonNull TextView tvAnswerNum2,
            @NonNull TextView tvAnswerNum3, @NonNull IconFontTextView tvGo,
            @NonNull TextView tvQaIcon, @NonNull TextView tvQuestion1,
            @NonNull TextView tvQuestion2, @NonNull TextView tvQuestion3) {
        this.rootView = rootView;
        this.llQaRoot = llQaRoot;
        this.llQuestion1 = llQuestion1;
        this.llQuestion2 = llQuestion2;
        this.llQuestion3 = llQuestion3;
        this.tvAnswerNum1 = tvAnswerNum1;
        this.tvAnswerNum2 = tvAnswerNum2;
        this.tvAnswerNum3 = tvAnswerNum3;
        this.tvGo = tvGo;
        this.tvQaIcon = tvQaIcon;
        this.tvQuestion1 = tvQuestion1;
        this.tvQuestion2 = tvQuestion2;
        this.tvQuestion3 = tvQuestion3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAskCarFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAskCarFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new root, which bind needs. Attaching is
        // done separately below and requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.layout_ask_car_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAskCarFriendBinding bind(@NonNull View rootView) {
        // The root layout itself is the question-and-answer container.
        LinearLayout llQaRoot = (LinearLayout) rootView;
        // The root is cast before any lookup, so a non-LinearLayout root fails with
        // ClassCastException before any missing ID can be reported.
        int id;
        missingId: {
            // The lookups go containers first, then answer counts, the go arrow, the icon and the
            // question texts. Each one records its ID before searching, so the break carries the
            // first failing ID in that order.
            id = R.id.ll_question1;
            LinearLayout llQuestion1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llQuestion1 == null) {
                break missingId;
            }

            id = R.id.ll_question2;
            LinearLayout llQuestion2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llQuestion2 == null) {
                break missingId;
            }

            id = R.id.ll_question3;
            LinearLayout llQuestion3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llQuestion3 == null) {
                break missingId;
            }

            id = R.id.tv_answer_num1;
            TextView tvAnswerNum1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerNum1 == null) {
                break missingId;
            }

            id = R.id.tv_answer_num2;
            TextView tvAnswerNum2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerNum2 == null) {
                break missingId;
            }

            id = R.id.tv_answer_num3;
            TextView tvAnswerNum3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerNum3 == null) {
                break missingId;
            }

            id = R.id.tv_go;
            // A view with this ID that is not an IconFontTextView throws ClassCastException here
            // instead of producing the missing-view message.
            IconFontTextView tvGo = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_qa_icon;
            TextView tvQaIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQaIcon == null) {
                break missingId;
            }

            id = R.id.tv_question1;
            TextView tvQuestion1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion1 == null) {
                break missingId;
            }

            id = R.id.tv_question2;
            TextView tvQuestion2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion2 == null) {
                break missingId;
            }

            id = R.id.tv_question3;
            TextView tvQuestion3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion3 == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as llQaRoot, so getRoot and
            // llQaRoot return the same view.
            return new LayoutAskCarFriendBinding((LinearLayout) rootView, llQaRoot, llQuestion1,
                    llQuestion2, llQuestion3, tvAnswerNum1, tvAnswerNum2, tvAnswerNum3, tvGo,
                    tvQaIcon, tvQuestion1, tvQuestion2, tvQuestion3);
        }
        // For example, if tv_answer_num2 and tv_question3 are both absent, the break happens at
        // tv_answer_num2 because it is searched first, and only that ID's resource name appears in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
