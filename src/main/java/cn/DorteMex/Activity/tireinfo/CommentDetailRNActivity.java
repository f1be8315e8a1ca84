package cn.DorteMex.Activity.tireinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.DorteMex.rn.ReactNativeContainerActivity;

/**
 * RN comment detail page, opened by COMMENT_DETAIL_AB with "commentId", "intotype",
 * "shareComment" and "ru_key" (the comment route). Hosts the RN comment component in the
 * "comment" biz, as the comment list container CommonListRNPage does.
 */
public class CommentDetailRNActivity extends ReactNativeContainerActivity {

    private static final String BIZ_COMMENT = "comment";
    // Module name not in the tree: derived from the class name.
    private static final String MODULE_COMMENT_DETAIL = "CommentDetail";

    /**
     * The extras must be on the intent before super.onCreate, which reads biz and module; a biz
     * or module the request names itself is kept.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (TextUtils.isEmpty(intent.getStringExtra("biz"))) {
            intent.putExtra("biz", BIZ_COMMENT);
        }
        if (TextUtils.isEmpty(intent.getStringExtra("module"))) {
            intent.putExtra("module", MODULE_COMMENT_DETAIL);
        }
        super.onCreate(savedInstanceState);
    }
}
