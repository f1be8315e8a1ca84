package cn.DorteMex.Activity.Found.photosPicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader2;

/**
 * Full-screen preview of a list of pictures (route /bbs/image). Extras: "pictureList" (list of
 * CommentPictureBeen), "position" (first page shown), "canDeleteOrNot" (shows the delete action).
 * When deleting is allowed, leaving the page returns the remaining pictures as the string list
 * "afterDelete" (RESULT_OK).
 */
public class CheckAndDeletePicturesActivity extends BaseActivity implements View.OnClickListener {

    private final List<CommentPictureBeen> pictures = new ArrayList<>();
    private boolean canDelete;
    private ViewPager viewPager;
    private PicturePagerAdapter pagerAdapter;
    private TextView tvPosition;
    private TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_and_delete_pictures);
        Intent intent = getIntent();
        Serializable list = intent.getSerializableExtra("pictureList");
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                if (item instanceof CommentPictureBeen) {
                    pictures.add((CommentPictureBeen) item);
                }
            }
        }
        canDelete = intent.getBooleanExtra("canDeleteOrNot", false);
        int position = intent.getIntExtra("position", 0);

        viewPager = findViewById(R.id.viewpager_activity_check_photo);
        tvPosition = findViewById(R.id.activity_check_photo_position);
        tvTips = findViewById(R.id.tv_img_tips);
        findViewById(R.id.activity_check_photo_back).setOnClickListener(this);
        View deleteView = findViewById(R.id.delete_btn);
        deleteView.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(this);

        pagerAdapter = new PicturePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageInfo(position);
            }
        });
        if (position >= 0 && position < pictures.size()) {
            viewPager.setCurrentItem(position, false);
        }
        showPageInfo(viewPager.getCurrentItem());
    }

    private void showPageInfo(int position) {
        if (pictures.isEmpty()) {
            tvPosition.setText("");
            tvTips.setVisibility(View.GONE);
            return;
        }
        tvPosition.setText((position + 1) + "/" + pictures.size());
        String tips = pictures.get(position).getPictureTips();
        tvTips.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        tvTips.setText(tips);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_check_photo_back) {
            finishWithResult();
        } else if (v.getId() == R.id.delete_btn) {
            int current = viewPager.getCurrentItem();
            if (current >= 0 && current < pictures.size()) {
                pictures.remove(current);
                pagerAdapter.notifyDataSetChanged();
                if (pictures.isEmpty()) {
                    finishWithResult();
                    return;
                }
                showPageInfo(viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        if (canDelete) {
            ArrayList<String> remaining = new ArrayList<>();
            for (CommentPictureBeen picture : pictures) {
                remaining.add(picture.getPicture());
            }
            Intent data = new Intent();
            data.putStringArrayListExtra("afterDelete", remaining);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader2.withActivity(CheckAndDeletePicturesActivity.this)
                    .loadSimple(pictures.get(position).getPicture(), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Rebuilds the pages after a delete.
            return POSITION_NONE;
        }
    }
}
