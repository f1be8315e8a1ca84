package cn.DorteMex.Activity.NewFound.contract;

/**
 * Contract between a subject's dynamics list (DynamicFragment) and its rows.
 */
public interface DynamicContract {

    /** Told by the rows of a talk list (type 2). */
    interface DynamicListener {

        /**
         * A row's action: mUserid is the row's author, position the row, actionType the action
         * (like/collect ...), content its text where it has one.
         */
        void onAction(String mUserid, int position, int actionType, String content);

        /** The row at position changed and is to be redrawn. */
        void updateItem(int position);
    }
}
