/*
 * Describes one selectable event with an int id, an int input_type and a name, plus an isChecked
 * int kept alongside them.
 */
package com.veltevik.net.bean;

public class DiagEventBean {

    /**
     * The int fields default to 0 when unset, so an event whose id was never set reports event_id
     * 0.
     */
    private int event_id;
    private int input_type;
    private String event_name;
    //附加字段
    private int isChecked;

    public int getEvent_id() {
        return event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public int getInput_type() {
        return input_type;
    }

    /**
     * isChecked is an int, not a boolean. The class gives its values no meaning, so callers must
     * agree on which numbers count as checked.
     */
    public int getIsChecked() {
        return isChecked;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setInput_type(int input_type) {
        this.input_type = input_type;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
