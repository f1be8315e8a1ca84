/*
 * Binds the location notice layout's views to typed fields: a tip image, a close icon text view
 * and an open-location text view. The layout's RelativeLayout root is also exposed as
 * rlOpenLocation. Both inflate overloads load R.layout.layout_address_location_notice and hand the
 * root to bind. bind checks the three child ids in order and throws with the first one it cannot
 * find. After a successful bind, rootView and rlOpenLocation refer to the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutAddressLocationNoticeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLocationTip;

    @NonNull
    public final RelativeLayout rlOpenLocation;

    @NonNull
    public final IconFontTextView tvLocationClose;

    @NonNull
    public final TuhuBoldTextView tvOpenLocation;

    /**
     * Takes the root twice, as rootView and as rlOpenLocation, because bind passes the same
     * RelativeLayout for both.
     */
    private LayoutAddressLocationNoticeBinding(@NonNull RelativeLayout rootView,
                                               @NonNull ImageView ivLocationTip, @NonNull RelativeLayout rlOpenLocation,
                                               @NonNull IconFontTextView tvLocationClose, @NonNull TuhuBoldTextView tvOpenLocation) {
        this.rootView = rootView;
        this.ivLocationTip = ivLocationTip;
        this.rlOpenLocation = rlOpenLocation;
        this.tvLocationClose = tvLocationClose;
        this.tvOpenLocation = tvOpenLocation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddressLocationNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static LayoutAddressLocationNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false makes the inflater create layout params that
        // fit the parent but does not add the view; attaching happens only in the step below.
        View root = inflater.inflate(R.layout.layout_address_location_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddressLocationNoticeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.iv_location_tip;
            ImageView ivLocationTip = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationTip == null) {
                break missingId;
            }

            // The root itself is the view named by this field, so it is taken by cast, not
            // searched for. A child lookup would not match the root.
            RelativeLayout rlOpenLocation = (RelativeLayout) rootView;

            // The close and open-location ids come from the cn.DorteMex.android.tire R class,
            // while the tip image uses this module's R.
            id = cn.DorteMex.android.tire.R.id.tv_location_close;
            IconFontTextView tvLocationClose = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationClose == null) {
                break missingId;
            }

            id = cn.DorteMex.android.tire.R.id.tv_open_location;
            TuhuBoldTextView tvOpenLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenLocation == null) {
                break missingId;
            }

            // Both the first and third arguments are the root; a root that is not a RelativeLayout
            // fails the cast with ClassCastException.
            return new LayoutAddressLocationNoticeBinding((RelativeLayout) rootView, ivLocationTip,
                    rlOpenLocation, tvLocationClose, tvOpenLocation);
        }
        // getResourceName turns the saved id into its package:type/name form, and throws
        // Resources.NotFoundException if that id names no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
