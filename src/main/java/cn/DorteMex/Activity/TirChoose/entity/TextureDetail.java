package cn.DorteMex.Activity.TirChoose.entity;

/**
 * 胎面花纹-花纹entity
 */
public class TextureDetail {
    private String name;//花纹名称
    private boolean isSelect;//是否选中
    private int listPosition;//所属品牌在胎面花纹List中的位置
    private int gridPosition;//在品牌花纹Grid中的位置

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public int getGridPosition() {
        return gridPosition;
    }

    public void setGridPosition(int gridPosition) {
        this.gridPosition = gridPosition;
    }
}
