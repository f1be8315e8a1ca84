package cn.DorteMex.Activity.forum;

/**
 * Car board screen of "/bbs/carBoard" (int "TYPE_ID", "isShowHomeButton"): the car board page of
 * this package, {@link BBSCarDetailActivity}, which reads these extras and loads the board.
 */
public class BBSCarDetailUIActivity extends BBSCarDetailActivity {
}
