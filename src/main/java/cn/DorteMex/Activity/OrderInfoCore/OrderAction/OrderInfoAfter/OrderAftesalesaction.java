/*
 * Shows the details of an after-sales request: its problem type, description, phone number and
 * attached images. onCreate reads the order id and entity, binds the views, attaches a grid
 * adapter over mList, and then fills the texts and the image path list from the entity. Tapping a
 * grid thumbnail opens a dialog with a ViewPager at that position and a page indicator; tapping
 * its background closes it. The static accessors read the adapter and the list from an activity
 * instance, and the grid listener uses them.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoAfter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.AftersalesOrderinfozaction;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.AftersalesVpimgAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderAfterShouhouEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.MyGridGetView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import pageindicator.indicator.RoundCornerIndicaor;

/**
 * @Description 详情
 */
public class OrderAftesalesaction extends BaseActivity  implements View.OnClickListener, AftersalesVpimgAdapter.OnLayoutBackClickListener{
    private String OrderId;
    /**
     * Source of every field shown; when it is null, all views keep their layout defaults.
     */
    private OrderAfterShouhouEntity mshouhou;

    /**
     * 头部左返回
     */
    private RelativeLayout Relativeleft_button;
    private  void initHead() {
        Relativeleft_button = findViewById(R.id.Relativeleft_button);
        Relativeleft_button.setOnClickListener(this);
    }
    // 网络图片集合
    private List<String> mList = new ArrayList<>(0);
    // 图片的点击事件
    public class GridItemClickListener implements AdapterView.OnItemClickListener{

        @SensorsDataInstrumented
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The viewer opens only after setIntentData has created the adapter and the path list
            // has entries.
            if (adapter != null &&! getImageList(OrderAftesalesaction.this).isEmpty()){
                ShowImgDialog(position);
            }

            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }
    /**
     * 查看图片 弹出框
     */
    public void ShowImgDialog(int position){
        // Checked again here, so a direct call with an empty list shows nothing.
        if(mList!=null && !mList.isEmpty()){
            RelativeLayout dialog_view ;
            final Dialog alertDialog =new Dialog(this,R.style.MyDialogStyleBottom);
            dialog_view= (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.after_dialog_show_img,null);
            ViewPager after_viewpager_Img=dialog_view.findViewById(R.id.after_viewpager_Img);
            RelativeLayout Relative_bg=dialog_view.findViewById(R.id.Relative_bg);
            // The activity is passed in both argument slots. It also implements
            // OnLayoutBackClickListener, whose callback below does nothing.
            AftersalesVpimgAdapter mVpimgAdapter=new AftersalesVpimgAdapter(OrderAftesalesaction.this,OrderAftesalesaction.this);
            mVpimgAdapter.setData(mList);
            after_viewpager_Img.setAdapter(mVpimgAdapter);
            mVpimgAdapter.notifyDataSetChanged();
            // Set after the adapter is attached so that the pager opens at the tapped image.
            // Position 2, for example, opens the third path.
            after_viewpager_Img.setCurrentItem(position);
            RoundCornerIndicaor  big_gradient_rounded_indicatorIMG=dialog_view.findViewById(R.id.after_indicator__Img);
            big_gradient_rounded_indicatorIMG.setViewPager(after_viewpager_Img);
            // A tap on the dark background closes the viewer.
            Relative_bg.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if(alertDialog!=null&&alertDialog.isShowing()){
                        alertDialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //TODO 如果之后需要修改弹出框布局设置宽度，这是一条参考
            dialog_view.setMinimumWidth(10000);
            alertDialog.setContentView(dialog_view);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }

    }
    // 初始化传过来的值
    public void getintent(){
        Intent intent = getIntent();
        OrderId=intent.getStringExtra("OrderId");
        // These keys match the ones OrderAfterResult puts into its Bundle.
        mshouhou = (OrderAfterShouhouEntity) intent.getSerializableExtra("data");
    }
    private TextView shouh_Name;    // 售后问题
    private TextView mIaoshu_wt;    // 描述文本框
    private TextView iphone;
    private MyGridGetView gridGetView;
    private AftersalesOrderinfozaction adapter;
    private RelativeLayout img_war;

    public  void  initView(){
        gridGetView = findViewById(R.id.after_action_gridview);
        // Item taps go to GridItemClickListener, and a transparent selector removes the press
        // highlight.
        gridGetView.setOnItemClickListener(new GridItemClickListener());
        gridGetView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        shouh_Name=findViewById(R.id.after_shouh_name);
        mIaoshu_wt=findViewById(R.id.after_order_wt);
        img_war=findViewById(R.id.img_war);
        iphone=findViewById(R.id.after_action_iphone);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Relativeleft_button:
                onBackPressed();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_after_action);
        getintent();
        initHead();
        initView();
        // Runs after initView because gridGetView must exist, and before setDataListView, which
        // fills mList.
        setIntentData();
        setDataListView();
    }
    /**
     *
     * 售后申请的数据
     */
    public void setDataListView(){
        if(mshouhou!=null){
            // An empty value and the literal text "null" both count as missing, so the label keeps
            // its layout text.
            if(!TextUtils.isEmpty(mshouhou.getTousuTypeValue())&&!TextUtils.equals("null",mshouhou.getTousuTypeValue())){

                shouh_Name.setText(""+mshouhou.getTousuTypeValue());
            }
            if(!TextUtils.isEmpty(mshouhou.getTousuDescription())&&!TextUtils.equals("null",mshouhou.getTousuDescription())){;
                mIaoshu_wt.setText(mshouhou.getTousuDescription());
            }
            if(mshouhou.getFileList()!=null){
                if(!mshouhou.getFileList().isEmpty()){
                    // Old paths are cleared so that a repeated call does not add duplicates. With
                    // two files, the list ends with exactly two paths.
                    if(mList!=null && !mList.isEmpty()){
                        mList.clear();
                    }
                    for (int i=0;i<mshouhou.getFileList().size();i++){
                        // The concatenation turns a null path into the string "null" instead of
                        // adding a null entry.
                        mList.add(""+mshouhou.getFileList().get(i).getFilePath());
                    }
                }
                // The image area is shown whenever the file list object exists and is hidden only
                // when it is null.
                img_war.setVisibility(View.VISIBLE);
            }else{
                img_war.setVisibility(View.GONE);
            }
            // The same missing-value rule applies as for the problem type and description.
            if(!TextUtils.isEmpty(mshouhou.getTelephone())&&!TextUtils.equals("null",mshouhou.getTelephone())){;
                iphone.setText(mshouhou.getTelephone());
            }
        }
    }
    /**
     * Builds the grid adapter over mList and attaches it to the grid.
     */
    public void setIntentData(){
        adapter=new AftersalesOrderinfozaction(OrderAftesalesaction.this);
        adapter.setData(mList);
        gridGetView.setAdapter(adapter);
    }
    /**
     * Static, so callers must pass the activity instance; it returns null before setIntentData has
     * run.
     */
    public static AftersalesOrderinfozaction getAdapter(OrderAftesalesaction mActivity){
        return mActivity.adapter;
    }

    public static List getImageList(OrderAftesalesaction mActivity){
        return mActivity.mList;
    }

    @Override
    public void onLayoutBackClicl(boolean isBack) {

    }
}
