/*
 * Holds one visit record as a tree of plain mutable objects: a few top-level string identifiers
 * plus two lists, one of assessment data and one of visit events. Assessment data nests four
 * levels deep, from template to item groups to item questions to scored options. Each level is a
 * static nested class that holds a list of the next. Every accessor only reads or replaces a
 * field, so unset strings and lists stay null, and no method checks, copies or derives a value.
 */
package com.veltevik.net.bean;

import java.util.List;

/**
 * The class declares no constructor, so the default one leaves every field null until a setter
 * runs.
 */
public class AccessVisitEventBean {

    private String executor_id;
    private String executor_name;
    private String pati_id;
    private String set_up;
    private String visi_id;
    /**
     * Each list setter stores the caller's reference as given. Adding or removing elements through
     * that list afterwards is seen through the getter too, and the reverse holds as well.
     */
    private List<AssessDataListBean> assess_data_list;
    /**
     * Visit events sit beside the assessment data. The only shared value between them is a
     * template_id string on each side, and nothing in this class compares the two.
     */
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
     * One entry per template: template_id names it and item_groups carries its content. The class
     * is static, so instances are built without an outer bean and then added to its list.
     */
    public static class AssessDataListBean {

        private String template_id;
        private List<ItemGroupsBean> item_groups;

        public List<ItemGroupsBean> getItem_groups() {
            return item_groups;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setItem_groups(List<ItemGroupsBean> item_groups) {
            this.item_groups = item_groups;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        /**
         * A labelled group of questions. item_questions stays null until set, so walks over groups
         * must check it before iterating.
         */
        public static class ItemGroupsBean {

            private String item_group;
            private List<ItemQuestionsBean> item_questions;

            public String getItem_group() {
                return item_group;
            }

            public List<ItemQuestionsBean> getItem_questions() {
                return item_questions;
            }

            public void setItem_group(String item_group) {
                this.item_group = item_group;
            }

            public void setItem_questions(List<ItemQuestionsBean> item_questions) {
                this.item_questions = item_questions;
            }

            /**
             * One question. item_option holds a single string while item_option_value holds a list
             * of strings. The two are stored independently, and nothing keeps them in step.
             */
            public static class ItemQuestionsBean {

                private String item_content;
                private String item_id;
                private String item_no;
                private String item_option;
                private String item_question;
                /**
                 * Choices offered for the question, each with its own id, option text and score.
                 */
                private List<ItemContentListBean> item_content_list;
                private List<String> item_option_value;

                public String getItem_content() {
                    return item_content;
                }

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

                public void setItem_content(String item_content) {
                    this.item_content = item_content;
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

                /**
                 * score is kept as a String, so any sum over choices needs the caller to parse it.
                 * Parsing fails on null or non-numeric text.
                 */
                public static class ItemContentListBean {

                    private String id;
                    private String option;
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
    }

    /**
     * One event that carries both eventId/eventName and event_id/event_name. These are four
     * separate fields: setting eventId leaves event_id untouched and the reverse, so readers must
     * use whichever pair their data fills.
     */
    public static class VisitEventListBean {

        private String eventId;
        private String eventName;
        private String event_id;
        /**
         * event_last_save is plain text; no parsing or ordering is applied to it here.
         */
        private String event_last_save;
        private String event_name;
        /**
         * This has the same name as AssessDataListBean.template_id, but the two are separate
         * strings with no link enforced between them.
         */
        private String template_id;

        public String getEventId() {
            return eventId;
        }

        public String getEventName() {
            return eventName;
        }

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

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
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
