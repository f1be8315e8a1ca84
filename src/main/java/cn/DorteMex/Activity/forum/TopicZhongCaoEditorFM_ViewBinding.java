/*
 * Binds the views of the topic editor fragment by id and wires their clicks, using ButterKnife's
 * Unbinder contract. The constructor looks up every view under the given root and stores it in the
 * target's fields. It routes twelve clickable views to the target's single onWidgetClick handler
 * through DebouncingOnClickListener. The constructor keeps private references to the clickable
 * views so that unbind can later detach their listeners. unbind then clears the target's fields
 * and these references, and it may be called only once per binding.
 */
package cn.DorteMex.Activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

import com.sollavel.wmzx.customcardview.library.CardView;

public class TopicZhongCaoEditorFM_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value means the bindings were already
     * cleared, which is what the check in unbind relies on.
     */
    private TopicZhongCaoEditorFM target;
    /**
     * These twelve fields hold the views that got a click listener, so unbind can remove each one.
     * All of them except dismissView point to the same view as a target field.
     */
    private View iftvCloseView;
    private View categoryNameView;
    private View addSubjectView;
    private View carTagView;
    private View saveDraftView;
    private View submitView;
    private View goodsView;
    private View problemView;
    private View suggestionView;
    private View goodsTagView;
    private View deleteView;
    private View dismissView;

    /**
     * source is the root view to search. Each findRequiredView call throws IllegalStateException,
     * with the quoted description, when the id is absent. A layout that drops or renames one of
     * these ids therefore fails here at bind time, not later on first use.
     */
    @UiThread
    public TopicZhongCaoEditorFM_ViewBinding(final TopicZhongCaoEditorFM target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iftv_close, "field 'iftvClose' and method 'onWidgetClick'");
        // castView throws if the found view is not a TextView, so the layout's widget type must
        // match the field type.
        target.iftvClose = Utils.castView(view, R.id.iftv_close, "field 'iftvClose'", TextView.class);
        iftvCloseView = view;
        // Each listener captures the final target and forwards the clicked view. onWidgetClick
        // must therefore tell the twelve views apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_category_name, "field 'llCategoryName' and method 'onWidgetClick'");
        target.llCategoryName = Utils.castView(view, R.id.ll_category_name, "field 'llCategoryName'", LinearLayout.class);
        categoryNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        // findRequiredViewAsType finds and casts in one step. It is used for views that are only
        // read or updated and never get a listener.
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
        target.tvToChooseBoard = Utils.findRequiredViewAsType(source, R.id.tv_to_choose_board, "field 'tvToChooseBoard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_subject, "field 'llAddSubject' and method 'onWidgetClick'");
        target.llAddSubject = Utils.castView(view, R.id.ll_add_subject, "field 'llAddSubject'", LinearLayout.class);
        addSubjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
        target.tvToChooseSubject = Utils.findRequiredViewAsType(source, R.id.tv_to_choose_subject, "field 'tvToChooseSubject'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_car_tag, "field 'llCarTag' and method 'onWidgetClick'");
        target.llCarTag = Utils.castView(view, R.id.ll_car_tag, "field 'llCarTag'", LinearLayout.class);
        carTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.tvCarTag = Utils.findRequiredViewAsType(source, R.id.tv_car_tag, "field 'tvCarTag'", TextView.class);
        target.tvToChooseCar = Utils.findRequiredViewAsType(source, R.id.tv_to_choose_car, "field 'tvToChooseCar'", TextView.class);
        // The snake-case name tv_save_draft must match the target's field exactly, like the
        // camel-case names elsewhere.
        view = Utils.findRequiredView(source, R.id.tv_save_draft, "field 'tv_save_draft' and method 'onWidgetClick'");
        target.tv_save_draft = Utils.castView(view, R.id.tv_save_draft, "field 'tv_save_draft'", TextView.class);
        saveDraftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onWidgetClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.etTopicTitle = Utils.findRequiredViewAsType(source, R.id.et_topic_title, "field 'etTopicTitle'", EditText.class);
        target.tvTitleSum = Utils.findRequiredViewAsType(source, R.id.tv_title_sum, "field 'tvTitleSum'", TextView.class);
        target.etBody = Utils.findRequiredViewAsType(source, R.id.et_body, "field 'etBody'", EditText.class);
        target.tvBodySum = Utils.findRequiredViewAsType(source, R.id.tv_body_sum, "field 'tvBodySum'", TextView.class);
        target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        // rltTitle must be the CardView class from the imported custom library. A card of any
        // other class under this id fails the cast.
        target.rltTitle = Utils.findRequiredViewAsType(source, R.id.rlt_title, "field 'rltTitle'", CardView.class);
        target.rltParent = Utils.findRequiredViewAsType(source, R.id.rlt_parent, "field 'rltParent'", RelativeLayout.class);
        // goods, problem and suggestion are three separate text views that all go to the same
        // onWidgetClick.
        view = Utils.findRequiredView(source, R.id.txt_goods, "field 'txtGoods' and method 'onWidgetClick'");
        target.txtGoods = Utils.castView(view, R.id.txt_goods, "field 'txtGoods'", TextView.class);
        goodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_problem, "field 'txtProblem' and method 'onWidgetClick'");
        target.txtProblem = Utils.castView(view, R.id.txt_problem, "field 'txtProblem'", TextView.class);
        problemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_suggestion, "field 'txtSuggestion' and method 'onWidgetClick'");
        target.txtSuggestion = Utils.castView(view, R.id.txt_suggestion, "field 'txtSuggestion'", TextView.class);
        suggestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_goods_tag, "field 'llGoodsTag' and method 'onWidgetClick'");
        target.llGoodsTag = Utils.castView(view, R.id.ll_goods_tag, "field 'llGoodsTag'", LinearLayout.class);
        goodsTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.tvGoodsTag = Utils.findRequiredViewAsType(source, R.id.tv_goods_tag, "field 'tvGoodsTag'", TextView.class);
        target.tvToChooseGoods = Utils.findRequiredViewAsType(source, R.id.tv_to_choose_goods, "field 'tvToChooseGoods'", TextView.class);
        target.lytGoodsMessage = Utils.findRequiredViewAsType(source, R.id.lyt_goods_message, "field 'lytGoodsMessage'", RelativeLayout.class);
        // imgDelete is both stored on the target and made clickable, unlike imgGoods below, which
        // is only stored.
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onWidgetClick'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
        // view_line is bound as a plain View, so any widget type under this id is accepted without
        // a cast.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        // img_dismiss has no target field; only its click is bound. dismissView is the sole
        // reference to it, kept so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onWidgetClick'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
    }

    /**
     * Subclasses that override this must call super. A second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        TopicZhongCaoEditorFM target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind fail at the null check
        // above instead of running twice.
        this.target = null;

        // After this point every bound field on the fragment reads null, so code that touches
        // these views after unbind must expect null.
        target.iftvClose = null;
        target.llCategoryName = null;
        target.tvCategoryName = null;
        target.tvToChooseBoard = null;
        target.llAddSubject = null;
        target.tvSubjectName = null;
        target.tvToChooseSubject = null;
        target.llCarTag = null;
        target.tvCarTag = null;
        target.tvToChooseCar = null;
        target.tv_save_draft = null;
        target.tvSubmit = null;
        target.etTopicTitle = null;
        target.tvTitleSum = null;
        target.etBody = null;
        target.tvBodySum = null;
        target.ll_submit = null;
        target.rltTitle = null;
        target.rltParent = null;
        target.txtGoods = null;
        target.txtProblem = null;
        target.txtSuggestion = null;
        target.llGoodsTag = null;
        target.tvGoodsTag = null;
        target.tvToChooseGoods = null;
        target.lytGoodsMessage = null;
        target.imgDelete = null;
        target.imgGoods = null;
        target.txtName = null;
        target.txtDetail = null;
        target.view_line = null;

        // Removing each listener breaks the link from the view through the listener to the
        // captured target. Only after that is the local reference dropped.
        iftvCloseView.setOnClickListener(null);
        iftvCloseView = null;
        categoryNameView.setOnClickListener(null);
        categoryNameView = null;
        addSubjectView.setOnClickListener(null);
        addSubjectView = null;
        carTagView.setOnClickListener(null);
        carTagView = null;
        saveDraftView.setOnClickListener(null);
        saveDraftView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        goodsView.setOnClickListener(null);
        goodsView = null;
        problemView.setOnClickListener(null);
        problemView = null;
        suggestionView.setOnClickListener(null);
        suggestionView = null;
        goodsTagView.setOnClickListener(null);
        goodsTagView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
