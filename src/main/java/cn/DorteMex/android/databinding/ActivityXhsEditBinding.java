/*
 * Binds the views of the activity_xhs_edit layout into typed fields, a nested ViewForumHeadBinding
 * and two ViewStubs, with a RelativeLayout root. inflate creates the layout unattached, optionally
 * adds it to a parent, and delegates to bind. bind looks up twenty-six IDs in a fixed order inside
 * a labelled block, wraps the v_head view in its own binding, and reuses the root as rltParent.
 * The first missing ID breaks to a NullPointerException that names it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.Activity.forum.tools.view.EditTextWithScrollView;
import cn.DorteMex.Activity.forum.view.BBSPublishEditorItemView;
import cn.DorteMex.android.R;

import com.sollavel.wmzx.customcardview.library.CardView;

public final class ActivityXhsEditBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; the public rltParent field holds the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds an EditTextWithScrollView; et_body is looked up first, so if it is absent it is
     * reported before any other ID.
     */
    @NonNull
    public final EditTextWithScrollView etBody;

    @NonNull
    public final EditText etTopicTitle;

    @NonNull
    public final FrameLayout fltAvatar;

    @NonNull
    public final ImageView imgDelete;

    /**
     * Declared and looked up as a TextView despite its img prefix, so it offers TextView methods,
     * not ImageView ones.
     */
    @NonNull
    public final TextView imgDismiss;

    @NonNull
    public final ImageView imgGoods;

    @NonNull
    public final BBSPublishEditorItemView llCarTag;

    @NonNull
    public final BBSPublishEditorItemView llCircle;

    @NonNull
    public final BBSPublishEditorItemView llGoodsTag;

    @NonNull
    public final BBSPublishEditorItemView llSubjectTag;

    @NonNull
    public final LinearLayout llSubmit;

    @NonNull
    public final RelativeLayout lytGoodsMessage;

    @NonNull
    public final RecyclerView recyclerTopicCircle;

    /**
     * Not found by ID: bind casts the root View itself into this field, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout rltParent;

    @NonNull
    public final CardView rltTitle;

    @NonNull
    public final TextView tvBodySum;

    @NonNull
    public final TextView tvSaveDraft;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitleSum;

    @NonNull
    public final TextView txtDetail;

    @NonNull
    public final TextView txtGoods;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtProblem;

    @NonNull
    public final TextView txtSuggestion;

    /**
     * A nested binding rather than a View; the views under v_head are reached through this object,
     * which bind builds from the v_head view.
     */
    @NonNull
    public final ViewForumHeadBinding vHead;

    /**
     * The stub is kept as found; once inflated, Android removes a ViewStub from the hierarchy, so
     * this field keeps pointing at the detached stub, not at the inflated content.
     */
    @NonNull
    public final ViewStub vsMiddleAddImg;

    @NonNull
    public final ViewStub vsTopAddImg;

    /**
     * Private so instances come only from bind, which has already checked every argument for null;
     * the fields are assigned without further checks.
     */
    private ActivityXhsEditBinding(@NonNull RelativeLayout rootView, @NonNull EditTextWithScrollView etBody,
                                   @NonNull EditText etTopicTitle, @NonNull FrameLayout fltAvatar,
                                   @NonNull ImageView imgDelete, @NonNull TextView imgDismiss,
                                   @NonNull ImageView imgGoods, @NonNull BBSPublishEditorItemView llCarTag,
                                   @NonNull BBSPublishEditorItemView llCircle,
                                   @NonNull BBSPublishEditorItemView llGoodsTag,
                                   @NonNull BBSPublishEditorItemView llSubjectTag, @NonNull LinearLayout llSubmit,
                                   @NonNull RelativeLayout lytGoodsMessage, @NonNull RecyclerView recyclerTopicCircle,
                                   @NonNull RelativeLayout rltParent, @NonNull CardView rltTitle,
                                   @NonNull TextView tvBodySum, @NonNull TextView tvSaveDraft, @NonNull TextView tvSubmit,
                                   @NonNull TextView tvTitleSum, @NonNull TextView txtDetail,
                                   @NonNull TextView txtGoods, @NonNull TextView txtName,
                                   @NonNull TextView txtProblem, @NonNull TextView txtSuggestion,
                                   @NonNull ViewForumHeadBinding vHead, @NonNull ViewStub vsMiddleAddImg,
                                   @NonNull ViewStub vsTopAddImg) {
        this.rootView = rootView;
        this.etBody = etBody;
        this.etTopicTitle = etTopicTitle;
        this.fltAvatar = fltAvatar;
        this.imgDelete = imgDelete;
        this.imgDismiss = imgDismiss;
        this.imgGoods = imgGoods;
        this.llCarTag = llCarTag;
        this.llCircle = llCircle;
        this.llGoodsTag = llGoodsTag;
        this.llSubjectTag = llSubjectTag;
        this.llSubmit = llSubmit;
        this.lytGoodsMessage = lytGoodsMessage;
        this.recyclerTopicCircle = recyclerTopicCircle;
        this.rltParent = rltParent;
        this.rltTitle = rltTitle;
        this.tvBodySum = tvBodySum;
        this.tvSaveDraft = tvSaveDraft;
        this.tvSubmit = tvSubmit;
        this.tvTitleSum = tvTitleSum;
        this.txtDetail = txtDetail;
        this.txtGoods = txtGoods;
        this.txtName = txtName;
        this.txtProblem = txtProblem;
        this.txtSuggestion = txtSuggestion;
        this.vHead = vHead;
        this.vsMiddleAddImg = vsMiddleAddImg;
        this.vsTopAddImg = vsTopAddImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityXhsEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root is detached and the caller must add getRoot() to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityXhsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root; the parent, if any, only
        // supplies layout parameters until the addView below.
        View root = inflater.inflate(R.layout.activity_xhs_edit, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityXhsEditBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block; only then does control reach the
        // throw after it, because success returns from inside.
        missingId:
        {
            // id is set before each lookup so that after a break it still holds the ID that was
            // not found.
            id = R.id.et_body;
            EditTextWithScrollView etBody = rootView.findViewById(id);
            if (etBody == null) {
                break missingId;
            }

            id = R.id.et_topic_title;
            EditText etTopicTitle = rootView.findViewById(id);
            if (etTopicTitle == null) {
                break missingId;
            }

            id = R.id.flt_avatar;
            FrameLayout fltAvatar = rootView.findViewById(id);
            if (fltAvatar == null) {
                break missingId;
            }

            id = R.id.img_delete;
            ImageView imgDelete = rootView.findViewById(id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.img_dismiss;
            TextView imgDismiss = rootView.findViewById(id);
            if (imgDismiss == null) {
                break missingId;
            }

            id = R.id.img_goods;
            ImageView imgGoods = rootView.findViewById(id);
            if (imgGoods == null) {
                break missingId;
            }

            id = R.id.ll_car_tag;
            BBSPublishEditorItemView llCarTag = rootView.findViewById(id);
            if (llCarTag == null) {
                break missingId;
            }

            id = R.id.ll_circle;
            BBSPublishEditorItemView llCircle = rootView.findViewById(id);
            if (llCircle == null) {
                break missingId;
            }

            id = R.id.ll_goods_tag;
            BBSPublishEditorItemView llGoodsTag = rootView.findViewById(id);
            if (llGoodsTag == null) {
                break missingId;
            }

            id = R.id.ll_subject_tag;
            BBSPublishEditorItemView llSubjectTag = rootView.findViewById(id);
            if (llSubjectTag == null) {
                break missingId;
            }

            id = R.id.ll_submit;
            LinearLayout llSubmit = rootView.findViewById(id);
            if (llSubmit == null) {
                break missingId;
            }

            id = R.id.lyt_goods_message;
            RelativeLayout lytGoodsMessage = rootView.findViewById(id);
            if (lytGoodsMessage == null) {
                break missingId;
            }

            id = R.id.recycler_topic_circle;
            RecyclerView recyclerTopicCircle = rootView.findViewById(id);
            if (recyclerTopicCircle == null) {
                break missingId;
            }

            // The root is cast here, between lookups, so a root that is not a RelativeLayout
            // throws ClassCastException before rlt_title and later IDs are checked, even if one of
            // them is missing.
            RelativeLayout rltParent = (RelativeLayout) rootView;

            id = R.id.rlt_title;
            CardView rltTitle = rootView.findViewById(id);
            if (rltTitle == null) {
                break missingId;
            }

            id = R.id.tv_body_sum;
            TextView tvBodySum = rootView.findViewById(id);
            if (tvBodySum == null) {
                break missingId;
            }

            id = R.id.tv_save_draft;
            TextView tvSaveDraft = rootView.findViewById(id);
            if (tvSaveDraft == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_title_sum;
            TextView tvTitleSum = rootView.findViewById(id);
            if (tvTitleSum == null) {
                break missingId;
            }

            id = R.id.txt_detail;
            TextView txtDetail = rootView.findViewById(id);
            if (txtDetail == null) {
                break missingId;
            }

            id = R.id.txt_goods;
            TextView txtGoods = rootView.findViewById(id);
            if (txtGoods == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txt_problem;
            TextView txtProblem = rootView.findViewById(id);
            if (txtProblem == null) {
                break missingId;
            }

            id = R.id.txt_suggestion;
            TextView txtSuggestion = rootView.findViewById(id);
            if (txtSuggestion == null) {
                break missingId;
            }

            id = R.id.v_head;
            // Looked up as a plain View because it is handed to ViewForumHeadBinding.bind, and the
            // binding that call returns is stored in place of the View.
            View vHead = rootView.findViewById(id);
            if (vHead == null) {
                break missingId;
            }
            // Runs only after v_head is found non-null; an exception thrown by this call
            // propagates directly instead of going through this method's missing-ID message.
            ViewForumHeadBinding binding_vHead = ViewForumHeadBinding.bind(vHead);

            id = R.id.vs_middle_add_img;
            ViewStub vsMiddleAddImg = rootView.findViewById(id);
            if (vsMiddleAddImg == null) {
                break missingId;
            }

            id = R.id.vs_top_add_img;
            // Last check; for example, if only vs_top_add_img is absent, every earlier lookup
            // succeeds and the message names that ID.
            ViewStub vsTopAddImg = rootView.findViewById(id);
            if (vsTopAddImg == null) {
                break missingId;
            }

            // rltParent is passed twice, as the private root and as the public rltParent field, so
            // both refer to one view.
            return new ActivityXhsEditBinding(rltParent, etBody, etTopicTitle, fltAvatar, imgDelete, imgDismiss,
                    imgGoods, llCarTag, llCircle, llGoodsTag, llSubjectTag, llSubmit, lytGoodsMessage,
                    recyclerTopicCircle, rltParent, rltTitle, tvBodySum, tvSaveDraft, tvSubmit, tvTitleSum, txtDetail,
                    txtGoods, txtName, txtProblem, txtSuggestion, binding_vHead, vsMiddleAddImg, vsTopAddImg);
        }
        // Resolves the stored ID to its package:type/entry name so the message shows which layout
        // ID is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
