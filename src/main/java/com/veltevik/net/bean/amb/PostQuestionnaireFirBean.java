/*
 * Questionnaire model used in both directions: it is filled by setters and serialized as the save
 * request, or parsed from the detail reply and read through getters. Field names are snake_case so
 * that each maps directly onto its JSON key, which means renaming a field changes the wire format.
 * The three nested objects group the personal history, the follow-up time and the sixteen symptom
 * answers, and any of them may be left null.
 */
package com.veltevik.net.bean.amb;

/**
 * 问卷（首诊/复诊）：既是保存问卷的请求体，也是问卷详情返回的data
 */
public class PostQuestionnaireFirBean {

    /**
     * trea_id has a setter but no getter, so it is written for the save request and is never read
     * back through this class.
     */
    private String trea_id;
    /** "1" 首诊，"2" 复诊 **/
    private String is_first_follow;
    /**
     * Grouped first-visit history answers, serialized as a nested JSON object under the
     * personal_history key.
     */
    private HistoryBean personal_history;
    /**
     * Nested object under follow_up_time; its inner field shares that name, giving
     * follow_up_time.follow_up_time in JSON.
     */
    private FollowupTimeBean follow_up_time;
    /**
     * The sixteen answers, nested under symptom_questionnaire.
     */
    private Questionnaire symptom_questionnaire;

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    /**
     * Returns the code as a string, so compare it with equals against "1" or "2"; it is null when
     * the reply omits it.
     */
    public String getIs_first_follow() {
        return is_first_follow;
    }

    public void setIs_first_follow(String is_first_follow) {
        this.is_first_follow = is_first_follow;
    }

    /**
     * Returns the nested object itself, so changes made to it show up in this bean.
     */
    public HistoryBean getPersonal_history() {
        return personal_history;
    }

    public void setPersonal_history(HistoryBean personal_history) {
        this.personal_history = personal_history;
    }

    public FollowupTimeBean getFollow_up_time() {
        return follow_up_time;
    }

    public void setFollow_up_time(FollowupTimeBean follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    public Questionnaire getSymptom_questionnaire() {
        return symptom_questionnaire;
    }

    /**
     * Replaces the whole answers object; individual answers are not merged, so pass a fully filled
     * Questionnaire.
     */
    public void setSymptom_questionnaire(Questionnaire symptom_questionnaire) {
        this.symptom_questionnaire = symptom_questionnaire;
    }

    /**
     * 个人史（首诊）
     */
    public static class HistoryBean {
        /**
         * History answers are free strings; no format is checked here, so whatever the caller sets
         * is sent unchanged.
         */
        private String history_diagnosis;
        private String squint_correction;
        private String visual_training;

        public String getHistory_diagnosis() {
            return history_diagnosis;
        }

        public void setHistory_diagnosis(String history_diagnosis) {
            this.history_diagnosis = history_diagnosis;
        }

        public String getSquint_correction() {
            return squint_correction;
        }

        public void setSquint_correction(String squint_correction) {
            this.squint_correction = squint_correction;
        }

        public String getVisual_training() {
            return visual_training;
        }

        public void setVisual_training(String visual_training) {
            this.visual_training = visual_training;
        }
    }

    /**
     * 复诊时间："1".."6"，"6"时follow_up为自填的时间
     */
    public static class FollowupTimeBean {
        /**
         * Holds the chosen code; when it is "6", follow_up carries the custom time, otherwise
         * follow_up may stay null.
         */
        private String follow_up_time;
        /**
         * Free-text custom time, kept as a string with no format check.
         */
        private String follow_up;

        public String getFollow_up_time() {
            return follow_up_time;
        }

        public void setFollow_up_time(String follow_up_time) {
            this.follow_up_time = follow_up_time;
        }

        public String getFollow_up() {
            return follow_up;
        }

        public void setFollow_up(String follow_up) {
            this.follow_up = follow_up;
        }
    }

    /**
     * 症状问卷：question_01..question_16，答案为"1".."4"
     */
    public static class Questionnaire {

        /**
         * The stored value is the 1-based option position as a string, so picking the third of
         * four options stores "3".
         */
        private String question_01;

        public String getQuestion_01() {
            return question_01;
        }

        public void setQuestion_01(String question_01) {
            this.question_01 = question_01;
        }

        /**
         * Every question follows the same field, getter and setter pattern; a new question needs
         * all three, named to match its JSON key.
         */
        private String question_02;

        public String getQuestion_02() {
            return question_02;
        }

        public void setQuestion_02(String question_02) {
            this.question_02 = question_02;
        }

        private String question_03;

        public String getQuestion_03() {
            return question_03;
        }

        public void setQuestion_03(String question_03) {
            this.question_03 = question_03;
        }

        private String question_04;

        public String getQuestion_04() {
            return question_04;
        }

        public void setQuestion_04(String question_04) {
            this.question_04 = question_04;
        }

        private String question_05;

        public String getQuestion_05() {
            return question_05;
        }

        public void setQuestion_05(String question_05) {
            this.question_05 = question_05;
        }

        private String question_06;

        public String getQuestion_06() {
            return question_06;
        }

        public void setQuestion_06(String question_06) {
            this.question_06 = question_06;
        }

        private String question_07;

        public String getQuestion_07() {
            return question_07;
        }

        public void setQuestion_07(String question_07) {
            this.question_07 = question_07;
        }

        private String question_08;

        public String getQuestion_08() {
            return question_08;
        }

        public void setQuestion_08(String question_08) {
            this.question_08 = question_08;
        }

        private String question_09;

        public String getQuestion_09() {
            return question_09;
        }

        public void setQuestion_09(String question_09) {
            this.question_09 = question_09;
        }

        private String question_10;

        public String getQuestion_10() {
            return question_10;
        }

        public void setQuestion_10(String question_10) {
            this.question_10 = question_10;
        }

        private String question_11;

        public String getQuestion_11() {
            return question_11;
        }

        public void setQuestion_11(String question_11) {
            this.question_11 = question_11;
        }

        private String question_12;

        public String getQuestion_12() {
            return question_12;
        }

        public void setQuestion_12(String question_12) {
            this.question_12 = question_12;
        }

        private String question_13;

        public String getQuestion_13() {
            return question_13;
        }

        public void setQuestion_13(String question_13) {
            this.question_13 = question_13;
        }

        private String question_14;

        public String getQuestion_14() {
            return question_14;
        }

        public void setQuestion_14(String question_14) {
            this.question_14 = question_14;
        }

        private String question_15;

        public String getQuestion_15() {
            return question_15;
        }

        public void setQuestion_15(String question_15) {
            this.question_15 = question_15;
        }

        /**
         * Last of the sixteen answers; an unanswered question stays null rather than defaulting to
         * a value.
         */
        private String question_16;

        public String getQuestion_16() {
            return question_16;
        }

        /**
         * Setters accept any string; nothing here limits values to "1" through "4", so callers
         * must keep to that range.
         */
        public void setQuestion_16(String question_16) {
            this.question_16 = question_16;
        }
    }
}
