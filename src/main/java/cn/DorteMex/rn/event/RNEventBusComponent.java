/*
 * Passes EventBus vehicle-change events on to React Native JavaScript. getInstance() lazily
 * creates a singleton, and init() hands it to ObjectRegistrar.registerIfAbsent. After that,
 * receiveEvent runs on the main thread for each RNCommonEventBusBean. For the motorcycle and car
 * event names, it compares the incoming PriviRaDetailModel with the last model stored for that
 * vehicle type. Only when they differ does it notify JavaScript, through RNEngineerManager or
 * RNEventEmitterUtil depending on RNInitUtils.useNewEngineer().
 */
package cn.DorteMex.rn.event;

import android.text.TextUtils;

import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.rn.RNInitUtils;
import cn.DorteMex.util.ObjectRegistrar;

import com.dortemex.rn.engine.RNEngineerManager;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RNEventBusComponent {
    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly constructed instance.
     */
    private static volatile RNEventBusComponent rnEventBusComponent;
    public static final String NATIVE_MOTORCYCLE_CHANGE_EVENT = "nativeMotorcycleChanged";

    public static final String NATIVE_CAR_CHANGE_EVENT = "nativeEltaNo";

    private RNEventBusComponent() {
    }

    public static RNEventBusComponent getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (rnEventBusComponent == null) {
            synchronized (RNEventBusComponent.class) {
                if (rnEventBusComponent == null) {
                    rnEventBusComponent = new RNEventBusComponent();
                }
            }
        }
        return rnEventBusComponent;
    }

    public void init() {
        ObjectRegistrar.registerIfAbsent(this);
    }

    /**
     * These hold the last model forwarded for each vehicle type. They are null until the first
     * change is sent, so the first valid event of each type always notifies JavaScript.
     */
    private PriviRaDetailModel mLastCarModel;
    private PriviRaDetailModel mLastMotorcycleModel;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void receiveEvent(RNCommonEventBusBean eventBusBean) {
        // Unnamed events are dropped here, because switching on a null string would throw. An
        // empty name would only fall through to default.
        if (eventBusBean == null || TextUtils.isEmpty(eventBusBean.getEventName())) {
            return;
        }
        switch (eventBusBean.getEventName()) {
            case NATIVE_MOTORCYCLE_CHANGE_EVENT:
                // A payload that is not a PriviRaDetailModel is ignored, and the stored model
                // stays as it was.
                if (eventBusBean.getData() != null && eventBusBean.getData() instanceof PriviRaDetailModel) {
                    PriviRaDetailModel model = (PriviRaDetailModel) eventBusBean.getData();
                    // The event counts as unchanged only when the new PKID is non-empty and both
                    // PKID and TID match the stored model. For example, stored "A"/"1" and new
                    // "A"/"1" sends nothing, while a new TID "2" or an empty PKID sends the event
                    // again.
                    if (mLastMotorcycleModel != null
                            && !TextUtils.isEmpty(model.getPKID())
                            && TextUtils.equals(mLastMotorcycleModel.getPKID(), model.getPKID())
                            && TextUtils.equals(mLastMotorcycleModel.getTID(), model.getTID())
                    ) {
                        // 没变更车型数据
                    } else {
                        if (RNInitUtils.useNewEngineer()) {
                            // If no engineer manager exists, nothing is sent, but the model is
                            // still recorded below, so a repeat of the same model stays
                            // suppressed.
                            if (RNEngineerManager.getInstance() != null) {
                                RNEngineerManager.getInstance().notifyAllEngineer(NATIVE_MOTORCYCLE_CHANGE_EVENT, "");
                            }
                        } else {
                            RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), NATIVE_MOTORCYCLE_CHANGE_EVENT, "");
                        }

                        // The model is stored only after notifying, so it becomes the baseline
                        // that identical later events are compared against.
                        mLastMotorcycleModel = model;
                    }
                }
                break;
            // Listens on "nativeEltaNo" but emits "nativeCarChanged" to JavaScript; the two
            // names differ.
            case NATIVE_CAR_CHANGE_EVENT:
                if (eventBusBean.getData() != null && eventBusBean.getData() instanceof PriviRaDetailModel) {
                    PriviRaDetailModel model = (PriviRaDetailModel) eventBusBean.getData();
                    if (mLastCarModel != null
                            && !TextUtils.isEmpty(model.getPKID())
                            && TextUtils.equals(mLastCarModel.getPKID(), model.getPKID())
                            && TextUtils.equals(mLastCarModel.getTID(), model.getTID())
                    ) {
                        // 没变更车型数据
                    } else {
                        if (RNInitUtils.useNewEngineer()) {
                            if (RNEngineerManager.getInstance() != null) {
                                RNEngineerManager.getInstance().notifyAllEngineer("nativeCarChanged", "");
                            }
                        } else {
                            RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "nativeCarChanged", "");
                        }

                        mLastCarModel = model;
                    }
                }
                break;
            default:
        }
    }

}
