/*
 * Wraps the inflated layout_love_car_content_area hierarchy, whose root must be a LinearLayout,
 * and gives callers typed references to its card containers, banners, page indicators, placeholder
 * images, title text and divider. Both inflate overloads end in bind, so every instance is built
 * by bind. bind resolves fifteen descendants by id in a fixed order and passes them, plus the root
 * twice, to the private constructor. The binding holds no other state and sets no view content; it
 * either returns with every field non-null or throws on the first view it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.DorteMex.Activity.JaldaTia.widget.ViewPagerIndicatorView;
import cn.DorteMex.android.R;
import cn.talbelix.leftbanner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 爱车内容区布局 Binding.
 * 
 * */
public final class LayoutJaldaTiaContentAreaBinding implements ViewBinding {

    /**
     * The bound root as cast in bind; getRoot returns it, and layoutContentGroup refers to the
     * same object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field is final and set once by the constructor; bind throws before
     * construction if any lookup returns null, so none is ever null on a returned binding.
     */
    @NonNull
    public final Banner bannerContentLeftTop;

    @NonNull
    public final ViewPagerIndicatorView indicatorContentLeftBottom;

    @NonNull
    public final ViewPagerIndicatorView indicatorContentRight;

    /**
     * Not looked up by id: bind passes the root itself here, so this field and rootView are one
     * view.
     */
    @NonNull
    public final LinearLayout layoutContentGroup;

    @NonNull
    public final LinearLayout layoutContentLeft;

    @NonNull
    public final CardView layoutContentLeftBottom;

    @NonNull
    public final ImageView layoutContentLeftBottomEmpty;

    /**
     * Typed as plain View, so any view class under its id satisfies the lookup; the other fields
     * require their declared class or a subclass.
     */
    @NonNull
    public final View layoutContentLeftLine;

    @NonNull
    public final CardView layoutContentLeftTop;

    @NonNull
    public final ImageView layoutContentLeftTopEmpty;

    @NonNull
    public final CardView layoutContentRight;

    @NonNull
    public final ImageView layoutContentRightEmpty;

    @NonNull
    public final TextView layoutContentRightTitle;

    @NonNull
    public final ViewPagerIndicatorView layoutIndicatorLeftTop;

    @NonNull
    public final Banner viewpagerContentLeftBottom;

    @NonNull
    public final Banner viewpagerContentRight;

    /**
     * Private, so instances come only from bind; it stores the arguments unchecked and relies on
     * bind to have resolved each one first.
     */
    private LayoutJaldaTiaContentAreaBinding(@NonNull LinearLayout rootView,
                                            @NonNull Banner bannerContentLeftTop,
                                            @NonNull ViewPagerIndicatorView indicatorContentLeftBottom,
                                            @NonNull ViewPagerIndicatorView indicatorContentRight,
                                            @NonNull LinearLayout layoutContentGroup,
                                            @NonNull LinearLayout layoutContentLeft,
                                            @NonNull CardView layoutContentLeftBottom,
                                            @NonNull ImageView layoutContentLeftBottomEmpty,
                                            @NonNull View layoutContentLeftLine,
                                            @NonNull CardView layoutContentLeftTop,
                                            @NonNull ImageView layoutContentLeftTopEmpty,
                                            @NonNull CardView layoutContentRight,
                                            @NonNull ImageView layoutContentRightEmpty,
                                            @NonNull TextView layoutContentRightTitle,
                                            @NonNull ViewPagerIndicatorView layoutIndicatorLeftTop,
                                            @NonNull Banner viewpagerContentLeftBottom,
                                            @NonNull Banner viewpagerContentRight) {
        this.rootView = rootView;
        this.bannerContentLeftTop = bannerContentLeftTop;
        this.indicatorContentLeftBottom = indicatorContentLeftBottom;
        this.indicatorContentRight = indicatorContentRight;
        this.layoutContentGroup = layoutContentGroup;
        this.layoutContentLeft = layoutContentLeft;
        this.layoutContentLeftBottom = layoutContentLeftBottom;
        this.layoutContentLeftBottomEmpty = layoutContentLeftBottomEmpty;
        this.layoutContentLeftLine = layoutContentLeftLine;
        this.layoutContentLeftTop = layoutContentLeftTop;
        this.layoutContentLeftTopEmpty = layoutContentLeftTopEmpty;
        this.layoutContentRight = layoutContentRight;
        this.layoutContentRightEmpty = layoutContentRightEmpty;
        this.layoutContentRightTitle = layoutContentRightTitle;
        this.layoutIndicatorLeftTop = layoutIndicatorLeftTop;
        this.viewpagerContentLeftBottom = viewpagerContentLeftBottom;
        this.viewpagerContentRight = viewpagerContentRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root; a caller that inflated without attaching must add it to a
        // hierarchy itself.
        return rootView;
    }

