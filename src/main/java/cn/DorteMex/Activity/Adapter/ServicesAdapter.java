/*
 * Shows home-page service entries as section titles, each followed by rows of four images. setList
 * flattens each ServiceData. It pads that entry's bean list with nulls to a multiple of four, then
 * adds one title entry built with -100 and one row entry built with -1000 for each group of four
 * beans. getItemViewType treats a showStyles of -100 as a title row and anything else as an image
 * row. Tapping an image calls the hosting context's IService.onAction with the bean and its
 * section title. Image sizes derive from the screen width cached in CGlobal.pageLoadCount.
 */
package cn.DorteMex.Activity.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.home.entity.ServiceData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ServicesAdapter extends android.widget.BaseAdapter {

    public interface IService {
        void onAction(ServiceData.HomePageFlowConfigModelsBean modelsBean, String title);
    }

    private List<ServiceData> mLists;
    private Context mContext;
    private ImageLoaderUtil imgLoader;

    private IService mService;

    public ServicesAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        // The screen width in pixels is stored in the global only while it is still 0. The cast
        // requires an Activity context.
        if (CGlobal.pageLoadCount == 0) {
            CGlobal.pageLoadCount = ((Activity) mContext).getWindowManager()
                    .getDefaultDisplay().getWidth();
        }
        // The context must implement IService, otherwise construction throws ClassCastException.
        mService = (IService) mContext;
        mLists = new ArrayList<>();
        imgLoader = ImageLoaderUtil.getInstance(mContext);
    }

    /**
     * Captures one bean and its section title at bind time for the click callback.
     */
    class Click implements View.OnClickListener {

        private ServiceData.HomePageFlowConfigModelsBean bean;
        private String title;

        public Click(ServiceData.HomePageFlowConfigModelsBean bean, String title) {
            this.bean = bean;
            this.title = title;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (mService != null)
                mService.onAction(bean, title);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    class ViewHolder1 {
        ImageView firstImage;
        ImageView secondImage;
        ImageView thirdImage;
        ImageView fourthImage;
    }

    class ViewHolder2 {
        TextView titleText;
    }

    /**
     * Declaring two types lets the ListView reuse a convertView only for the same type, which the
     * tag casts in getView rely on.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (mLists.get(position).getShowStyles() == -100) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ServiceData at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int count = getItemViewType(position);
        // Each image gets a quarter of the screen width minus 1.5dp. Example: 1080 px width with
        // 1.5dp converting to 4 px gives (1080-4)/4 = 269 px wide and 269*8/9 = 239 px high after
        // integer division.
        int width = (CGlobal.pageLoadCount - DensityUtils.dp2px(mContext, 1.5f)) / 4;
        if (count == 1) {
            ViewHolder1 holder1;
            if (convertView == null) {
                // Sizes are applied only when a row is inflated; recycled rows keep the params
                // they got then.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width * 8 / 9);
                holder1 = new ViewHolder1();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_services1, null);
                holder1.firstImage = convertView
                        .findViewById(R.id.item_chepingservice_img1);
                holder1.secondImage = convertView
                        .findViewById(R.id.item_chepingservice_img2);
                holder1.thirdImage = convertView
                        .findViewById(R.id.item_chepingservice_img3);
                holder1.fourthImage = convertView
                        .findViewById(R.id.item_chepingservice_img4);
                convertView.setTag(holder1);
                holder1.firstImage.setLayoutParams(layoutParams);
                holder1.secondImage.setLayoutParams(layoutParams);
                holder1.thirdImage.setLayoutParams(layoutParams);
                holder1.fourthImage.setLayoutParams(layoutParams);
            } else {
                holder1 = (ViewHolder1) convertView.getTag();
            }
            initVH1Data(mLists.get(position).getTitle(), mLists.get(position).getHomePageFlowConfigModels(), holder1);

        } else {
            ViewHolder2 holder2;
            if (convertView == null) {
                holder2 = new ViewHolder2();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_services2, null);
                holder2.titleText = convertView.findViewById(butterknife.R.id.text);
                convertView.setTag(holder2);
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }
            holder2.titleText.setText(mLists.get(position).getTitle());
        }
        return convertView;
    }

    /**
     * All four images are hidden first so a recycled row shows nothing from its previous item.
     * Only non-null beans are then shown and made clickable. A list whose size is not exactly four
     * leaves the whole row invisible.
     */
    private void initVH1Data(String title, List<ServiceData.HomePageFlowConfigModelsBean> dataList, ViewHolder1 holder1) {
        holder1.firstImage.setVisibility(View.INVISIBLE);
        holder1.secondImage.setVisibility(View.INVISIBLE);
        holder1.thirdImage.setVisibility(View.INVISIBLE);
        holder1.fourthImage.setVisibility(View.INVISIBLE);
        if (dataList != null && dataList.size() == 4) {
            ServiceData.HomePageFlowConfigModelsBean bean1 = dataList.get(0);
            if (bean1 != null) {
                holder1.firstImage.setOnClickListener(new Click(bean1, title));
                holder1.firstImage.setVisibility(View.VISIBLE);
                imgLoader.displayImage(bean1.getBgImageUrl(), holder1.firstImage);
            }
            ServiceData.HomePageFlowConfigModelsBean bean2 = dataList.get(1);
            if (bean2 != null) {
                holder1.secondImage.setOnClickListener(new Click(bean2, title));
                holder1.secondImage.setVisibility(View.VISIBLE);
                imgLoader.displayImage(bean2.getBgImageUrl(), holder1.secondImage);
            }
            ServiceData.HomePageFlowConfigModelsBean bean3 = dataList.get(2);
            if (bean3 != null) {
                holder1.thirdImage.setOnClickListener(new Click(bean3, title));
                holder1.thirdImage.setVisibility(View.VISIBLE);
                imgLoader.displayImage(bean3.getBgImageUrl(), holder1.thirdImage);
            }
            ServiceData.HomePageFlowConfigModelsBean bean4 = dataList.get(3);
            if (bean4 != null) {
                holder1.fourthImage.setOnClickListener(new Click(bean4, title));
                holder1.fourthImage.setVisibility(View.VISIBLE);
                imgLoader.displayImage(bean4.getBgImageUrl(), holder1.fourthImage);
            }
        }
    }

    public void setList(List<ServiceData> temps) {

        // The data is rebuilt from scratch on every call.
        if (mLists != null) {
            mLists.clear();
        } else {
            mLists = new ArrayList<>();
        }


        if (temps != null && temps.size() > 0) {
            int size = temps.size();
            for (int i = 0; i < size; i++) {
                ServiceData data = temps.get(i);
                List<ServiceData.HomePageFlowConfigModelsBean> dataList = temps.get(i).getHomePageFlowConfigModels();
                // Sections with a null or empty bean list are skipped entirely, their title
                // included.
                if (dataList != null && dataList.size() > 0) {
                    // Six beans give 6 % 4 = 2, so count is 2 and two nulls pad the list to 8,
                    // which becomes two rows. Eight beans give count 4, which the range check
                    // rejects, so nothing is added.
                    int count = 4 - dataList.size() % 4;
                    if (count > 0 && count < 4) {
                        for (int j = 0; j < count; j++) {
                            // The nulls go into the list returned by getHomePageFlowConfigModels,
                            // so the caller's ServiceData is changed in place.
                            dataList.add(null);
                        }
                    }
                    mLists.add(new ServiceData(-100, data.getTitle()));
                    for (int k = 0; k < dataList.size(); k += 4) {
                        List<ServiceData.HomePageFlowConfigModelsBean> temp = new ArrayList<>();
                        // Each row gets its own copy of four entries rather than a view into the
                        // padded list.
                        temp.addAll(dataList.subList(k, k + 4));
                        mLists.add(new ServiceData(-1000, data.getTitle(), temp));
                    }
                }
            }
        }
        // Notifies even when the input was null or empty, so the list view empties.
        notifyDataSetChanged();
    }
}
