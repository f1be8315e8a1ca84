/*
 * Binds the activity_choicecity layout under a RelativeLayout root. The binding holds eleven
 * directly typed views plus three sub-layouts, each wrapped in its own binding class. The inflate
 * overloads produce the root and pass it to bind. bind walks the fourteen IDs in order and builds
 * each nested binding as soon as its view is found. The private constructor runs only when every
 * step succeeds; otherwise bind throws with the first missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.location.LetterListView;
import cn.DorteMex.view.recyclerview.XRecyclerView;

/**
 * Use this class to access [R.layout.activity_choicecity] as view binding.
 *
 * @see R.layout#activity_choicecity
 */
public final class ActivityChoicecityBinding implements ViewBinding {
    /**
     * Private root, exposed only through getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field here, this one is assigned once and is non-null on any binding that
     * bind returns.
     */
    @NonNull
    public final LetterListView choicecityCityLetterlistview;

    @NonNull
    public final LinearLayout choicecityClose;

    @NonNull
    public final RelativeLayout choicecityHead;

    @NonNull
    public final RelativeLayout choicecityLayout;

    @NonNull
    public final TextView choicecityOverlay;

    @NonNull
    public final XRecyclerView choicecityRecyclerview;

    @NonNull
    public final FrameLayout choicecityResult;

    @NonNull
    public final XRecyclerView choicecitySrecyclerview;

    /**
     * Holds a binding object rather than a view, so the views inside this sub-layout are reached
     * through it.
     */
    @NonNull
    public final ItemChoiceTitleBinding choicecityTitle;

    @NonNull
    public final TextView choicecityTxtTitle;

    @NonNull
    public final LinearLayout choicecityTxtTs;

    @NonNull
    public final View choicecityView;

    @NonNull
    public final ViewChoicecitySerachBinding viewChoicecitySerach;

    @NonNull
    public final ViewChoicecityTopserachBinding viewChoicecityTopserach;

