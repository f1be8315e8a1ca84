/*
 * Builds one card of a two-column case study grid: it inflates its layout, sizes itself to half
 * the screen width less 40dp, and fills an image and title from a CaseStudyBean. The cell
 * framework calls cellInitialized first to capture the bean, then postBindView to render it and
 * hand click handling to the cell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBean;
import cn.DorteMex.Activity.AutomotiveProducts.cell.CaseStudyGridListCell;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.ScreenUtil2;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 * 详情-案例moudle
 */
public class CaseStudyGridListView extends LinearLayout implements CellLifecycleListener {

    @BindView(R.id.iv_case_study)
    ImageView ivCaseStudy;
    @BindView(R.id.ll_case_study)
    LinearLayout llCaseStudy;
    @BindView(R.id.tv_case_study)
    TextView tvCaseStudy;

    private CaseStudyBean caseStudyBean;
    private int itemWidth;

    public CaseStudyGridListView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LinearLayout.inflate(getContext(), R.layout.item_layout_case_study, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
        // Two columns share the width left after 40dp of spacing: a 1080px screen at density 3
        // gives (1080 - 120) / 2 = 480px.
        itemWidth = (ScreenUtil2.getScreenWidth(view.getContext()) - DensityUtil2.dp2px(view.getContext(), 40.0F)) / 2;
        LayoutParams layoutParams = (LayoutParams) llCaseStudy.getLayoutParams();
        // The params object is edited in place, so the width takes effect at the next layout pass.
        layoutParams.width = itemWidth;
    }

    @Override
    public void cellInitialized(BaseCell baseCell) {
        // If the cell or its payload is of another type, the previous bean is kept.
        if(baseCell instanceof CaseStudyGridListCell && baseCell.getT() instanceof CaseStudyBean){
            caseStudyBean = (CaseStudyBean) baseCell.getT();
        }
    }

    @Override
    public void postBindView(BaseCell baseCell) {
        // Nothing is drawn until a matching bean has been captured.
        if(caseStudyBean == null){
            return;
        }
        LayoutParams layoutParams = (LayoutParams) ivCaseStudy.getLayoutParams();
        // Square first, then the height is cut to three quarters: 480px wide gives 360px high.
        layoutParams.width = layoutParams.height = itemWidth;
        layoutParams.height = 3 * layoutParams.height / 4;
        ivCaseStudy.setLayoutParams(layoutParams);
        // The placeholder shows until the top-rounded cover finishes loading at itemWidth.
        ivCaseStudy.setImageResource(R.drawable.lable_zhanwei_guess);
        GlideImageLoader.fromContext(getContext()).loadRoundedWithSize(caseStudyBean.getCoverImageUrl(),ivCaseStudy, itemWidth, 8,
                GlideRoundTransform.CornerType.TOP);
        tvCaseStudy.setText(caseStudyBean.getTitle());
        baseCell.setOnClickListener(this, 0);
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
