/*
 * Shows topics recommended for the stored user id and default car, with a footer offering to
 * follow them all or to move on to the tab screen. getData reads the default vehicle from the
 * local FinalDb, fetches recommendations through InterestedLabelDao and gives them to an inline
 * adapter that adds one footer after the labels. The footer calls back through getOneInt: 1
 * follows every listed topic via onAttention, while 2 opens the tab screen with key 104 and
 * leaves. An empty recommendation list shows a toast and then does the same navigation at once.
 * The isLoadItem and isAttention flags each stop a second request of their kind from starting
 * while one is running.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.NewFound.Domain.CategoryList;
import cn.DorteMex.Activity.NewFound.viewholder.InterestedFootViewHolder;
import cn.DorteMex.Activity.NewFound.viewholder.base.ItemViewHolder;
import cn.DorteMex.Activity.NewFound.viewholder.label.LabelViewHolder;
import cn.DorteMex.Activity.NewFound.listener.IntCallback;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.data.discovery.InterestedLabelDao;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ToastUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.adapter.BaseViewAdapter;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import java.util.List;

import net.tsz.afinal.FinalDb;

@Deprecated
public class InterestedLabelActivity extends BaseActivity implements View.OnClickListener, IntCallback {
    private XRecyclerView interestedlabelXr1;
    private LinearLayout interestedlabel_ll2;
    private List<CategoryList> mdata;
    private FinalDb fd;
    private BaseViewAdapter<CategoryList> mBaseViewAdapter;
    /**
     * Set while recommendations are loading; it blocks further getData calls until a reply or
     * failure arrives.
     */
    private boolean isLoadItem = false;
    /**
     * Set while the follow-all request is running.
     */
    private boolean isAttention = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lnterestedlabel);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        getData();
    }

    private void initView() {
        setNeedHead(false);
        // 默认车型数据库
        fd = FinalDb.create(this);
        findViewById(R.id.interestedlabel_ll1).setOnClickListener(this);
        findViewById(R.id.interestedlabel_text2).setOnClickListener(this);
        interestedlabelXr1 = (XRecyclerView) findViewById(R.id.interestedlabel_xr1);
        interestedlabel_ll2 = (LinearLayout) findViewById(R.id.interestedlabel_ll2);
        // Stays hidden until the first successful reply.
        interestedlabel_ll2.setVisibility(View.GONE);
    }

    private void initData() {
        mBaseViewAdapter = new BaseViewAdapter<CategoryList>(this) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
                // Type 0 inflates a label row and type 1 inflates the footer; getItemViewType
                // returns only these two values.
                ItemViewHolder viewHolder = null;
                if (type == 0) {
                    viewHolder = new LabelViewHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_label, viewGroup, false));
                } else if (type == 1) {
                    viewHolder = new InterestedFootViewHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_interestedfoot, viewGroup, false));
                }
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                // The flag passed to bind is true only for the second-to-last label, e.g. position
                // 3 of 5 labels.
                if (viewHolder instanceof LabelViewHolder) {
                    ((LabelViewHolder) viewHolder).bind(data.get(position), position == data.size() - 2);
                } else if (viewHolder instanceof InterestedFootViewHolder) {
                    ((InterestedFootViewHolder) viewHolder).bind(InterestedLabelActivity.this);
                }


            }


            @Override
            public int getItemCount() {
                // Adds one item for the footer, but only when there are labels, so an empty list
                // shows no footer.
                int size = data.size();
                return size + (data.size() > 0 ? 1 : 0);
            }

            @Override
            public int getItemViewType(int position) {
                // The position just past the last label is the footer.
                if (position == data.size()) {
                    return 1;
                }
                return 0;
            }

        };
        interestedlabelXr1.setAdapter(mBaseViewAdapter);

    }

    private void getData() {
        // Calls made while a load is running are ignored.
        if (isLoadItem) return;
        isLoadItem = true;
        // A reload empties the current list and hides the panel until the new reply arrives.
        if (mdata != null) {
            mdata.clear();
            interestedlabel_ll2.setVisibility(View.GONE);
        }
        // The default car is the FinalDb row whose IsDefaultCar is "1"; vehicleID stays null when
        // there is no such row.
        PriviRaDetailModel priviRaDetailModel = fd.findByWhere(
                PriviRaDetailModel.class, "IsDefaultCar", "1", "", "");
        String vehicleID = null;
        if (priviRaDetailModel != null) {
            vehicleID = priviRaDetailModel.getVehicleID();
        }
        String userid = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
        new InterestedLabelDao(this)
                .getRecommendTopics(userid, vehicleID, new ResponseCallback() {

                    @Override
                    public void onResponse(Response result) {
                        if (!result.isSuccess()) {
                            onFailure();
                        } else {
                            if (!isFinishing()) {
                                interestedlabel_ll2.setVisibility(View.VISIBLE);
                                mdata = result.getList("RecommandTopic", new CategoryList());
                                // With no recommendations, the user is sent straight to the tab
                                // screen with key 104 and this screen is closed.
                                if (mdata == null || mdata.size() == 0) {
                                    ToastUtil.show(InterestedLabelActivity.this, "发现已就绪，快上车~", true);
                                    Intent intent = new Intent(InterestedLabelActivity.this,
                                            TuHuTabActivity.class);
                                    intent.putExtra("key", 104);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    overridePendingTransition(
                                            R.anim.push_left_in, R.anim.push_left_out);
                                    onBackPressed();
                                }
                                // Also runs on the empty-list path, after navigation has started.
                                mBaseViewAdapter.setData(mdata);
                            }
                            // Cleared on every successful reply, even when the activity is
                            // finishing; onFailure clears it for failed requests.
                            isLoadItem = false;
                        }
                    }

                    @Override
                    public void onFailure() {
                        isLoadItem = false;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.interestedlabel_ll1:
                onBackPressed();
                break;
            case R.id.interestedlabel_text2:
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * 全部关注
     */
    private void onAttention() {
        if (mdata == null || mdata.size() == 0)
            return;
        // Joins the ids with a trailing comma, e.g. ids 3 and 7 give "3,7,".
        String ids = "";
        for (int i = 0; i < mdata.size(); i++) {
            ids = ids + mdata.get(i).getId() + ",";
        }
        // Checked after the id string is built, so a second tap during a running request only
        // rebuilds the string.
        if (isAttention) return;
        isAttention = true;
        String userid = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
        new InterestedLabelDao(InterestedLabelActivity.this).followTopics(userid, ids, new ResponseCallback() {
            @Override
            public void onResponse(Response result) {
                if (!result.isSuccess()) {
                    onFailure();
                } else {
                    // On success, every listed topic is marked as followed and the adapter is
                    // refreshed with the same list.
                    if (!isFinishing() && mdata != null && mdata.size() > 0) {
                        for (int i = 0; i < mdata.size(); i++) {
                            CategoryList item = mdata.get(i);
                            item.setIsAttention(1);
                            mdata.set(i, item);
                        }
                        mBaseViewAdapter.setData(mdata);
                    }
                    isAttention = false;
                }
            }

            @Override
            public void onFailure() {
                isAttention = false;
            }

        });
    }

    @Override
    public void getOneInt(int type) {
        // Type 2 navigates like the empty-list path, type 1 follows all topics, and any other
        // value does nothing.
        if (type == 2) {
            Intent intent = new Intent(InterestedLabelActivity.this, TuHuTabActivity.class);
            intent.putExtra("key", 104);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            onBackPressed();
            overridePendingTransition(
                    R.anim.push_left_in, R.anim.push_left_out);
        } else if (type == 1) {
            onAttention();
        }

    }
}
