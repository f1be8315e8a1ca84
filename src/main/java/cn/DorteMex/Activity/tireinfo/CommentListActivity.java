/*
 * Comment-list screen reached through the router path: a white status bar, a titled top bar whose
 * back button uses CommentListBackClickListener, and a ViewPager with a single
 * TireCommentFragment. The fragment gets the launching intent's extras as its arguments.
 */
package cn.DorteMex.Activity.tireinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.tireinfo.fragments.TireCommentFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StatusBarUtil2;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@Router("/tire/item/comments/list")
public class CommentListActivity extends BaseActivity {

    private ViewPager vpComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil2.setLightMode(this);
        top_center_text.setText(R.string.comment_title);
        top_center_text.setTextColor(Color.BLACK);
        top_left_button.setOnClickListener(new CommentListBackClickListener(this));
        vpComment = findViewById(R.id.vp_comment);
        ArrayList<Fragment> fragments = new ArrayList<>();
        Fragment fragment = new TireCommentFragment();
        // getExtras returns null when the intent carries no extras, and the fragment then has no
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        fragments.add(fragment);
        // The list holds only the one comment fragment.
        CommentFragmentAdapter adapter = new CommentFragmentAdapter(getSupportFragmentManager(), fragments);
        vpComment.setAdapter(adapter);
    }

    @SensorsDataInstrumented
    private void onBackIconClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Goes back first, then reports the click to the Sensors Data auto-track helper.
     */
    public void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
