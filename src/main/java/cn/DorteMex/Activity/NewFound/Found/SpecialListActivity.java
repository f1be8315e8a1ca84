/*
 * Lists topic subjects page by page from TagDao.getSubjectList into a LableSubjectAdapter, with
 * pull-to-refresh restarting at page 0 and load-more asking for the next page. LoadData blocks
 * overlapping load-mores with isLoad, stops at TotalPage derived from the server's TotalCount, and
 * tags each request with an increasing requestId so that only the newest response or failure is
 * applied. A failure takes back the page increment, so the same page is asked for again.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.os.Bundle;
import android.view.View;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.NewLable.adapter.LableSubjectAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.data.dao.TagDao;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import java.util.List;

/**
 * 专题
 */
public class SpecialListActivity extends BaseActivity implements LoadMoreListener {
    private TagDao mDao;
    private PullRefreshLayout swipeRefreshLayout;
    private LableSubjectAdapter madapter;
    private XRecyclerView tag_recycler;
    /**
     * Number of the last page requested; 0 means nothing is loaded and marks a refresh.
     */
    private int page=0;
    private List<Source> data;
    /**
     * -1 means the total is unknown, which turns off the end-of-list check.
     */
    private int TotalPage=-1;
    private int type;
    private boolean isLoad=false;
    private int requestId=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_found_tag);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        // The type extra, 1 when absent, is handed to the adapter.
        type=getIntent().getIntExtra("type",1);
        initHead();
        initView();
        LoadData();
    }
    private void initHead(){
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center_text.setText("专题");
    }
    private void initView(){
        tag_recycler=(XRecyclerView)findViewById(R.id.found_recycler1);
        swipeRefreshLayout=(PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setRefreshStyle(4);
        madapter=new LableSubjectAdapter(this,this,type);
        tag_recycler.init(madapter, this);
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=0;
                madapter.setFooterState(17);
                LoadData();
            }
        });
    }
    private void LoadData(){
        // While a request is running only a refresh may start another; its newer id makes the
        // earlier reply ignored.
        if(isLoad&&page!=0)
            return;
            // Once the last known page has been loaded, the footer is set to state 51 and no
            // request is made.
            if((page>=TotalPage&&page!=0)&&TotalPage!=-1){
            madapter.setFooterState(51);
            isLoad=false;
            return;
        }
            // A refresh forgets the old total and empties the list before asking for page 1.
            if(page==0){
            TotalPage=-1;
            swipeRefreshLayout.setRefreshing(true);
            madapter.clear();
        }
            if(mDao==null)
            mDao=new TagDao(this);
            isLoad=true;
            page++;
            // The id is captured per request and compared with requestId in both callbacks, so a
            // late reply from a superseded request changes nothing.
            final int id=++requestId;
            mDao.getSubjectList(page+"", new ResponseCallback() {
            @Override
            public void onResponse(Response result) {
                if(id!=requestId)
                    return;
                if (!result.isSuccess()) {
                    onFailure();
                    return;
                }else{
                    if(!isFinishing()){
                        paseData(result);
                        if(page==1)
                            swipeRefreshLayout.setRefreshing(false);
                    }
                    isLoad=false;
                }
            }

            @Override
            public void onFailure() {
                if(id!=requestId)
                    return;
                if(!isFinishing()){
                    swipeRefreshLayout.setRefreshing(false);
                    if(page!=1)
                        madapter.setFooterState(68);
                }
                // Rolling page back makes the next load-more retry the page that failed;
                // later-page failures also set footer state 68.
                page--;
                isLoad=false;
            }
        });
    }
    private void paseData(Response result){
        data=result.getList("Subjects",new Source());
        int totalCount=result.getInt("TotalCount",-1);
        // 每页 10 条，计算总页数
        TotalPage=totalCount<0?-1:totalCount/10+((totalCount%10==0?0:1));
        if(data!=null){
            madapter.addData(data);
            // After the last page the footer is set to state 51, and a null list sets it at once.
            if((page>=TotalPage&&page!=0)&&TotalPage!=-1){
                madapter.setFooterState(51);
                return;
            }
        }else{
            madapter.setFooterState(51);
        }
    }

    @Override
    public void onLoadMore() {
        LoadData();
    }
}
