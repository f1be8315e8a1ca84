/*
 * Shows a grid of bottom links for a detail model. Each bindData call builds a new list and
 * adapter, attaches them to the grid and starts a request. The response's "WaterfallFlowData" JSON
 * array is parsed and appended to that list, after which the link container is made visible and
 * the grid refreshed. Tapping a link with a non-empty URL routes to it with the bound model.
 * setImageSize only takes effect if called before bindData, since the size is handed to the
 * adapter only when bindData creates it.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import api.base.RequestCallback;

import butterknife.BindView;

import cn.DorteMex.Activity.JaldaTia.adapter.JaldaTiaLinkAdapter;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaLinkModel;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.ScrollGridView;

import cn.dortemex.baseutility.bean.ResponseBean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class JaldaTiaBottomLinkHolder extends BaseHolder<PriviRaDetailModel> {
    @BindView(R.id.ll_link)
    LinearLayout ll_link;
    @BindView(R.id.gv_link)
    ScrollGridView gv_link;

    private JaldaTiaLinkAdapter linkAdapter;
    private List<JaldaTiaLinkModel> linkList;
    /**
     * Zero means no size was set, so the adapter keeps its own default.
     */
    private int imageSize;

    public JaldaTiaBottomLinkHolder(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Sets the top margin of the holder view; called before the view is added to its container.
     */
    public void setTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        view.setLayoutParams(params);
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.layout_love_car_bottom_link, null);
    }

    @Override
    public void bindData(final PriviRaDetailModel priviRa) {
        // A new list on every bind also serves as the token that loadLinks compares against to
        // drop responses from earlier binds.
        linkList = new ArrayList<>();

        linkAdapter = new JaldaTiaLinkAdapter(activity, linkList, new JaldaTiaLinkAdapter.ItemClickListener() {
            @Override
            public void onItemClick(JaldaTiaLinkModel bean) {
                // A null model, a null item or an empty URL makes the tap do nothing.
                if (priviRa != null && bean != null && !TextUtils.isEmpty(bean.getLinkUrl())) {
                    RouterUtil.openWithModel(activity, RouterUtil.buildUrlWithParams(null, bean.getLinkUrl()), priviRa);
                }
            }
        });

        if (imageSize > 0) {
            linkAdapter.setImageSize(imageSize);
        }

        gv_link.setAdapter(linkAdapter);

        loadLinks();
    }

    @Override
    public void show() {
    }

    /**
     * 请求底部链接数据
     */
    private void loadLinks() {
        PriviRaDao dao = new PriviRaDao(activity);
        // If bindData runs again before this request returns, linkList then points to a newer
        // list, so this copy no longer matches and the late result is ignored.
        final List<JaldaTiaLinkModel> requestList = linkList;

        dao.getWaterfallFlowData("3", new RequestCallback() {
            @Override
            public void error() {
                // 网络错误，不做任何处理
            }

            @Override
            public void getRes(ResponseBean bean) {
                if (bean != null && bean.isSuccess()) {
                    String data = bean.getString("WaterfallFlowData");
                    List<JaldaTiaLinkModel> linkList = JSON.parseArray(data, JaldaTiaLinkModel.class);

                    // A null or empty parse result leaves the container's visibility and the grid
                    // unchanged.
                    if (linkList != null && linkList.size() > 0
                            && requestList == JaldaTiaBottomLinkHolder.this.linkList) {
                        JaldaTiaBottomLinkHolder.this.linkList.addAll(linkList);
                        ll_link.setVisibility(View.VISIBLE);
                        linkAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 设置图片尺寸
     *
     * @param size 图片实际尺寸
     */
    public void setImageSize(int size) {
        imageSize = size;
    }
}
