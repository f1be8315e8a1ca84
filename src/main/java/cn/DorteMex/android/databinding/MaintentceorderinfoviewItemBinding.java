/*
 * Binds maintentceorderinfoview_item, a LinearLayout containing a title text, a wrapping
 * LinearLayout, two ScrollListViews and a plain View. inflate creates the tree and passes its root
 * to bind. bind finds five children by ID in order and stops with a NullPointerException naming
 * the first one absent. The root is kept both as rootView, returned by getRoot, and as
 * goodsLayoutVer, so those two fields refer to one object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

public final class MaintentceorderinfoviewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollListView GosionGoodsCustomListView;

    @NonNull
    public final ScrollListView GosionInstallCustomListView;

    @NonNull
    public final TextView GosionTitleText;

    @NonNull
    public final LinearLayout GosionWrap;

    /**
     * Typed only as View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View goodsInstallView;

    /**
     * Not a child view: bind assigns the root here.
     */
    @NonNull
    public final LinearLayout goodsLayoutVer;

    private MaintentceorderinfoviewItemBinding(@NonNull LinearLayout rootView,
            @NonNull ScrollListView GosionGoodsCustomListView,
            @NonNull ScrollListView GosionInstallCustomListView, @NonNull TextView GosionTitleText,
            @NonNull LinearLayout GosionWrap, @NonNull View goodsInstallView,
            @NonNull LinearLayout goodsLayoutVer) {
        this.rootView = rootView;
        this.GosionGoodsCustomListView = GosionGoodsCustomListView;
        this.GosionInstallCustomListView = GosionInstallCustomListView;
        this.GosionTitleText = GosionTitleText;
        this.GosionWrap = GosionWrap;
        this.goodsInstallView = goodsInstallView;
        this.goodsLayoutVer = goodsLayoutVer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaintentceorderinfoviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaintentceorderinfoviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.maintentceorderinfoview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaintentceorderinfoviewItemBinding bind(@NonNull View rootView) {
        int id;
        // Each of the five lookups writes its ID to id before searching, so after a break id
        // identifies the failing view; for example, if both list views are found but
        // Gosion_title_text is not, the message names that ID.
        missingId: {
            id = R.id.Gosion_Goods_CustomListView;
            ScrollListView GosionGoodsCustomListView = ViewBindings.findChildViewById(rootView, id);
            if (GosionGoodsCustomListView == null) {
                break missingId;
            }

            id = R.id.Gosion_install_CustomListView;
            ScrollListView GosionInstallCustomListView = ViewBindings.findChildViewById(rootView, id);
            if (GosionInstallCustomListView == null) {
                break missingId;
            }

            id = R.id.Gosion_title_text;
            TextView GosionTitleText = ViewBindings.findChildViewById(rootView, id);
            if (GosionTitleText == null) {
                break missingId;
            }

            id = R.id.Gosion_wrap;
            LinearLayout GosionWrap = ViewBindings.findChildViewById(rootView, id);
            if (GosionWrap == null) {
                break missingId;
            }

            id = R.id.goods_install_view;
            View goodsInstallView = ViewBindings.findChildViewById(rootView, id);
            if (goodsInstallView == null) {
                break missingId;
            }

            // The root is cast only after all five lookups pass, so a missing child is reported
            // before any type mismatch.
            LinearLayout goodsLayoutVer = (LinearLayout) rootView;

            return new MaintentceorderinfoviewItemBinding((LinearLayout) rootView,
                    GosionGoodsCustomListView, GosionInstallCustomListView, GosionTitleText,
                    GosionWrap, goodsInstallView, goodsLayoutVer);
        }
        // getResourceName turns the numeric ID into its package:id/name form for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
