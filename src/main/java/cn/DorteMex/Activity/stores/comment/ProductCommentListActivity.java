package cn.DorteMex.Activity.stores.comment;

import android.os.Bundle;
import android.view.View;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.android.databinding.ActivityStoreProductCommentListBinding;

/**
 * Comments of a store's service product ("/shop/service/comment"): hosts the store comment list
 * of this package in its product mode, for the "shopId" and "pid" extras (the keys the list
 * itself reads).
 */
public class ProductCommentListActivity extends BaseRxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStoreProductCommentListBinding binding =
                ActivityStoreProductCommentListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivActivityStoreProductCommentListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            String shopId = getIntent().getStringExtra("shopId");
            String pid = getIntent().getStringExtra("pid");
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.flActivityProductCommentList.getId(),
                            CommentListFragment.newInstanceFromProduct(shopId, pid, true))
                    .commit();
        }
    }
}
