package listener;

import com.android.tuhukefu.bean.HostAppExtBean;

/**
 * Supplies the host app's extra data (city and coordinates) for customer-service requests.
 */
public interface HostAppInfoProvider {

    HostAppExtBean getHostAppExt();
}
