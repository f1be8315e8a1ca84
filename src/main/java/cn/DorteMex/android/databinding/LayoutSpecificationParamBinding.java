/*
 * Binds one inflated layout whose root is a RelativeLayout and exposes nine of its descendants as
 * final fields. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by ID in a fixed order and returns a binding only when every lookup succeeds; otherwise it
 * throws and names the first missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code layout_specification_param.xml} layout file.
 */
public final class LayoutSpecificationParamBinding implements ViewBinding {
    /**
     * This is the inflated root that getRoot returns; bind casts it to RelativeLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGoPk;

    @NonNull
    public final ImageView ivPk;

    @NonNull
    public final RelativeLayout rlPk;

    @NonNull
    public final RelativeLayout rlSpec;
    @NonNull
    public final RecyclerView rvSpecificationParams;
    @NonNull
    public final TextView textView41;

    @NonNull
    public final TuhuBoldTextView tvGoPk;

    @NonNull
    public final IconFontTextView tvParamGo;

    @NonNull
    public final TextView tvPk;

    /**
     * The constructor is private, so instances come only from bind, which calls it after all nine
     * lookups have returned non-null views.
     */
    private LayoutSpecificationParamBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivGoPk, @NonNull ImageView ivPk, @NonNull RelativeLayout rlPk,
            @NonNull RelativeLayout rlSpec, @NonNull RecyclerView rvSpecificationParams,
            @NonNull TextView textView41, @NonNull TuhuBoldTextView tvGoPk,
            @NonNull IconFontTextView tvParamGo, @NonNull TextView tvPk) {
        this.rootView = rootView;
        this.ivGoPk = ivGoPk;
        this.ivPk = ivPk;
        this.rlPk = rlPk;
        this.rlSpec = rlSpec;
        this.rvSpecificationParams = rvSpecificationParams;
        this.textView41 = textView41;
        this.tvGoPk = tvGoPk;
        this.tvParamGo = tvParamGo;
        this.tvPk = tvPk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSpecificationParamBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build LayoutParams from, so the root's own
        // layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSpecificationParamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when a parent is given, so the parent only supplies LayoutParams for
        // the root; attaching is done by hand below, and the returned root is always the inflated
        // view rather than the parent.
        View root = inflater.inflate(R.layout.layout_specification_param, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw NullPointerException.
            parent.addView(root);
        }
        // The view is already added to parent before bind runs, so if a child is missing the
        // exception is thrown with the root still attached.
        return bind(root);
    }

    @NonNull
    public static LayoutSpecificationParamBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Each failed check breaks out of this labeled block and skips the return, leaving id set
        // to the ID just tried; e.g. if iv_go_pk and iv_pk are found but rl_pk is not, id is
        // R.id.rl_pk when control reaches the throw.
        missingId: {
            id = R.id.iv_go_pk;
            ImageView ivGoPk = ViewBindings.findChildViewById(rootView, id);
            if (ivGoPk == null) {
                break missingId;
            }

            id = R.id.iv_pk;
            ImageView ivPk = ViewBindings.findChildViewById(rootView, id);
            if (ivPk == null) {
                break missingId;
            }

            id = R.id.rl_pk;
            RelativeLayout rlPk = ViewBindings.findChildViewById(rootView, id);
            if (rlPk == null) {
                break missingId;
            }

            id = R.id.rl_spec;
            RelativeLayout rlSpec = ViewBindings.findChildViewById(rootView, id);
            if (rlSpec == null) {
                break missingId;
            }

            id = R.id.rv_specification_params;
            RecyclerView rvSpecificationParams = ViewBindings.findChildViewById(rootView, id);
            if (rvSpecificationParams == null) {
                break missingId;
            }

            id = R.id.textView41;
            TextView textView41 = ViewBindings.findChildViewById(rootView, id);
            if (textView41 == null) {
                break missingId;
            }

            id = R.id.tv_go_pk;
            TuhuBoldTextView tvGoPk = ViewBindings.findChildViewById(rootView, id);
            if (tvGoPk == null) {
                break missingId;
            }

            id = R.id.tv_param_go;
            IconFontTextView tvParamGo = ViewBindings.findChildViewById(rootView, id);
            if (tvParamGo == null) {
                break missingId;
            }

            id = R.id.tv_pk;
            TextView tvPk = ViewBindings.findChildViewById(rootView, id);
            if (tvPk == null) {
                break missingId;
            }

            // This line runs only when all nine lookups succeeded; the cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new LayoutSpecificationParamBinding((RelativeLayout) rootView, ivGoPk, ivPk, rlPk,
                    rlSpec, rvSpecificationParams, textView41, tvGoPk, tvParamGo, tvPk);
        }
        // getResourceName turns the numeric ID into its package:id/entry name, so the message
        // reads like "Missing required view with ID: pkg:id/rl_pk".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
