/*
 * Shows up to four hot subjects in a horizontal single-row grid. `bind` forwards to `setupList`,
 * which builds a new layout manager and `HotSubjectAdapter` on every call, so rebinding replaces
 * the previous adapter.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.HotSubjectAdapter;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.android.R;

import java.util.List;

public class TopicSubjectViewHolder extends BaseViewHolder {

    private RecyclerView recyclerView;

    public TopicSubjectViewHolder(View view) {
        super(view);
        this.recyclerView = view.findViewById(R.id.rv_hot_subject);
    }

    void setupList(List<BBSQuickTab> subjects) {
        // Lists longer than four are cut to a `subList` view of the first four elements, which
        // still reads from the caller's list; `subjects` must be non-null.
        List<BBSQuickTab> subs =
                subjects.size() > 4 ? subjects.subList(0, 4) : subjects;
        // A span count of 1 with horizontal orientation lays the items out in a single row that
        // scrolls sideways.
        GridLayoutManager layoutManager =
                new GridLayoutManager(getActivity(),
                        1);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        HotSubjectAdapter subjectAdapter = new HotSubjectAdapter(
                getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Declares that item changes do not resize the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(subjectAdapter);
        subjectAdapter.setData(subs);
    }

    public void bind(List<BBSQuickTab> mQuickTabs) {
        setupList(mQuickTabs);
    }
}
