/*
 * Turns the listitem_bbs_word_mouse_product layout into a binding with a ConstraintLayout root and
 * nine child views. Among them are a BlackCardTextView, a CardView from an external card library
 * and a TuhuMediumTextView. inflate builds the view tree and delegates to bind. bind checks the
 * children one at a time in field order and stops at the first absent id. Every child, lytParent
 * included, is found by id search rather than taken from the root.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.sollavel.wmzx.customcardview.library.CardView;

public final class ListitemBbsWordMouseProductBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BlackCardTextView blackCard;

    /**
     * This is the imported library's CardView, not the androidx one, so its methods are that
     * library's.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgProductHint;

    @NonNull
    public final ConstraintLayout lytParent;

    @NonNull
    public final TextView txtGoodName;

    @NonNull
    public final TextView txtGoodNum;

    /**
     * A view with this id but of another type causes a ClassCastException in bind, not the
     * missing-view exception.
     */
    @NonNull
    public final TuhuMediumTextView txtPrice;

    @NonNull
    public final TextView txtProductDescript;

    /**
     * Private; only bind constructs instances, after every lookup has succeeded.
     */
    private ListitemBbsWordMouseProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull BlackCardTextView blackCard,
            @NonNull CardView cardView, @NonNull ImageView imgLogo,
            @NonNull ImageView imgProductHint, @NonNull ConstraintLayout lytParent,
            @NonNull TextView txtGoodName, @NonNull TextView txtGoodNum,
            @NonNull TuhuMediumTextView txtPrice, @NonNull TextView txtProductDescript) {
        this.rootView = rootView;
        this.blackCard = blackCard;
        this.cardView = cardView;
        this.imgLogo = imgLogo;
        this.imgProductHint = imgProductHint;
        this.lytParent = lytParent;
        this.txtGoodName = txtGoodName;
        this.txtGoodNum = txtGoodNum;
        this.txtPrice = txtPrice;
        this.txtProductDescript = txtProductDescript;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemBbsWordMouseProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemBbsWordMouseProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params during inflation, and addView attaches it
        // only on request. An attach request needs a non-null parent.
        View root = inflater.inflate(R.layout.listitem_bbs_word_mouse_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemBbsWordMouseProductBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run in field order, and the first failure decides the message. If both img_logo
        // and txt_price are absent, img_logo is reported, because it is checked third and
        // txt_price eighth.
        missingId: {
            id = R.id.black_card;
            BlackCardTextView blackCard = rootView.findViewById(id);
            if (blackCard == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.img_logo;
            ImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.img_product_hint;
            ImageView imgProductHint = rootView.findViewById(id);
            if (imgProductHint == null) {
                break missingId;
            }

            // findViewById also tests the view it is called on, so this matches the root if the
            // root carries this id; otherwise it matches a descendant.
            id = R.id.lyt_parent;
            ConstraintLayout lytParent = rootView.findViewById(id);
            if (lytParent == null) {
                break missingId;
            }

            id = R.id.txt_good_name;
            TextView txtGoodName = rootView.findViewById(id);
            if (txtGoodName == null) {
                break missingId;
            }

            id = R.id.txt_good_num;
            TextView txtGoodNum = rootView.findViewById(id);
            if (txtGoodNum == null) {
                break missingId;
            }

            id = R.id.txt_price;
            TuhuMediumTextView txtPrice = rootView.findViewById(id);
            if (txtPrice == null) {
                break missingId;
            }

            id = R.id.txt_product_descript;
            TextView txtProductDescript = rootView.findViewById(id);
            if (txtProductDescript == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // after all nine lookups succeed.
            return new ListitemBbsWordMouseProductBinding((ConstraintLayout) rootView, blackCard,
                    cardView, imgLogo, imgProductHint, lytParent, txtGoodName, txtGoodNum, txtPrice,
                    txtProductDescript);
        }
        // Converts the id left by the failed step into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
