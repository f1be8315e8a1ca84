/*
 * Shows Q&A data for the forum block. onAdded subscribes to the "ForumModule_QAInfo" LiveData key,
 * stores each value and pushes it to the bound view only while the user is logged in. bindView
 * replays the stored value and clears it first if the user has logged out.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.CarCmsBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.ForumView;
import cn.DorteMex.Activity.cms.entity.CMSCellMaterial;
import cn.DorteMex.domain.home.CmsItemsInfo;

import com.google.gson.Gson;
import com.dortemex.ui.component.cell.JsonBaseCell;

import listeners.OnItemClickListener;

import java.util.List;

/**
 * description: 会话模块
 *
 */
public class ForumCell extends JsonBaseCell<ForumView> {

    private List<CmsItemsInfo> cmsItemsInfo;
    private QaInfo qaInfo;
    private OnItemClickListener<CarCmsBean> mItemClickListener;

    @Override
    public String getExposeClickUrl() {
        // The super call may fill clickUrl; the link from the "itemMaterials" JSON is used only
        // when it leaves the URL empty and the link is non-null.
        super.getExposeClickUrl();
        if (TextUtils.isEmpty(clickUrl)) {
            Gson gson = new Gson();
            CMSCellMaterial cellMaterial = gson.fromJson(getExtraData().getValue("itemMaterials"), CMSCellMaterial.class);
            if (cellMaterial!=null&&cellMaterial.getLink()!=null){
                clickUrl = cellMaterial.getLink();
            }
        }
        return clickUrl;
    }

    /**
     * 订阅Livedata 做数据回显
     */
    @Override
    public void onAdded() {
        super.onAdded();
        //问答
        observeLiveData("ForumModule_QAInfo", QaInfo.class, o -> {
            // The value is stored even when logged out or unbound, but bindView drops it if the
            // user is logged out at bind time.
            qaInfo = o;
            if (null != cellView && UserUtil.getInstance().isLoggedIn()) {
                cellView.setQaInfos(qaInfo);
            }
        });

    }

    public void setCarCmsList(List<CmsItemsInfo> cmsItemsInfo) {
        this.cmsItemsInfo = cmsItemsInfo;
    }

    public void setItemClickListener(OnItemClickListener<CarCmsBean> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void bindView(@NonNull ForumView view) {
        super.bindView(view);
        //会话信息
        if (UserUtil.getInstance().isNotLoggedIn()) {
            qaInfo = null;
        }
        view.setQaInfos(qaInfo);
    }
}