    /**
     * Argument order in bind's return must follow this list. The two XRecyclerView and two
     * RelativeLayout parameters can be swapped without a compile error, which would bind the wrong
     * views.
     */
    private ActivityChoicecityBinding(@NonNull RelativeLayout rootView,
            @NonNull LetterListView choicecityCityLetterlistview,
            @NonNull LinearLayout choicecityClose, @NonNull RelativeLayout choicecityHead,
            @NonNull RelativeLayout choicecityLayout, @NonNull TextView choicecityOverlay,
            @NonNull XRecyclerView choicecityRecyclerview, @NonNull FrameLayout choicecityResult,
            @NonNull XRecyclerView choicecitySrecyclerview,
            @NonNull ItemChoiceTitleBinding choicecityTitle,
            @NonNull TextView choicecityTxtTitle, @NonNull LinearLayout choicecityTxtTs,
            @NonNull View choicecityView,
            @NonNull ViewChoicecitySerachBinding viewChoicecitySerach,
            @NonNull ViewChoicecityTopserachBinding viewChoicecityTopserach) {
        this.rootView = rootView;
        this.choicecityCityLetterlistview = choicecityCityLetterlistview;
        this.choicecityClose = choicecityClose;
        this.choicecityHead = choicecityHead;
        this.choicecityLayout = choicecityLayout;
        this.choicecityOverlay = choicecityOverlay;
        this.choicecityRecyclerview = choicecityRecyclerview;
        this.choicecityResult = choicecityResult;
        this.choicecitySrecyclerview = choicecitySrecyclerview;
        this.choicecityTitle = choicecityTitle;
        this.choicecityTxtTitle = choicecityTxtTitle;
        this.choicecityTxtTs = choicecityTxtTs;
        this.choicecityView = choicecityView;
        this.viewChoicecitySerach = viewChoicecitySerach;
        this.viewChoicecityTopserach = viewChoicecityTopserach;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChoicecityBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent, so the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChoicecityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and lets addView attach below, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_choicecity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChoicecityBinding bind(@NonNull View rootView) {
        // Records the ID currently being looked up, so the code after the block can name whichever
        // one was absent.
        int id;
        missingId:
        {
            // Lookups stop at the first null. For example, a missing choicecity_head breaks with
            // id set to R.id.choicecity_head, and the later IDs are never checked.
            id = R.id.choicecity_city_letterlistview;
            LetterListView choicecityCityLetterlistview = ViewBindings.findChildViewById(rootView, id);
            if (choicecityCityLetterlistview == null) {
                break missingId;
            }

            id = R.id.choicecity_close;
            LinearLayout choicecityClose = ViewBindings.findChildViewById(rootView, id);
            if (choicecityClose == null) {
                break missingId;
            }

            id = R.id.choicecity_head;
            RelativeLayout choicecityHead = ViewBindings.findChildViewById(rootView, id);
            if (choicecityHead == null) {
                break missingId;
            }

            id = R.id.choicecity_layout;
            RelativeLayout choicecityLayout = ViewBindings.findChildViewById(rootView, id);
            if (choicecityLayout == null) {
                break missingId;
            }

            id = R.id.choicecity_overlay;
            TextView choicecityOverlay = ViewBindings.findChildViewById(rootView, id);
            if (choicecityOverlay == null) {
                break missingId;
            }

            id = R.id.choicecity_recyclerview;
            XRecyclerView choicecityRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (choicecityRecyclerview == null) {
                break missingId;
            }

            id = R.id.choicecity_result;
            FrameLayout choicecityResult = ViewBindings.findChildViewById(rootView, id);
            if (choicecityResult == null) {
                break missingId;
            }

            id = R.id.choicecity_srecyclerview;
            XRecyclerView choicecitySrecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (choicecitySrecyclerview == null) {
                break missingId;
            }

            id = R.id.choicecity_title;
            // Fetched as a plain View because it is used only as the input to the nested binding's
            // bind.
            View choicecityTitle = ViewBindings.findChildViewById(rootView, id);
            if (choicecityTitle == null) {
                break missingId;
            }
            // The nested bind runs right after its view is found and before any later lookup. An
            // exception from it leaves this method directly, not through the missing-ID message.
            ItemChoiceTitleBinding binding_choicecityTitle = ItemChoiceTitleBinding.bind(choicecityTitle);

            id = R.id.choicecity_txt_title;
            TextView choicecityTxtTitle = ViewBindings.findChildViewById(rootView, id);
            if (choicecityTxtTitle == null) {
                break missingId;
            }

            id = R.id.choicecity_txt_ts;
            LinearLayout choicecityTxtTs = ViewBindings.findChildViewById(rootView, id);
            if (choicecityTxtTs == null) {
                break missingId;
            }

            id = R.id.choicecity_view;
            View choicecityView = ViewBindings.findChildViewById(rootView, id);
            if (choicecityView == null) {
                break missingId;
            }

            id = R.id.view_choicecity_serach;
            View viewChoicecitySerach = ViewBindings.findChildViewById(rootView, id);
            if (viewChoicecitySerach == null) {
                break missingId;
            }
            ViewChoicecitySerachBinding binding_viewChoicecitySerach = ViewChoicecitySerachBinding.bind(viewChoicecitySerach);

            id = R.id.view_choicecity_topserach;
            View viewChoicecityTopserach = ViewBindings.findChildViewById(rootView, id);
            if (viewChoicecityTopserach == null) {
                break missingId;
            }
            ViewChoicecityTopserachBinding binding_viewChoicecityTopserach = ViewChoicecityTopserachBinding.bind(viewChoicecityTopserach);

            // The root must be a RelativeLayout, or this cast throws ClassCastException even
            // though every lookup succeeded.
            return new ActivityChoicecityBinding((RelativeLayout) rootView,
                    choicecityCityLetterlistview, choicecityClose, choicecityHead, choicecityLayout,
                    choicecityOverlay, choicecityRecyclerview, choicecityResult,
                    choicecitySrecyclerview, binding_choicecityTitle, choicecityTxtTitle,
                    choicecityTxtTs, choicecityView, binding_viewChoicecitySerach,
                    binding_viewChoicecityTopserach);
        }
        // Only a break reaches this point, with id holding the failed lookup's ID, which
        // getResourceName resolves to its package-qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps every field of a returned binding non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
