// Stand-in for AutoLayout's com.zhy.autolayout.config.AutoLayoutConifg (the library's own
// spelling): a holder of the layout-scaling settings.
package com.zhy.autolayout.config;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private boolean useDeviceSize;

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Measure the screen with its full size (system bars included). */
    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }
}
