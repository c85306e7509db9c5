/*
 * Pairs a TermBean with an int position, both public fields that the constructor sets.
 */
package com.renvovik.commonlib.event;

import com.veltevik.net.bean.TermBean;

public class TermEvent {

    public TermBean term;
    public int position;

    public TermEvent(TermBean term, int position) {
        this.term = term;
        this.position = position;
    }
}
