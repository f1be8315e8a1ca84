package cn.DorteMex.Activity.forum;

import cn.DorteMex.Activity.Base.BaseUIActivity;
import cn.DorteMex.Activity.forum.ui.page.BBSTopicListPage;

import com.dortemex.ui.component.core.BasePage;

/**
 * Topic list screen of "/bbs/topiclist": hosts {@link BBSTopicListPage}, which lays out and loads
 * the list from the route extras.
 */
public class BBSTopicListActivity extends BaseUIActivity {

    @Override
    public BasePage createPage() {
        return new BBSTopicListPage(this, getIntent().getExtras());
    }
}
