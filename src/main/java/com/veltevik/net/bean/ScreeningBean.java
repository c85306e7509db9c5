/*
 * Holds one screening result, made up of its id and its text content, with plain getters and
 * setters.
 */
package com.veltevik.net.bean;

public class ScreeningBean {
    /**
     * screening_context : 此处从“药物性状”到照护要点
     * screening_result_id : 0019942e2dca4f1594f622267d9ea940
     */

    private String screening_context;
    /**
     * The result id is a String, null until set; the class does not check it for format or
     * presence.
     */
    private String screening_result_id;

    public String getScreening_context() {
        return screening_context;
    }

    public String getScreening_result_id() {
        return screening_result_id;
    }

    public void setScreening_context(String screening_context) {
        this.screening_context = screening_context;
    }

    public void setScreening_result_id(String screening_result_id) {
        this.screening_result_id = screening_result_id;
    }
}
