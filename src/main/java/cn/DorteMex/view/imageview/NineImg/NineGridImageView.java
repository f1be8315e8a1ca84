package cn.DorteMex.view.imageview.NineImg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine square images (three to a row; a single image takes two thirds of the
 * width). The adapter loads each image and handles taps.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;
    private static final int COLUMNS = 3;

    private final int gap;
    private NineGridAdapter<T> adapter;
    private final List<T> imagesData = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private int rowCount;
    private int columnCount;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        imagesData.clear();
        if (list != null) {
            imagesData.addAll(list.subList(0, Math.min(MAX_SIZE, list.size())));
        }
        int count = imagesData.size();
        columnCount = count == 4 ? 2 : Math.min(count, COLUMNS);
        rowCount = columnCount == 0 ? 0 : (count + columnCount - 1) / columnCount;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            if (imageView != null) {
                addView(imageView, generateDefaultLayoutParams());
                if (adapter != null) {
                    adapter.onDisplayImage(getContext(), imageView, imagesData.get(i));
                }
            }
        }
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        if (position < imageViews.size()) {
            return imageViews.get(position);
        }
        if (adapter == null) {
            return null;
        }
        final ImageView imageView = adapter.generateImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.onItemImageClick(getContext(), imageView, position, imagesData);
                }
            }
        });
        imageViews.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (rowCount > 0) {
            if (imagesData.size() == 1) {
                cellSize = available * 2 / 3;
            } else {
                cellSize = (available - gap * (COLUMNS - 1)) / COLUMNS;
            }
            height = cellSize * rowCount + gap * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + (cellSize + gap) * column;
            int top = getPaddingTop() + (cellSize + gap) * row;
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
