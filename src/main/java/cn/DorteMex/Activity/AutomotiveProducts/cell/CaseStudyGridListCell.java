package cn.DorteMex.Activity.AutomotiveProducts.cell;

import android.view.View;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBean;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Pairs CaseStudyBean data with a view of type V, adding nothing to what it inherits from
 * BaseCell.
 */
public class CaseStudyGridListCell<V extends View> extends BaseCell<CaseStudyBean, V> {}
