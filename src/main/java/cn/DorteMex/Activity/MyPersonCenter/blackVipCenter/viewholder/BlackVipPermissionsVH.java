/*
 * Shows the grade-rights section of the black VIP center: a fixed title, a "more" link, and a
 * horizontally scrolling row of rights items built by MemberPermissionAdapter. bindPermissions
 * hides the section for null or empty data. Otherwise it rebuilds the row from scratch and sends
 * each click to MemberPermissionListener.onRightsClick with the item's id.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MemberPermissionAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MemberPermissionListener;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScrollViewUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class BlackVipPermissionsVH extends BaseViewHolder {

  @BindView(cn.dortemex.kf.R.id.tv_title)
  TextView tvPermissionTitle;
  @BindView(cn.dortemex.kf.R.id.tv_more)
  TextView tvMore;
  @BindView(R.id.hsl_member_permissions)
  HorizontalScrollView hslMemberPermission;
  @BindView(R.id.ll_member_permissions)
  LinearLayout llMemberPermission;

  private MemberPermissionAdapter permissionAdapter;

  public BlackVipPermissionsVH(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    tvPermissionTitle.setText("等级权益");
    ScrollViewUtil.setup(hslMemberPermission,300);
  }

  public void bindPermissions(List<MemberGradeRightsBean> permissions,
      MemberPermissionListener memberPermissionListener) {
    if (permissions == null || permissions.isEmpty()) {
      setVisible(false);
      return;
    }

    // The "more" link reports the id of the first rights entry; the check above ensures the list
    // is not empty here.
    tvMore.setOnClickListener(view -> {
      MemberGradeRightsBean rightsBean = permissions.get(0);
      if (memberPermissionListener != null && rightsBean != null) {
        memberPermissionListener.onRightsClick(rightsBean.getId(), true);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    });

    // Created on the first bind and reused afterwards; context comes from BaseViewHolder.
    if (permissionAdapter == null) {
      permissionAdapter = new MemberPermissionAdapter(context);
    }

    // Removing the old children first keeps repeated binds from stacking rows.
    llMemberPermission.removeAllViews();
    permissionAdapter.setData(permissions);
    //  不足4个时补足到4个view，4个及以上为所有permissions
    int viewCount = permissionAdapter.getCount() >= 4 ? permissionAdapter.getCount() : 4;
    for (int i = 0; i < viewCount; i++) {
      View item = permissionAdapter.getView(i, null, llMemberPermission);
      // Padding views past the data get no click listener.
      if (i < permissionAdapter.getCount()) {
         final MemberGradeRightsBean rightsBean = permissionAdapter.getItem(i);
        item.setOnClickListener(v -> {
          if (memberPermissionListener != null && rightsBean != null) {
            memberPermissionListener.onRightsClick(rightsBean.getId(), true);
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
      }
      llMemberPermission.addView(item);
    }
    setVisible(true);
  }

}
