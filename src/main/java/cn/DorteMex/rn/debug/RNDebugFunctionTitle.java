package cn.DorteMex.rn.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.android.databinding.ItemRnPackInfoTitleBinding;

/**
 * Title row of an RN debug section (item_rn_pack_info_title): a title on the left and a short
 * text on the right.
 */
public class RNDebugFunctionTitle extends FrameLayout {

    private final ItemRnPackInfoTitleBinding binding;

    public RNDebugFunctionTitle(Context context) {
        this(context, null);
    }

    public RNDebugFunctionTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ItemRnPackInfoTitleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(CharSequence title) {
        binding.moduleTitle.setText(title);
    }

    public void setRightText(CharSequence text) {
        binding.moduleRight.setText(text);
    }
}
