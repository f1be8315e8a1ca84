package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

/**
 * Binds tabbar_layout. Its IDs come from two different R classes: btn_back from cn.dortemex.kf.R, and
 * commit, photo_title and the layout from cn.DorteMex.android.R.
 */
public final class TabbarLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final THDesignIconFontTextView btnBack;

    @NonNull
    public final THDesignButtonView commit;

    @NonNull
    public final THDesignTextView photoTitle;

    private TabbarLayoutBinding(@NonNull RelativeLayout relativeLayout, @NonNull THDesignIconFontTextView tHDesignIconFontTextView, @NonNull THDesignButtonView tHDesignButtonView, @NonNull THDesignTextView tHDesignTextView) {
        this.rootView = relativeLayout;
        this.btnBack = tHDesignIconFontTextView;
        this.commit = tHDesignButtonView;
        this.photoTitle = tHDesignTextView;
    }

    @NonNull
    public static TabbarLayoutBinding bind(@NonNull View view) {
        // R here is cn.dortemex.kf.R because of the import. The later lookups spell out
        // cn.DorteMex.android.R in full, so moving an ID between modules means changing these
        // references.
        int id = R.id.btn_back;
        THDesignIconFontTextView tHDesignIconFontTextView = (THDesignIconFontTextView) ViewBindings.findChildViewById(view, id);
        if (tHDesignIconFontTextView != null) {
            id = cn.DorteMex.android.R.id.commit;
            THDesignButtonView tHDesignButtonView = (THDesignButtonView) ViewBindings.findChildViewById(view, id);
            if (tHDesignButtonView != null) {
                id = cn.DorteMex.android.R.id.photo_title;
                THDesignTextView tHDesignTextView = (THDesignTextView) ViewBindings.findChildViewById(view, id);
                if (tHDesignTextView != null) {
                    return new TabbarLayoutBinding((RelativeLayout) view, tHDesignIconFontTextView, tHDesignButtonView, tHDesignTextView);
                }
            }
        }
        // getResourceName resolves id regardless of which R class the ID came from, as long as it
        // is in view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TabbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TabbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is always inflated detached. A true z with a null viewGroup throws on
        // addView.
        View inflate = layoutInflater.inflate(cn.DorteMex.android.R.layout.tabbar_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
