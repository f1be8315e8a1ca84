/*
 * Binds the goods_parameter_dialog layout to typed fields. Either inflate creates the view tree
 * and hands its root to bind, or a caller passes an already inflated root straight to bind. bind
 * finds six required child views by id in a fixed order and builds the binding only once all six
 * are present; the first absent one aborts with a NullPointerException naming its resource. The
 * root must be a RelativeLayout, and the other fields hold views found beneath the root that
 * getRoot returns.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoodsParameterDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPk;

    @NonNull
    public final LinearLayout llConfirm;

    @NonNull
    public final RecyclerView rvParam;

    @NonNull
    public final IconFontTextView tvClose;

    @NonNull
    public final TuhuBoldTextView tvConfirm;

    @NonNull
    public final TuhuBoldTextView tvTitle;

    private GoodsParameterDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPk,
            @NonNull LinearLayout llConfirm, @NonNull RecyclerView rvParam,
            @NonNull IconFontTextView tvClose, @NonNull TuhuBoldTextView tvConfirm,
            @NonNull TuhuBoldTextView tvTitle) {
        this.rootView = rootView;
        this.ivPk = ivPk;
        this.llConfirm = llConfirm;
        this.rvParam = rvParam;
        this.tvClose = tvClose;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsParameterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root detached and without layout params from a
        // container, so use the three-argument form when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsParameterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent without adding the view. Attaching is done by hand below, so attachToParent true
        // requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.goods_parameter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodsParameterDialogBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_pk;
            ImageView ivPk = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPk == null) {
                break missingId;
            }

            id = R.id.ll_confirm;
            LinearLayout llConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llConfirm == null) {
                break missingId;
            }

            id = R.id.rv_param;
            RecyclerView rvParam = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvParam == null) {
                break missingId;
            }

            // The close and title ids come from the cn.dortemex.kf resource class, not
            // cn.DorteMex.android.R; renaming them there changes which ids this lookup finds.
            id = cn.dortemex.kf.R.id.tv_close;
            IconFontTextView tvClose = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TuhuBoldTextView tvConfirm = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.tv_title;
            TuhuBoldTextView tvTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast of rootView to RelativeLayout throws ClassCastException rather than the
            // message below when the root is another kind of view, and the same holds for each
            // child cast above when a found view has the wrong type.
            return new GoodsParameterDialogBinding((RelativeLayout) rootView, ivPk, llConfirm,
                    rvParam, tvClose, tvConfirm, tvTitle);
        }
        // This point is reached only through a break, so id holds the first lookup that came back
        // null. For example, if both ll_confirm and tv_title are absent, the message names
        // ll_confirm because it is checked earlier, and the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
