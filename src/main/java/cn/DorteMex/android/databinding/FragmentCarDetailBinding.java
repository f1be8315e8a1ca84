/*
 * Binds the fragment_car_detail layout, whose root is a LinearLayout, to eleven typed view fields.
 * Both inflate overloads inflate the layout unattached and pass its root to bind. bind resolves
 * each id in declaration order and builds the binding through the private constructor only after
 * all of them are found. Ten ids come from the app's R class, while the RecyclerView is found by
 * an id from the cn.dortemex.thcrashreporter R class. Any missing view stops the sequence and is
 * named in a NullPointerException.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCarDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout bbsRefreshLayout;

    /**
     * Typed as EmptyViewGlobalManager, so the view under empty_car_detail_data_null must be that
     * class or the cast in bind fails.
     */
    @NonNull
    public final EmptyViewGlobalManager emptyCarDetailDataNull;

    @NonNull
    public final ImageView imgDataNull;

    /**
     * lytDataNull and lytSort are both LinearLayout, so the compiler cannot catch them being
     * swapped.
     */
    @NonNull
    public final LinearLayout lytDataNull;

    @NonNull
    public final LinearLayout lytSort;

    @NonNull
    public final RelativeLayout lytTab;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShadowLayout slHistoryAll;

    @NonNull
    public final TextView txtHint;

    @NonNull
    public final TextView txtSort;

    @NonNull
    public final IconFontTextView xiala;

    /**
     * Called only from bind, with every view already found. lytDataNull and lytSort share a type,
     * as do txtHint and txtSort, so swapped arguments would compile; the order must follow bind's
     * call.
     */
    private FragmentCarDetailBinding(@NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout bbsRefreshLayout,
            @NonNull EmptyViewGlobalManager emptyCarDetailDataNull, @NonNull ImageView imgDataNull,
            @NonNull LinearLayout lytDataNull, @NonNull LinearLayout lytSort,
            @NonNull RelativeLayout lytTab, @NonNull RecyclerView recyclerView,
            @NonNull ShadowLayout slHistoryAll, @NonNull TextView txtHint,
            @NonNull TextView txtSort, @NonNull IconFontTextView xiala) {
        this.rootView = rootView;
        this.bbsRefreshLayout = bbsRefreshLayout;
        this.emptyCarDetailDataNull = emptyCarDetailDataNull;
        this.imgDataNull = imgDataNull;
        this.lytDataNull = lytDataNull;
        this.lytSort = lytSort;
        this.lytTab = lytTab;
        this.recyclerView = recyclerView;
        this.slHistoryAll = slHistoryAll;
        this.txtHint = txtHint;
        this.txtSort = txtSort;
        this.xiala = xiala;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and the caller must attach
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCarDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, which bind and getRoot
        // rely on.
        View root = inflater.inflate(R.layout.fragment_car_detail, parent, false);
        if (attachToParent) {
            // Attaching is done by hand and needs a non-null parent whenever attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCarDetailBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Suppose the refresh layout and the empty view exist but img_data_null does not. Then
            // the third check breaks, the exception names img_data_null, and no views after it are
            // searched.
            id = R.id.bbs_refresh_layout;
            SmartRefreshLayout bbsRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (bbsRefreshLayout == null) {
                break missingId;
            }

            id = R.id.empty_car_detail_data_null;
            EmptyViewGlobalManager emptyCarDetailDataNull = (EmptyViewGlobalManager) rootView.findViewById(id);
            if (emptyCarDetailDataNull == null) {
                break missingId;
            }

            id = R.id.img_data_null;
            ImageView imgDataNull = (ImageView) rootView.findViewById(id);
            if (imgDataNull == null) {
                break missingId;
            }

            id = R.id.lyt_data_null;
            LinearLayout lytDataNull = (LinearLayout) rootView.findViewById(id);
            if (lytDataNull == null) {
                break missingId;
            }

            id = R.id.lyt_sort;
            LinearLayout lytSort = (LinearLayout) rootView.findViewById(id);
            if (lytSort == null) {
                break missingId;
            }

            id = R.id.lyt_tab;
            RelativeLayout lytTab = (RelativeLayout) rootView.findViewById(id);
            if (lytTab == null) {
                break missingId;
            }

            // This id comes from the cn.dortemex.thcrashreporter R class rather than the app's own, so
            // the layout's recyclerView must resolve to that same id value or the lookup returns
            // null.
            id = cn.dortemex.thcrashreporter.R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sl_history_all;
            ShadowLayout slHistoryAll = (ShadowLayout) rootView.findViewById(id);
            if (slHistoryAll == null) {
                break missingId;
            }

            id = R.id.txt_hint;
            TextView txtHint = (TextView) rootView.findViewById(id);
            if (txtHint == null) {
                break missingId;
            }

            id = R.id.txt_sort;
            TextView txtSort = (TextView) rootView.findViewById(id);
            if (txtSort == null) {
                break missingId;
            }

            id = R.id.xiala;
            IconFontTextView xiala = (IconFontTextView) rootView.findViewById(id);
            if (xiala == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; any other root type throws ClassCastException
            // even though all eleven children were found.
            return new FragmentCarDetailBinding((LinearLayout) rootView, bbsRefreshLayout,
                    emptyCarDetailDataNull, imgDataNull, lytDataNull, lytSort, lytTab, recyclerView,
                    slHistoryAll, txtHint, txtSort, xiala);
        }
        // Reached only through a break. getResourceName maps the stored id back to its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
