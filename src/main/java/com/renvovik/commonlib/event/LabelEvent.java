/*
 * Wraps one LabelBean in a public field that the constructor sets.
 */
package com.renvovik.commonlib.event;

import com.veltevik.net.bean.LabelBean;

public class LabelEvent {

    public LabelBean label;

    public LabelEvent(LabelBean label) {
        this.label = label;
    }
}
