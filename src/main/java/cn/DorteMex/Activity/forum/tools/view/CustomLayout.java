/*
 * Wraps whatever background the layout already has in a CustomDrawable. On every layout pass, if a
 * child with id iv_scan is present, it builds a rounded rectangle at the top of the view, placed
 * around the screen's horizontal centre, and passes it to that drawable as a path. The view is
 * also switched to a software layer on each layout.
 */
package cn.DorteMex.Activity.forum.tools.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.photosPicker.utils.OtherUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.ScreenManager;

public class CustomLayout extends FrameLayout {

	private Context mContext;
	private CustomDrawable background;

	public CustomLayout(@NonNull Context context) {
		super(context);
		mContext = context;
		initView(context, null, 0);
	}

	public CustomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView(context, attrs, 0);
	}

	public CustomLayout(@NonNull Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView(context, attrs, defStyleAttr);
	}

	/**
	 * The background is read before setBackground replaces it, so the wrapper receives the
	 * background the superclass constructor applied from attributes.
	 */
	private void initView(@NonNull Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		//0.初始化背景拓展类
		background = new CustomDrawable(getBackground());
		//1.设置组件背景
		setBackground(background);
	}

	/**
	 * 设置顶部亮色遮盖区域
	 */
	private void resetBackgroundHoleArea() {
		Path path = null;
		//扫一扫区域
		View scanView = findViewById(R.id.iv_scan);
		if (scanView != null) {
			path = new Path();
			int width = OtherUtils.getScreenWidth(ScreenManager.getInstance().getApplicationContext());
			int cx = (width / 2);
			int top = 0;
			// The horizontal offsets are raw pixels, while the height and radius are in dp. On a
			// 1080 px wide screen at density 3, left is 370, right is 630, bottom is 144 and the
			// radius is 72.
			int left = cx - 170;
			int right = cx + 90;
			int bottom = dp2Px(mContext, 48);
			int rx = dp2Px(mContext, 24);
			int ry = rx;
			RectF rectF = new RectF(left, top, right, bottom);
			path.addRoundRect(rectF, rx, ry, Path.Direction.CW);
		}
		//把区域设置给背景，并使用软件绘制层
		if (path != null) {
			background.setPath(path);
		}
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public int dp2Px(Context context, float dpVal) {
		return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		//后置 相对 形状配置区域 -- UI准备好了，才能计算
		resetBackgroundHoleArea();
	}


}
