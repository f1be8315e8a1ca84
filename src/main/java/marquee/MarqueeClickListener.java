package marquee;

/**
 * Tap on one text of a marquee (cn.DorteMex.Activity.NewMaintenance.widget.MarqueeView); position
 * is the index of the text in the list the marquee was started with.
 */
public interface MarqueeClickListener {

    void onItemClick(int position);
}
