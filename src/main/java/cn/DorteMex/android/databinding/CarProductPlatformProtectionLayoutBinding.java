/*
 * Inflates the car_product_platform_protection_layout resource and keeps its RelativeLayout root
 * and four child views as final fields for typed access. Both inflate overloads end in bind, which
 * finds each child by ID and builds the instance only if all four exist; otherwise it throws. The
 * object holds nothing but these view references and does not change after construction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarProductPlatformProtectionLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IconFontTextView iftvProtectionClose;

    @NonNull
    public final RecyclerView rvProtectionContent;

    @NonNull
    public final THDesignButtonView tvKnow;

    @NonNull
    public final THDesignTextView tvProtectionTitle;

    private CarProductPlatformProtectionLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull IconFontTextView iftvProtectionClose,
            @NonNull RecyclerView rvProtectionContent,
            @NonNull THDesignButtonView tvKnow,
            @NonNull THDesignTextView tvProtectionTitle) {
        this.rootView = rootView;
        this.iftvProtectionClose = iftvProtectionClose;
        this.rvProtectionContent = rvProtectionContent;
        this.tvKnow = tvKnow;
        this.tvProtectionTitle = tvProtectionTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarProductPlatformProtectionLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarProductPlatformProtectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here: the parent only supplies LayoutParams. Attaching
        // happens below, because an attaching inflate would return the parent, and bind would then
        // search the wrong root.
        View root = inflater.inflate(R.layout.car_product_platform_protection_layout, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarProductPlatformProtectionLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID for the error message.
        int id;
        // Lookups run in field order and stop at the first absent view. With only
        // rv_protection_content missing, id still holds R.id.rv_protection_content at the break,
        // so the message names that entry.
        missingId: {
            id = R.id.iftv_protection_close;
            IconFontTextView iftvProtectionClose = ViewBindings.findChildViewById(rootView, id);
            if (iftvProtectionClose == null) {
                break missingId;
            }

            id = R.id.rv_protection_content;
            RecyclerView rvProtectionContent = ViewBindings.findChildViewById(rootView, id);
            if (rvProtectionContent == null) {
                break missingId;
            }

            id = R.id.tv_know;
            THDesignButtonView tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            id = R.id.tv_protection_title;
            THDesignTextView tvProtectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProtectionTitle == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a RelativeLayout; another root type fails here
            // with ClassCastException after all four lookups succeed.
            return new CarProductPlatformProtectionLayoutBinding((RelativeLayout) rootView,
                    iftvProtectionClose, rvProtectionContent, tvKnow, tvProtectionTitle);
        }
        // getResourceName maps the numeric ID to its package:type/entry name, and throws
        // Resources.NotFoundException for an ID these resources lack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
