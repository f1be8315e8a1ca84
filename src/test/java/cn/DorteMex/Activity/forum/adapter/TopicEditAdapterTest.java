package cn.DorteMex.Activity.forum.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.android.R;

/**
 * The topic editor's block list (TopicEditorFM): what is typed into a text block is kept in the
 * editor's list, a picture's delete button takes it out, and the empty blocks go before posting.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicEditAdapterTest {

    @Test
    public void typedTextStaysAndADeletedPictureAndEmptyBlocksGo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopicEditAdapter adapter = new TopicEditAdapter(activity, "u1");
        adapter.setEnabledFoot(false);
        List<BodyOriginal> bodies = new ArrayList<>();
        bodies.add(new BodyOriginal("u1", "string", ""));
        bodies.add(new BodyOriginal("u1", "image", "https://img.example/engine.jpg"));
        bodies.add(new BodyOriginal("u1", "string", ""));
        adapter.setBodies(bodies);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();

        ((EditText) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_content))
                .setText("Engine noise at idle");
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, bodies.size());
        assertTrue(adapter.hasContent());

        assertTrue(adapter.removeEmptyBodies());
        assertEquals(1, bodies.size());
        assertEquals("Engine noise at idle", bodies.get(0).getContent());
    }
}
