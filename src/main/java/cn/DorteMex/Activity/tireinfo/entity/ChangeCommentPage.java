package cn.DorteMex.Activity.tireinfo.entity;

/**
 * Sticky event that asks the tyre comment screen to show the page at position.
 */
public class ChangeCommentPage {

    private int position;

    public ChangeCommentPage(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
