/*
 * Binds the content-card banner and sets up click handling for three sub-containers inside it.
 * Each container is found by view ID and registered with its own integer argument. The cell also
 * reports itself as not exposed.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.ContentCardsBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.ContentCardsBannerView;
import cn.dortemex.kf.R;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * description: 内容卡片广告位
 *
 */
public class ContentCardsBannerCell extends BaseCell<ContentCardsBean, ContentCardsBannerView> {
    /**
     * 给当前cell对应的View绑定数据
     *
     * @param view 需要绑定的View{@link ContentCardsBannerView}
     */
    @Override
    public void bindView(ContentCardsBannerView view) {
        super.bindView(view);
        // The three containers get different integers (1000, 1001, 1002), so the handlers can tell
        // them apart. Keep these values distinct.
        setOnClickListener(view.findViewById(R.id.banner_content_card_container), 1000);
        setOnClickListener(view.findViewById(R.id.banner_published_comment_container), 1001);
        setOnClickListener(view.findViewById(R.id.banner_unpublished_comment_container), 1002);

    }


    @Override
    public boolean isExpose() {
        // Returns false for every instance, opting this cell out of exposure handling.
        return false;
    }
}
