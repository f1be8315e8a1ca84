/*
 * Binds the item_bbs_xhs_edit_image layout to typed fields, so callers reach its delete icon, play
 * icon, image and card without repeated view lookups. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each required child by id, stops at the first one that
 * is absent, and otherwise calls the private constructor. An instance can only come from inflate
 * or bind, so its four child fields are set once and are non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;

/**
 * 视图Binding类
 */
public final class ItemBbsXhsEditImageBinding implements ViewBinding {
    /**
     * The root is kept private and is exposed only through getRoot, typed as the layout's
     * RelativeLayout root.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final THDesignIconFontTextView iconImgDelete;

    @NonNull
    public final THDesignIconFontTextView iconImgPlay;

    @NonNull
    public final ImageView ivEditImg;

    @NonNull
    public final CardView llEditImg;

    private ItemBbsXhsEditImageBinding(@NonNull RelativeLayout rootView,
            @NonNull THDesignIconFontTextView iconImgDelete,
            @NonNull THDesignIconFontTextView iconImgPlay, @NonNull ImageView ivEditImg,
            @NonNull CardView llEditImg) {
        this.rootView = rootView;
        this.iconImgDelete = iconImgDelete;
        this.iconImgPlay = iconImgPlay;
        this.ivEditImg = ivEditImg;
        this.llEditImg = llEditImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBbsXhsEditImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbsXhsEditImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because inflating with true would return the parent, not the
        // layout root that bind needs. The parent is still passed so the root gets matching layout
        // params. Attaching then happens by hand, so attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.item_bbs_xhs_edit_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBbsXhsEditImageBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.icon_img_delete;
            // The result type is inferred from the variable. A view under this id that is not a
            // THDesignIconFontTextView therefore raises ClassCastException here, not the
            // missing-view error.
            THDesignIconFontTextView iconImgDelete = ViewBindings.findChildViewById(rootView, id);
            if (iconImgDelete == null) {
                break missingId;
            }

            id = R.id.icon_img_play;
            THDesignIconFontTextView iconImgPlay = ViewBindings.findChildViewById(rootView, id);
            if (iconImgPlay == null) {
                break missingId;
            }

            id = R.id.iv_edit_img;
            ImageView ivEditImg = ViewBindings.findChildViewById(rootView, id);
            if (ivEditImg == null) {
                break missingId;
            }

            id = R.id.ll_edit_img;
            CardView llEditImg = ViewBindings.findChildViewById(rootView, id);
            if (llEditImg == null) {
                break missingId;
            }

            // All four lookups have passed at this point, but the cast still throws
            // ClassCastException if the inflated root is not a RelativeLayout.
            return new ItemBbsXhsEditImageBinding((RelativeLayout) rootView, iconImgDelete,
                    iconImgPlay, ivEditImg, llEditImg);
        }
        // id still holds the first id that was found missing. For example, if only icon_img_play
        // is absent, the message names icon_img_play, and the later iv_edit_img and ll_edit_img
        // are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
