/*
 * Application subclass whose network configuration hook hands the base application a new
 * UserSession on each call.
 */
package com.cyrevio;

import com.renvovik.commonlib.base.BaseApplication;
import com.veltevik.net.UserSession;

public class StaffApplication extends BaseApplication {

    @Override
    public UserSession createNetworkConfig() {
        return new UserSession();
    }
}
