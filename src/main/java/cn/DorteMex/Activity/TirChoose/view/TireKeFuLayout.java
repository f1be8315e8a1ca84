/*
 * Shows a customer-service block: an avatar, a name, an optional tag, an online-chat button and a
 * list of suggested questions. setTireListGuideData fills these from a CustomerServiceBean and
 * sends taps to TireListAdapter.ItemClickListener.onItemLinkClick. A chat tap passes an empty
 * string, while a question tap passes that question's text. Each call also reports an exposure
 * event. A null bean leaves the block unchanged.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireQuestionAdapter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireList.AbTestInfo;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DensityUtil;

import com.dortemex.android.models.ModelsManager;

import java.util.List;

public class TireKeFuLayout extends LinearLayout {

    private ImageView imgKeFuHead;
    private TextView tvOnlineChat;
    private RecyclerView rvTireQuestions;
    private TextView tvServiceName, tvServiceTag;
    private LinearLayout ll_root;
    /**
     * Created in init, but attached to the list only in setTireListGuideData.
     */
    private TireQuestionAdapter mTireQuestionAdapter;

    public TireKeFuLayout(Context context) {
        this(context, null);
    }

    public TireKeFuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_tire_kefu, this);
        imgKeFuHead = findViewById(R.id.img_kefu_head);
        tvOnlineChat = findViewById(R.id.tv_online_chat);
        rvTireQuestions = findViewById(R.id.rv_tire_questions);
        tvServiceName = findViewById(R.id.tv_service_name);
        tvServiceTag = findViewById(R.id.tv_service_tag);
        ll_root=findViewById(R.id.ll_root);
        mTireQuestionAdapter = new TireQuestionAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // LinearLayoutManager's default vertical orientation stacks the questions.
        rvTireQuestions.setLayoutManager(layoutManager);
    }

    public void setTireListGuideData(final Context context, List<AbTestInfo> mAbTestInfo, CustomerServiceBean mCustomerServiceBean, final TireListAdapter.ItemClickListener listener) {
        if(mCustomerServiceBean!=null){
            // Adds 8dp side margins only when the params support margins, then reapplies them so
            // the change takes effect.
            ViewGroup.LayoutParams layoutParams=ll_root.getLayoutParams();
            if(layoutParams instanceof MarginLayoutParams){
                MarginLayoutParams margin =(MarginLayoutParams)layoutParams;
                margin.leftMargin= DensityUtil.dp2px(context,8);
                margin.rightMargin= DensityUtil.dp2px(context,8);
            }
            ll_root.setLayoutParams(layoutParams);
            // Loads the avatar into a 36dp by 36dp target, using icon_default_avatar both as the
            // placeholder and as the fallback image.
            ImageLoader.with(context).setEnabled(true).loadRoundImage(R.drawable.icon_default_avatar, R.drawable.icon_default_avatar, mCustomerServiceBean.getCustomerServiceImageUrl(), imgKeFuHead, DensityUtil.dp2px(getContext(), 36), DensityUtil.dp2px(getContext(), 36), 4);
            // A null name is shown as empty text rather than passed to setText.
            tvServiceName.setText(StringUtil.nullToEmpty(mCustomerServiceBean.getCustomerServiceName()));
            String tag = mCustomerServiceBean.getCustomerServiceTag();
            // The tag view is shown only for a non-empty tag and hidden otherwise.
            if (!StringUtil.isEmpty(tag)) {
                tvServiceTag.setText(tag);
                tvServiceTag.setVisibility(VISIBLE);
            } else {
                tvServiceTag.setVisibility(GONE);
            }
            tvOnlineChat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The empty string marks a chat tap, so the receiver can tell it apart from a
                    // question tap; a null listener makes the tap do nothing.
                    if (listener != null)
                        listener.onItemLinkClick("");
                }
            });

            mTireQuestionAdapter.setListener(new TireQuestionAdapter.OnQuestionSelectedListener() {
                @Override
                public void onSelected(String q) {
                    if (listener != null)
                        listener.onItemLinkClick(q);
                }
            });
            // The adapter is set again on every call, before the new problem list is handed to it.
            rvTireQuestions.setAdapter(mTireQuestionAdapter);
            mTireQuestionAdapter.setData(mCustomerServiceBean.getProblems());
            // Reports an exposure with the "/tire" page path, a fixed position label, the problem
            // list and the current car from ModelsManager.
            TrackUtil.reportShowConsultingService("/tire", "客服底部", mCustomerServiceBean.getProblems(), "", "", ModelsManager.getInstance().getCurrentCar());

        }

    }

}