    @NonNull
    public static LayoutJaldaTiaContentAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate: with no parent, the root gets no parent-generated
        // layout params and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutJaldaTiaContentAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, passing parent only so the layout
        // params suit it; attaching this way would make inflate return the parent, and bind must
        // receive the layout's own root.
        View root = inflater.inflate(R.layout.layout_love_car_content_area, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because it is dereferenced
            // here without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutJaldaTiaContentAreaBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when one returns null and control
        // leaves the block, it names the missing view for the message below.
        int id;
        // Nothing breaks out of this labeled block; success returns from inside, so reaching its
        // end means a lookup failed.
        missingId:
        {
            // Literal ids are matched exactly as written and must equal the id the inflated layout
            // gives this view; otherwise the lookup returns null and bind throws.
            id = 2131362245;
            // findChildViewById searches the root's descendants, not the root itself. Its generic
            // result is assigned to Banner, so a view of another class under this id fails with
            // ClassCastException instead of the missing-view error.
            Banner bannerContentLeftTop = ViewBindings.findChildViewById(rootView, id);
            if (bannerContentLeftTop != null) {
                id = 2131364707;
                ViewPagerIndicatorView indicatorContentLeftBottom = ViewBindings.findChildViewById(rootView, id);
                if (indicatorContentLeftBottom != null) {
                    id = 2131364708;
                    ViewPagerIndicatorView indicatorContentRight = ViewBindings.findChildViewById(rootView, id);
                    // The root is cast only after these three lookups succeed, so a root that is
                    // not a LinearLayout fails at that cast with ClassCastException rather than
                    // with a missing-view message.
                    if (indicatorContentRight != null) {
                        // The root view itself is the content group.
                        LinearLayout layoutContentGroup = (LinearLayout) rootView;

                        // This lookup and the right card use R.id names while the rest use
                        // literals; either form must resolve to the id actually present in the
                        // inflated layout.
                        id = R.id.layout_content_left;
                        LinearLayout layoutContentLeft = ViewBindings.findChildViewById(rootView, id);
                        if (layoutContentLeft != null) {
                            id = 2131365762;
                            CardView layoutContentLeftBottom = ViewBindings.findChildViewById(rootView, id);
                            if (layoutContentLeftBottom != null) {
                                id = 2131365763;
                                ImageView layoutContentLeftBottomEmpty = ViewBindings.findChildViewById(rootView, id);
                                if (layoutContentLeftBottomEmpty != null) {
                                    id = 2131365764;
                                    View layoutContentLeftLine = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutContentLeftLine != null) {
                                        id = 2131365760;
                                        CardView layoutContentLeftTop = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutContentLeftTop != null) {
                                            id = 2131365761;
                                            ImageView layoutContentLeftTopEmpty = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutContentLeftTopEmpty != null) {
                                                id = R.id.layout_content_right;
                                                CardView layoutContentRight = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutContentRight != null) {
                                                    id = 2131365766;
                                                    ImageView layoutContentRightEmpty = ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutContentRightEmpty != null) {
                                                        id = 2131365767;
                                                        TextView layoutContentRightTitle = ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutContentRightTitle != null) {
                                                            id = 2131365793;
                                                            ViewPagerIndicatorView layoutIndicatorLeftTop = ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutIndicatorLeftTop != null) {
                                                                id = 2131373509;
                                                                Banner viewpagerContentLeftBottom = ViewBindings.findChildViewById(rootView, id);
                                                                if (viewpagerContentLeftBottom != null) {
                                                                    id = 2131373510;
                                                                    Banner viewpagerContentRight = ViewBindings.findChildViewById(rootView, id);
                                                                    if (viewpagerContentRight != null) {
                                                                        // The root goes in twice, as rootView and as
                                                                        // layoutContentGroup. Arguments must follow the
                                                                        // constructor's parameter order exactly, because
                                                                        // adjacent parameters share types and a swap would
                                                                        // still compile.
                                                                        return new LayoutJaldaTiaContentAreaBinding(layoutContentGroup,
                                                                                bannerContentLeftTop, indicatorContentLeftBottom,
                                                                                indicatorContentRight, layoutContentGroup, layoutContentLeft,
                                                                                layoutContentLeftBottom, layoutContentLeftBottomEmpty,
                                                                                layoutContentLeftLine, layoutContentLeftTop,
                                                                                layoutContentLeftTopEmpty, layoutContentRight,
                                                                                layoutContentRightEmpty, layoutContentRightTitle,
                                                                                layoutIndicatorLeftTop, viewpagerContentLeftBottom,
                                                                                viewpagerContentRight);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failed id back into its resource name; an id unknown to these resources makes
        // getResourceName throw Resources.NotFoundException instead of the exception below.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout lacking the right title view passes the first eleven lookups and
        // fails at the twelfth, and this throws with that view's resource name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
