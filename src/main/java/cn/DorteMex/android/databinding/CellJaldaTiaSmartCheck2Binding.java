/*
 * Binds R.layout.cell_love_car_smart_check2 and resolves four children of its FrameLayout root: a
 * RelativeLayout, a RecyclerView, an IconFontTextView and a TextView. inflate creates the tree and
 * passes it to bind. bind checks each ID in turn and either constructs the binding or throws,
 * naming the missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class CellJaldaTiaSmartCheck2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A RelativeLayout found by R.id.rl_smart_check_exception. Like every field here, it is
     * non-null once bind has returned.
     */
    @NonNull
    public final RelativeLayout rlSmartCheckException;

    /**
     * A RecyclerView shows nothing until a layout manager and an adapter are set on it. The
     * binding sets neither.
     */
    @NonNull
    public final RecyclerView ryByPackage;

    @NonNull
    public final IconFontTextView tvQuickCheck;

    @NonNull
    public final TextView tvSmartCheckTitle;

    private CellJaldaTiaSmartCheck2Binding(@NonNull FrameLayout rootView,
                                          @NonNull RelativeLayout rlSmartCheckException,
                                          @NonNull RecyclerView ryByPackage,
                                          @NonNull IconFontTextView tvQuickCheck,
                                          @NonNull TextView tvSmartCheckTitle) {
        this.rootView = rootView;
        this.rlSmartCheckException = rlSmartCheckException;
        this.ryByPackage = ryByPackage;
        this.tvQuickCheck = tvQuickCheck;
        this.tvSmartCheckTitle = tvSmartCheckTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellJaldaTiaSmartCheck2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent combined with attachToParent set to true reaches parent.addView and throws
     * NullPointerException.
     */
    @NonNull
    public static CellJaldaTiaSmartCheck2Binding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_love_car_smart_check2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in this order: rl_smart_check_exception, ry_by_package, tv_quick_check,
     * tv_smart_check_title. For example, if the last two are both missing, the message names only
     * tv_quick_check.
     */
    @NonNull
    public static CellJaldaTiaSmartCheck2Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.rl_smart_check_exception;
            RelativeLayout rlSmartCheckException = rootView.findViewById(id);
            if (rlSmartCheckException != null) {
                id = R.id.ry_by_package;
                RecyclerView ryByPackage = rootView.findViewById(id);
                if (ryByPackage != null) {
                    id = R.id.tv_quick_check;
                    // The view declared under tv_quick_check must be an IconFontTextView or a
                    // subclass, or this assignment throws ClassCastException.
                    IconFontTextView tvQuickCheck = rootView.findViewById(id);
                    if (tvQuickCheck != null) {
                        id = R.id.tv_smart_check_title;
                        TextView tvSmartCheckTitle = rootView.findViewById(id);
                        if (tvSmartCheckTitle != null) {
                            // The FrameLayout cast comes last, after all four lookups have passed.
                            return new CellJaldaTiaSmartCheck2Binding((FrameLayout) rootView,
                                    rlSmartCheckException, ryByPackage, tvQuickCheck, tvSmartCheckTitle);
                        }
                    }
                }
            }
        }
        // Reached through the first null lookup. getResourceName turns the integer id into its
        // readable package:id/name form.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
