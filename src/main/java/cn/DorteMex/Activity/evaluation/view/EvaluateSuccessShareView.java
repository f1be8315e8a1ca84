/*
 * Shows the share section after a successful evaluation. bindView always sets the subtitle. When
 * the bean carries share info it also sets the share title and mark, shows that block and tracks
 * its exposure once; otherwise the block is hidden. The check-detail and share buttons delegate to
 * the EvaluateSuccessShareCell stored by cellInitialized, so they reach no cell until one of that
 * type is stored. Views are looked up in init, which the constructor calls.
 */
package cn.DorteMex.Activity.evaluation.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.evaluation.model.EvaluateShareInfoModuleBean;
import cn.DorteMex.Activity.evaluation.module.EvaluateSuccessShareCell;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ClickUtil;

import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import track.EvaluateTrackHelper;

public class EvaluateSuccessShareView extends LinearLayout implements CellLifecycleListener {
  private BaseCell cell;
  private boolean init = false;
  /**
   * Ensures the share exposure is tracked at most once per view instance across rebinds.
   */
  private boolean hasShow = false;
  private TextView tv_sub_title;
  private View btn_check_detail;
  private TextView tv_share_title;
  private TextView tv_share_mark;
  private View btn_share;
  private ViewGroup rl_activity_comment_success_share;

  public EvaluateSuccessShareView(Context context) {
    super(context);
    init();
  }

  public void bindView(EvaluateShareInfoModuleBean evaluateShareInfoModuleBean) {

    tv_sub_title.setText(evaluateShareInfoModuleBean.getSubTitle());
    if (evaluateShareInfoModuleBean.getShareInfoModel() != null) {
      tv_share_title.setText(evaluateShareInfoModuleBean.getShareInfoModel().getShareTitle());
      tv_share_mark.setText(evaluateShareInfoModuleBean.getShareInfoModel().getShareMark());
      // Visibility is set in both branches, so a rebind without share info hides a block an
      // earlier bind showed.
      rl_activity_comment_success_share.setVisibility(VISIBLE);
      if(!hasShow){
        EvaluateTrackHelper.trackShareShow();
        hasShow = true;
      }
    } else {
      rl_activity_comment_success_share.setVisibility(GONE);
    }
    // Both listeners are reassigned on each bind. This one is debounced by 300 ms, and the click
    // is tracked even when the stored cell is not an EvaluateSuccessShareCell.
    btn_check_detail.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickUtil.isFastClickWithin(300L)) return;
        if (cell instanceof EvaluateSuccessShareCell) {
          ((EvaluateSuccessShareCell) cell).onCheckDetailClick();
        }
        EvaluateTrackHelper.trackCheckDetailClick();
      }
    });

    btn_share.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Uses ClickUtil's default fast-click check instead of the 300 ms window, and records no
        // tracking event here.
        if (ClickUtil.isFastClick()) return;
        if (cell instanceof EvaluateSuccessShareCell) {
          ((EvaluateSuccessShareCell) cell).onShareClick();
        }
      }
    });
  }

  @Override
  public void cellInitialized(BaseCell cell) {
    // A repeat call with the same cell returns early. A different cell replaces the stored one.
    init = this.cell != cell;
    if (!init) return;
    this.cell = cell;
  }

  @Override
  public void postBindView(BaseCell cell) {

  }

  @Override
  public void postUnBindView(BaseCell cell) {

  }

  /**
   * Runs from the constructor. Every view field stays null until it has run, and bindView
   * dereferences them.
   */
  public void init() {
    View view = View.inflate(getContext(), R.layout.item_cell_evaluate_success_share, this);
    tv_sub_title = view.findViewById(R.id.tv_sub_title);
    btn_check_detail = view.findViewById(R.id.btn_check_detail);
    tv_share_title = view.findViewById(R.id.tv_share_title);
    tv_share_mark = view.findViewById(R.id.tv_share_mark);
    btn_share = view.findViewById(R.id.btn_share);
    rl_activity_comment_success_share = view.findViewById(R.id.rl_activity_comment_success_share);
  }
}
