/*
 * Bundles session_no, member_name and member_id in public fields that the constructor fills once,
 * with no accessors and no checks.
 */
package com.veltevik.net.bean.record;

public class NewMsgEvent {
    public String session_no;
    public String member_name;
    public String member_id;

    public NewMsgEvent(String session_no, String member_name, String member_id) {
        this.member_name = member_name;
        this.session_no = session_no;
        this.member_id = member_id;
    }
}
