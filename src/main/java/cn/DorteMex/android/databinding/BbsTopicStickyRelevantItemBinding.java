/*
 * Holds the three child views of R.layout.bbs_topic_sticky_relevant_item: a CardView, an ImageView
 * and a TextView under a RelativeLayout root. inflate creates the view tree. bind resolves
 * card_relevant, iv_relevant and tv_relevant in that order and throws with the name of the first
 * one that is missing. Once built, the binding only exposes these views; putting content into them
 * is up to the caller.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class BbsTopicStickyRelevantItemBinding implements ViewBinding {
    /**
     * Assigned from the view given to bind. A root of any type other than RelativeLayout raises
     * ClassCastException in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardRelevant;

    @NonNull
    public final ImageView ivRelevant;

    @NonNull
    public final TextView tvRelevant;

    private BbsTopicStickyRelevantItemBinding(@NonNull RelativeLayout rootView,
                                              @NonNull CardView cardRelevant,
                                              @NonNull ImageView ivRelevant,
                                              @NonNull TextView tvRelevant) {
        this.rootView = rootView;
        this.cardRelevant = cardRelevant;
        this.ivRelevant = ivRelevant;
        this.tvRelevant = tvRelevant;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbsTopicStickyRelevantItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true with a null parent makes addView throw NullPointerException.
     * Passing a parent with false only shapes the root's LayoutParams.
     */
    @NonNull
    public static BbsTopicStickyRelevantItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bbs_topic_sticky_relevant_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id advances before each lookup, so the failure message names the view that came back null.
     * For example, a missing iv_relevant leaves id equal to R.id.iv_relevant, and tv_relevant is
     * never looked up.
     */
    @NonNull
    public static BbsTopicStickyRelevantItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.card_relevant;
            CardView cardRelevant = rootView.findViewById(id);
            if (cardRelevant != null) {
                id = R.id.iv_relevant;
                ImageView ivRelevant = rootView.findViewById(id);
                if (ivRelevant != null) {
                    id = R.id.tv_relevant;
                    TextView tvRelevant = rootView.findViewById(id);
                    if (tvRelevant != null) {
                        return new BbsTopicStickyRelevantItemBinding((RelativeLayout) rootView, cardRelevant,
                                ivRelevant, tvRelevant);
                    }
                }
            }
        }
        // Only reached after a lookup returned null.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
