/*
 * Wraps the question_and_answer_item_view tree, whose root is a LinearLayout, and exposes its ask
 * and answer rows as final fields: layouts, plain TextViews and one THDesignTextView. bind
 * resolves six children by id in order and builds the binding only if every lookup succeeds. The
 * seventh field, llAskAndQuestionRoot, is not looked up; it is the root itself. The two inflate
 * overloads create the tree and then delegate to bind, so all three entry points yield an
 * identical binding.
 */
package cn.DorteMex.android.databinding;

public final class QuestionAndAnswerItemViewBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llAnswer;

    /**
     * Filled from rootView rather than a child lookup, so this and getRoot() are one view, and
     * changes made through either one affect both.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llAskAndQuestionRoot;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlAnswer;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlAsk;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvAnswer;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvAsk;

    @androidx.annotation.NonNull
    public final cn.DorteMex.weidget.THDesignTextView tvAskContent;

    private QuestionAndAnswerItemViewBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
                                             @androidx.annotation.NonNull android.widget.LinearLayout llAnswer,
                                             @androidx.annotation.NonNull android.widget.LinearLayout llAskAndQuestionRoot,
                                             @androidx.annotation.NonNull android.widget.RelativeLayout rlAnswer,
                                             @androidx.annotation.NonNull android.widget.RelativeLayout rlAsk,
                                             @androidx.annotation.NonNull android.widget.TextView tvAnswer,
                                             @androidx.annotation.NonNull android.widget.TextView tvAsk,
                                             @androidx.annotation.NonNull cn.DorteMex.weidget.THDesignTextView tvAskContent) {
        this.rootView = rootView;
        this.llAnswer = llAnswer;
        this.llAskAndQuestionRoot = llAskAndQuestionRoot;
        this.rlAnswer = rlAnswer;
        this.rlAsk = rlAsk;
        this.tvAnswer = tvAnswer;
        this.tvAsk = tvAsk;
        this.tvAskContent = tvAskContent;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static QuestionAndAnswerItemViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Leaves the root detached with no container layout params; the caller decides where to
        // add it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static QuestionAndAnswerItemViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // parent is only used to build the root's layout params, since attachToParent false is
        // always passed to the inflater. Attaching is left to the explicit addView below.
        android.view.View root = inflater.inflate(cn.DorteMex.android.R.layout.question_and_answer_item_view, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static QuestionAndAnswerItemViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Any missing child view breaks out to the exception naming its id.
        int id;
        missingId: {
            id = cn.DorteMex.android.R.id.ll_answer;
            // Each lookup searches the views under rootView, not rootView itself. The order
            // ll_answer, rl_answer, rl_ask, tv_answer, tv_ask, tv_ask_content decides which
            // missing id gets reported.
            android.widget.LinearLayout llAnswer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (llAnswer == null) {
                break missingId;
            }
            // The root needs no lookup, and id is not updated here. If this cast fails because the
            // root is not a LinearLayout, a ClassCastException is thrown before rl_answer is ever
            // checked.
            android.widget.LinearLayout llAskAndQuestionRoot = (android.widget.LinearLayout) rootView;
            id = cn.DorteMex.android.R.id.rl_answer;
            android.widget.RelativeLayout rlAnswer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rlAnswer == null) {
                break missingId;
            }
            id = cn.DorteMex.android.R.id.rl_ask;
            android.widget.RelativeLayout rlAsk = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rlAsk == null) {
                break missingId;
            }
            id = cn.DorteMex.android.R.id.tv_answer;
            android.widget.TextView tvAnswer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }
            id = cn.DorteMex.android.R.id.tv_ask;
            android.widget.TextView tvAsk = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvAsk == null) {
                break missingId;
            }
            id = cn.DorteMex.android.R.id.tv_ask_content;
            cn.DorteMex.weidget.THDesignTextView tvAskContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvAskContent == null) {
                break missingId;
            }
            // rootView is passed twice, once as the private root and once as llAskAndQuestionRoot.
            return new QuestionAndAnswerItemViewBinding((android.widget.LinearLayout) rootView, llAnswer,
                    llAskAndQuestionRoot, rlAnswer, rlAsk, tvAnswer, tvAsk, tvAskContent);
        }
        // id keeps the last value assigned. For example, if ll_answer and rl_answer resolve but
        // rl_ask does not, the message names rl_ask in the form package:id/rl_ask.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
