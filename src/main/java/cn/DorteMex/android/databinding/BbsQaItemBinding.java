/*
 * Binds the views of the bbs_qa_item layout, whose root is a RelativeLayout, into typed fields.
 * inflate creates the tree and calls bind, which looks up thirteen children by id in a fixed
 * order. bind takes bbsQaContent from the root itself and wraps the included item_product view in
 * its own ViewItemProductBinding. The first lookup that returns null stops bind and throws with
 * that id's resource name, so a returned binding has every field set.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class BbsQaItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView bbsAnswerContent;

    @NonNull
    public final LinearLayout bbsAnswerLayout;

    @NonNull
    public final TextView bbsCheckQaRepliesNum;

    @NonNull
    public final TextView bbsQaCategory;

    /**
     * Same object as rootView; it comes from the cast root, not from a search by id.
     */
    @NonNull
    public final RelativeLayout bbsQaContent;

    @NonNull
    public final TextView bbsQaRepliesNum;

    @NonNull
    public final TextView bbsQaTime;

    @NonNull
    public final TextView bbsQuesContent;

    @NonNull
    public final ImageView imagesMark;

    /**
     * A nested binding rather than a view: the included layout's views are reached through this
     * object, which is built from the view found under item_product.
     */
    @NonNull
    public final ViewItemProductBinding itemProduct;

    @NonNull
    public final LinearLayout llQaDesc;

    @NonNull
    public final TextView logoAnswer;

    @NonNull
    public final TextView logoQues;

    @NonNull
    public final ImageView quesState;

    /**
     * Private; only bind calls it, after every lookup has succeeded and the nested binding has
     * been built.
     */
    private BbsQaItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView bbsAnswerContent, @NonNull LinearLayout bbsAnswerLayout,
            @NonNull TextView bbsCheckQaRepliesNum, @NonNull TextView bbsQaCategory,
            @NonNull RelativeLayout bbsQaContent, @NonNull TextView bbsQaRepliesNum,
            @NonNull TextView bbsQaTime, @NonNull TextView bbsQuesContent,
            @NonNull ImageView imagesMark, @NonNull ViewItemProductBinding itemProduct,
            @NonNull LinearLayout llQaDesc, @NonNull TextView logoAnswer, @NonNull TextView logoQues,
            @NonNull ImageView quesState) {
        this.rootView = rootView;
        this.bbsAnswerContent = bbsAnswerContent;
        this.bbsAnswerLayout = bbsAnswerLayout;
        this.bbsCheckQaRepliesNum = bbsCheckQaRepliesNum;
        this.bbsQaCategory = bbsQaCategory;
        this.bbsQaContent = bbsQaContent;
        this.bbsQaRepliesNum = bbsQaRepliesNum;
        this.bbsQaTime = bbsQaTime;
        this.bbsQuesContent = bbsQuesContent;
        this.imagesMark = imagesMark;
        this.itemProduct = itemProduct;
        this.llQaDesc = llQaDesc;
        this.logoAnswer = logoAnswer;
        this.logoQues = logoQues;
        this.quesState = quesState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbsQaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BbsQaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attachToParent is true; parent only supplies layout params
        // until addView attaches the root.
        View root = inflater.inflate(R.layout.bbs_qa_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BbsQaItemBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.bbs_answer_content;
            TextView bbsAnswerContent = rootView.findViewById(id);
            if (bbsAnswerContent == null) {
                break missingId;
            }

            id = R.id.bbs_answer_layout;
            LinearLayout bbsAnswerLayout = rootView.findViewById(id);
            if (bbsAnswerLayout == null) {
                break missingId;
            }

            id = R.id.bbs_check_qa_replies_num;
            TextView bbsCheckQaRepliesNum = rootView.findViewById(id);
            if (bbsCheckQaRepliesNum == null) {
                break missingId;
            }

            id = R.id.bbs_qa_category;
            TextView bbsQaCategory = rootView.findViewById(id);
            if (bbsQaCategory == null) {
                break missingId;
            }

            // No id is recorded for this step, so a wrong root type shows up as a
            // ClassCastException here, before the later lookups run, rather than as a missing-view
            // message.
            RelativeLayout bbsQaContent = (RelativeLayout) rootView;

            id = R.id.bbs_qa_replies_num;
            TextView bbsQaRepliesNum = rootView.findViewById(id);
            if (bbsQaRepliesNum == null) {
                break missingId;
            }

            id = R.id.bbs_qa_time;
            TextView bbsQaTime = rootView.findViewById(id);
            if (bbsQaTime == null) {
                break missingId;
            }

            id = R.id.bbs_ques_content;
            TextView bbsQuesContent = rootView.findViewById(id);
            if (bbsQuesContent == null) {
                break missingId;
            }

            id = R.id.images_mark;
            ImageView imagesMark = rootView.findViewById(id);
            if (imagesMark == null) {
                break missingId;
            }

            // item_product is looked up as a plain View and checked for null first, so a missing
            // include is reported under item_product by this method rather than inside the nested
            // bind.
            id = R.id.item_product;
            View itemProduct = rootView.findViewById(id);
            if (itemProduct == null) {
                break missingId;
            }
            // The nested bind runs in the middle of the sequence, so any exception it throws
            // escapes before ll_qa_desc and the remaining ids are checked.
            ViewItemProductBinding binditemProduct = ViewItemProductBinding.bind(itemProduct);

            id = R.id.ll_qa_desc;
            LinearLayout llQaDesc = rootView.findViewById(id);
            if (llQaDesc == null) {
                break missingId;
            }

            id = R.id.logo_answer;
            TextView logoAnswer = rootView.findViewById(id);
            if (logoAnswer == null) {
                break missingId;
            }

            id = R.id.logo_ques;
            TextView logoQues = rootView.findViewById(id);
            if (logoQues == null) {
                break missingId;
            }

            id = R.id.ques_state;
            ImageView quesState = rootView.findViewById(id);
            if (quesState == null) {
                break missingId;
            }

            // Passes the nested binding, not the raw item_product view, to the constructor.
            return new BbsQaItemBinding((RelativeLayout) rootView, bbsAnswerContent, bbsAnswerLayout,
                    bbsCheckQaRepliesNum, bbsQaCategory, bbsQaContent, bbsQaRepliesNum, bbsQaTime,
                    bbsQuesContent, imagesMark, binditemProduct, llQaDesc, logoAnswer, logoQues,
                    quesState);
        }
        // If ll_qa_desc is absent, for example, id holds R.id.ll_qa_desc here even though
        // item_product was bound just before, so the message names ll_qa_desc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
