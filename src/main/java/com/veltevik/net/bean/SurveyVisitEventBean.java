/*
 * Holds one survey visit as a tree of plain objects: the top level carries executor, pati_id,
 * set_up and visi_id strings plus two lists, one of assessment data and one of visit events. Each
 * assessment entry holds a template id, a title and its questions; each question holds its number,
 * text, option text, a list of option values and a list of content entries with id, option and
 * score. Visit events are flat records with id, name, last-save text and template id. No method
 * computes anything: each getter returns its field and each setter replaces it.
 */
package com.veltevik.net.bean;

import java.util.List;

public class SurveyVisitEventBean {

    private String executor_id;
    private String executor_name;
    private String pati_id;
    private String set_up;
    private String visi_id;
    /**
     * Both lists start null, not empty, so a caller iterating assess_data_list or visit_event_list
     * must check for null when they were never set.
     */
    private List<AssessDataListBean> assess_data_list;
    private List<VisitEventListBean> visit_event_list;

    public List<AssessDataListBean> getAssess_data_list() {
        return assess_data_list;
    }

    public String getExecutor_id() {
        return executor_id;
    }

    public String getExecutor_name() {
        return executor_name;
    }

    public String getPati_id() {
        return pati_id;
    }

    public String getSet_up() {
        return set_up;
    }

    public String getVisi_id() {
        return visi_id;
    }

    public List<VisitEventListBean> getVisit_event_list() {
        return visit_event_list;
    }

    /**
     * Stores the caller's list itself, so later adds or removes on that list are seen through the
     * getter, which hands out the same live list.
     */
    public void setAssess_data_list(List<AssessDataListBean> assess_data_list) {
        this.assess_data_list = assess_data_list;
    }

    public void setExecutor_id(String executor_id) {
        this.executor_id = executor_id;
    }

    public void setExecutor_name(String executor_name) {
        this.executor_name = executor_name;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    public void setSet_up(String set_up) {
        this.set_up = set_up;
    }

    public void setVisi_id(String visi_id) {
        this.visi_id = visi_id;
    }

    public void setVisit_event_list(List<VisitEventListBean> visit_event_list) {
        this.visit_event_list = visit_event_list;
    }

    /**
     * Static nested class, so entries can be created without an enclosing SurveyVisitEventBean
     * instance.
     */
    public static class AssessDataListBean {

        private String temp_h1_title;
        /**
         * VisitEventListBean also has a template_id; nothing in these classes links an assessment
         * entry to a visit event, so any matching by this id is left to the caller.
         */
        private String template_id;
        private List<ItemQuestionsBean> item_questions;

        public List<ItemQuestionsBean> getItem_questions() {
            return item_questions;
        }

        public String getTemp_h1_title() {
            return temp_h1_title;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setItem_questions(List<ItemQuestionsBean> item_questions) {
            this.item_questions = item_questions;
        }

        public void setTemp_h1_title(String temp_h1_title) {
            this.temp_h1_title = temp_h1_title;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public static class ItemQuestionsBean {

            private String item_id;
            /**
             * item_no is a String, so sorting questions by it compares characters: "10" sorts
             * before "9".
             */
            private String item_no;
            private String item_option;
            private String item_question;
            private List<ItemContentListBean> item_content_list;
            /**
             * item_option is a single String while item_option_value is a list of Strings; no
             * method derives one from the other or keeps them in step.
             */
            private List<String> item_option_value;

            public List<ItemContentListBean> getItem_content_list() {
                return item_content_list;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getItem_no() {
                return item_no;
            }

            public String getItem_option() {
                return item_option;
            }

            public List<String> getItem_option_value() {
                return item_option_value;
            }

            public String getItem_question() {
                return item_question;
            }

            public void setItem_content_list(List<ItemContentListBean> item_content_list) {
                this.item_content_list = item_content_list;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public void setItem_no(String item_no) {
                this.item_no = item_no;
            }

            public void setItem_option(String item_option) {
                this.item_option = item_option;
            }

            public void setItem_option_value(List<String> item_option_value) {
                this.item_option_value = item_option_value;
            }

            public void setItem_question(String item_question) {
                this.item_question = item_question;
            }

            public static class ItemContentListBean {

                private String id;
                private String option;
                /**
                 * score is a String, so totals need parsing first; joining "3" and "2" as Strings
                 * yields "32", not 5.
                 */
                private String score;

                public String getId() {
                    return id;
                }

                public String getOption() {
                    return option;
                }

                public String getScore() {
                    return score;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setOption(String option) {
                    this.option = option;
                }

                public void setScore(String score) {
                    this.score = score;
                }
            }
        }
    }

    public static class VisitEventListBean {

        private String event_id;
        /**
         * event_last_save is plain text with no date parsing; its format is whatever was stored.
         */
        private String event_last_save;
        private String event_name;
        private String template_id;

        public String getEvent_id() {
            return event_id;
        }

        public String getEvent_last_save() {
            return event_last_save;
        }

        public String getEvent_name() {
            return event_name;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public void setEvent_last_save(String event_last_save) {
            this.event_last_save = event_last_save;
        }

        public void setEvent_name(String event_name) {
            this.event_name = event_name;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }
    }
}
