package push.getui;

import com.igexin.sdk.PushService;

/**
 * Declared only so the GeTui push service runs under an app class.
 */
public class GeTuiPushService extends PushService {
}
