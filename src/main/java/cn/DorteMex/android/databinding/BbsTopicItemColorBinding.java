/*
 * Binds the bbs_topic_item_color layout, whose LinearLayout root is also exposed as
 * bbsPlatePostLayout. Except for clImg, the children are held as plain View. bind therefore
 * accepts any widget type under those IDs, and callers get only View methods on them. The flow
 * goes from inflate to bind, which either returns a complete binding or throws, naming the first
 * missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class BbsTopicItemColorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bbsPlatePostLayout;

    @NonNull
    public final ConstraintLayout clImg;

    /**
     * Typed as View, so code that needs image or text methods must cast this itself.
     */
    @NonNull
    public final View imgAuthorHead;

    @NonNull
    public final View iv1;

    @NonNull
    public final View iv2;

    @NonNull
    public final View iv3;

    @NonNull
    public final View tvAuthorName;

    @NonNull
    public final View tvTitle;

    private BbsTopicItemColorBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bbsPlatePostLayout, @NonNull ConstraintLayout clImg,
            @NonNull View imgAuthorHead, @NonNull View iv1, @NonNull View iv2, @NonNull View iv3,
            @NonNull View tvAuthorName, @NonNull View tvTitle) {
        this.rootView = rootView;
        this.bbsPlatePostLayout = bbsPlatePostLayout;
        this.clImg = clImg;
        this.imgAuthorHead = imgAuthorHead;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.tvAuthorName = tvAuthorName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbsTopicItemColorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_* attributes from XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BbsTopicItemColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and addView below does the attaching. A true
        // attachToParent with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.bbs_topic_item_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BbsTopicItemColorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup and before id is assigned. A root that is not a
            // LinearLayout throws a ClassCastException at once, and the missing-view path is never
            // reached.
            LinearLayout bbsPlatePostLayout = (LinearLayout) rootView;

            id = R.id.cl_img;
            ConstraintLayout clImg = rootView.findViewById(id);
            if (clImg == null) {
                break missingId;
            }

            id = R.id.img_author_head;
            // Because this lookup and the ones after it are declared as View, their assignment
            // cannot fail a cast. Only a null result stops the bind.
            View imgAuthorHead = rootView.findViewById(id);
            if (imgAuthorHead == null) {
                break missingId;
            }

            id = R.id.iv_1;
            View iv1 = rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_2;
            View iv2 = rootView.findViewById(id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv_3;
            View iv3 = rootView.findViewById(id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.tv_author_name;
            View tvAuthorName = rootView.findViewById(id);
            if (tvAuthorName == null) {
                break missingId;
            }

            // The title's ID comes from the R class of the cn.dortemex.thcrashreporter package,
            // not from this package's R. The lookup works only if that constant equals the ID the
            // inflated layout uses.
            id = cn.dortemex.thcrashreporter.R.id.tv_title;
            View tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and bbsPlatePostLayout are the same object, so the root appears twice among
            // the constructor arguments.
            return new BbsTopicItemColorBinding((LinearLayout) rootView, bbsPlatePostLayout, clImg,
                    imgAuthorHead, iv1, iv2, iv3, tvAuthorName, tvTitle);
        }
        // id still holds the ID of the lookup that returned null, and getResourceName converts it
        // to a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
