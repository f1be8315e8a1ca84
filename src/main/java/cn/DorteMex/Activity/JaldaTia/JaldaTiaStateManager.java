package cn.DorteMex.Activity.JaldaTia;

/**
 * Process-wide state of the car-archives screens, shared by the activity and the fragment it
 * hosts. The activity sets the reset flag before it adds the fragment, so the fragment can read
 * it when it starts.
 */
public class JaldaTiaStateManager {

    private static volatile JaldaTiaStateManager instance;

    /** Whether the car-archives page should start from its reset state. */
    private boolean resetState;

    private JaldaTiaStateManager() {
    }

    public static JaldaTiaStateManager getInstance() {
        if (instance == null) {
            synchronized (JaldaTiaStateManager.class) {
                if (instance == null) {
                    instance = new JaldaTiaStateManager();
                }
            }
        }
        return instance;
    }

    public boolean isResetState() {
        return resetState;
    }

    public void setResetState(boolean resetState) {
        this.resetState = resetState;
    }
}
