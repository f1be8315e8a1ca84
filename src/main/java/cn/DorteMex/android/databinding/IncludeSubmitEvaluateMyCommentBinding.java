/*
 * Binds the include_submit_evaluate_my_comment layout to typed references for its grid, horizontal
 * scroller, containers and two text views. Either inflate overload produces the view tree and
 * passes its root to bind, which looks up seven children by id in a fixed order and then calls the
 * private constructor. The root itself is stored twice, as rootView for getRoot and as
 * llActivityEvaluateDetailMyComment. A missing child makes bind throw, so a partly filled binding
 * is never returned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeSubmitEvaluateMyCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridView gvPicChuping;

    @NonNull
    public final HorizontalScrollView hsvActivityEvaluateDetailMyCommentImages;

    @NonNull
    public final LinearLayout huipin;

    @NonNull
    public final LinearLayout llActivityEvaluateDetailMyComment;

    @NonNull
    public final LinearLayout llActivityEvaluateDetailMyCommentImages;

    @NonNull
    public final LinearLayout llMdzzPic;

    @NonNull
    public final TextView tvActivityEvaluateDetailMyCommentContent;

    @NonNull
    public final TextView tvUpdatetime;

    /**
     * Only bind calls this. Argument positions must match bind's call exactly, since several
     * parameters share the LinearLayout and TextView types and a swap would still compile.
     */
    private IncludeSubmitEvaluateMyCommentBinding(@NonNull LinearLayout rootView,
            @NonNull GridView gvPicChuping,
            @NonNull HorizontalScrollView hsvActivityEvaluateDetailMyCommentImages,
            @NonNull LinearLayout huipin, @NonNull LinearLayout llActivityEvaluateDetailMyComment,
            @NonNull LinearLayout llActivityEvaluateDetailMyCommentImages,
            @NonNull LinearLayout llMdzzPic,
            @NonNull TextView tvActivityEvaluateDetailMyCommentContent,
            @NonNull TextView tvUpdatetime) {
        this.rootView = rootView;
        this.gvPicChuping = gvPicChuping;
        this.hsvActivityEvaluateDetailMyCommentImages = hsvActivityEvaluateDetailMyCommentImages;
        this.huipin = huipin;
        this.llActivityEvaluateDetailMyComment = llActivityEvaluateDetailMyComment;
        this.llActivityEvaluateDetailMyCommentImages = llActivityEvaluateDetailMyCommentImages;
        this.llMdzzPic = llMdzzPic;
        this.tvActivityEvaluateDetailMyCommentContent = tvActivityEvaluateDetailMyCommentContent;
        this.tvUpdatetime = tvUpdatetime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSubmitEvaluateMyCommentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the throw below, with id still
        // set to the id that failed; the lookups after it are not tried.
        missingId: {
            id = R.id.gv_pic_chuping;
            // findChildViewById searches below the root and yields null when nothing matches; a
            // match of a different class makes this cast throw ClassCastException instead.
            GridView gvPicChuping = (GridView) ViewBindings.findChildViewById(rootView, id);
            if (gvPicChuping == null) {
                break missingId;
            }
            id = R.id.hsv_activity_evaluate_detail_my_comment_images;
            HorizontalScrollView hsvActivityEvaluateDetailMyCommentImages = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (hsvActivityEvaluateDetailMyCommentImages == null) {
                break missingId;
            }
            id = R.id.huipin;
            LinearLayout huipin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (huipin == null) {
                break missingId;
            }
            // The root is cast only after three lookups. A root that is not a ViewGroup gets null
            // from the first lookup, so the error names gv_pic_chuping. A ViewGroup other than
            // LinearLayout can pass those lookups and fail here with ClassCastException.
            LinearLayout llActivityEvaluateDetailMyComment = (LinearLayout) rootView;
            id = R.id.ll_activity_evaluate_detail_my_comment_images;
            LinearLayout llActivityEvaluateDetailMyCommentImages = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llActivityEvaluateDetailMyCommentImages == null) {
                break missingId;
            }
            id = R.id.ll_mdzz_pic;
            LinearLayout llMdzzPic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMdzzPic == null) {
                break missingId;
            }
            id = R.id.tv_activity_evaluate_detail_my_comment_content;
            TextView tvActivityEvaluateDetailMyCommentContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActivityEvaluateDetailMyCommentContent == null) {
                break missingId;
            }
            id = R.id.tv_updatetime;
            TextView tvUpdatetime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpdatetime == null) {
                break missingId;
            }
            // rootView is cast a second time for the rootView field; it is the same object as
            // llActivityEvaluateDetailMyComment.
            return new IncludeSubmitEvaluateMyCommentBinding((LinearLayout) rootView, gvPicChuping, hsvActivityEvaluateDetailMyCommentImages, huipin, llActivityEvaluateDetailMyComment, llActivityEvaluateDetailMyCommentImages, llMdzzPic, tvActivityEvaluateDetailMyCommentContent, tvUpdatetime);
        }
        // This is reached only by a break. getResourceName turns the id into a readable name such
        // as "cn.DorteMex.android:id/huipin" for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeSubmitEvaluateMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied, and the view comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSubmitEvaluateMyCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation and never by the inflater, so the value returned here
        // is the layout's own root view.
        View root = inflater.inflate(R.layout.include_submit_evaluate_my_comment, parent, false);
        // A true attachToParent requires a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
