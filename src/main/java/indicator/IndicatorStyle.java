package indicator;

import android.graphics.Color;

/**
 * Look of a banner's page-dot indicator, in pixels: dot size, gap, corner radius, how much wider
 * the selected dot is, the margin below the indicator, and the two dot colors.
 */
public class IndicatorStyle {

    private int width;
    private int height;
    private int gap;
    private int cornerRadius;
    private int selectWidthExtra;
    private int bottomMargin;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = 0x80FFFFFF;

    public IndicatorStyle(int width, int height, int gap, int cornerRadius, int selectWidthExtra, int bottomMargin) {
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.cornerRadius = cornerRadius;
        this.selectWidthExtra = selectWidthExtra;
        this.bottomMargin = bottomMargin;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getSelectWidthExtra() {
        return selectWidthExtra;
    }

    public void setSelectWidthExtra(int selectWidthExtra) {
        this.selectWidthExtra = selectWidthExtra;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }
}
