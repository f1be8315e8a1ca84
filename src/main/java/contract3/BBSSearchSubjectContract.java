/*
 * MVP contract for subject lists. The presenter loads hot subjects, all subjects with a page size,
 * or a content search with end flag, field and page size. The view receives each result as a list
 * of quick tabs with a keyword.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

public interface BBSSearchSubjectContract {

    interface SearchSubjectView extends MvpBase.View {

        void getHotSubject(List<BBSQuickTab> data, String keyword);

        void getAllSubject(List<BBSQuickTab> data, String keyword);

        void getSearchSubjectData(List<BBSQuickTab> data, String keyword);

    }

    interface Presenter extends MvpBase.Presenter<SearchSubjectView> {

        void loadHotSubject(int page);

        void loadAllSubject(int page, int pageSize);

        void loadSearchSubjectData(String content, boolean isEnd, int field, int pageSize);

    }
}
