/*
 * Binds the views of one inflated layout whose root is a LinearLayout: a HorizontalScrollView, two
 * LinearLayouts and a THDesignTextView. The static inflate methods create the tree and delegate to
 * bind, which looks each child up by id and either returns a fully populated instance or throws
 * naming the first missing id. Two of the ids, ll_btn_list and tv_more, are taken from
 * cn.dortemex.kf.R, while the layout and the other ids come from the imported
 * cn.DorteMex.android.R.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class LayoutOrderDetailButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final LinearLayout llBtnList;

    @NonNull
    public final LinearLayout llOrderDetailBottom;

    @NonNull
    public final THDesignTextView tvMore;

    private LayoutOrderDetailButtonBinding(@NonNull LinearLayout rootView,
            @NonNull HorizontalScrollView horizontalScrollView, @NonNull LinearLayout llBtnList,
            @NonNull LinearLayout llOrderDetailBottom, @NonNull THDesignTextView tvMore) {
        this.rootView = rootView;
        this.horizontalScrollView = horizontalScrollView;
        this.llBtnList = llBtnList;
        this.llOrderDetailBottom = llOrderDetailBottom;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the inflater returns the layout's own root rather than
        // the parent, which is what lets bind cast it to LinearLayout.
        View root = inflater.inflate(R.layout.layout_order_detail_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailButtonBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id reported in the exception below.
        int id;
        missingId: {
            id = R.id.horizontal_scrollView;
            HorizontalScrollView horizontalScrollView = rootView.findViewById(R.id.horizontal_scrollView);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.ll_btn_list;
            LinearLayout llBtnList = rootView.findViewById(cn.dortemex.kf.R.id.ll_btn_list);
            if (llBtnList == null) {
                break missingId;
            }

            id = R.id.ll_order_detail_bottom;
            LinearLayout llOrderDetailBottom = rootView.findViewById(R.id.ll_order_detail_bottom);
            if (llOrderDetailBottom == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.tv_more;
            THDesignTextView tvMore = rootView.findViewById(cn.dortemex.kf.R.id.tv_more);
            if (tvMore == null) {
                break missingId;
            }

            return new LayoutOrderDetailButtonBinding((LinearLayout) rootView,
                    horizontalScrollView, llBtnList, llOrderDetailBottom, tvMore);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // if the id is unknown to these resources it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
