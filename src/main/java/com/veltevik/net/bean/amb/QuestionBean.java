/*
 * Local symptom question set: getQuestionString returns a fixed JSON string, which is parsed into
 * this bean to give a data list of question texts, each with its option labels.
 */
package com.veltevik.net.bean.amb;

import java.util.ArrayList;

/**
 * 症状问卷的题目（本地固定的16题，每题4个选项，答案依次为"1".."4"）
 */
public class QuestionBean {

    /**
     * Null until the JSON is parsed into a new instance; entries keep the order in which they
     * appear in the string.
     */
    private ArrayList<QuestionData> data;

    public ArrayList<QuestionData> getData() {
        return data;
    }

    /**
     * 题目的JSON，用Gson解析为QuestionBean
     */
    public static String getQuestionString() {
        // Returns a fixed string; any edit must keep it valid JSON with a data array of objects
        // that have question and options keys, or parsing fails or leaves fields null.
        return "{\"data\":["
            + "{\"question\":\"看近处时眼睛感到疲劳\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"看近处时眼睛不舒服\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"看近处时头痛\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"阅读或近距离用眼后感到困倦\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"阅读或近距离用眼时注意力不集中\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"难以记住刚读过的内容\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"看近处时出现重影\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"看近处时字会移动、跳动或浮动\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"阅读速度慢\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"看近处时眼睛疼痛\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"看近处时眼睛酸胀\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"看近处时眼睛有牵拉感\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"看近处时字会变模糊或时清时糊\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"阅读时容易串行或漏字\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"需要反复读同一行\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]},"
            + "{\"question\":\"由看近转为看远时视物模糊\",\"options\":[\"从不\",\"偶尔\",\"经常\",\"总是\"]}"
            + "]}";
    }

    /**
     * One question; options lists its choice labels in display order, so index 0 corresponds to
     * answer "1".
     */
    public static class QuestionData {
        private String question;
        private ArrayList<String> options;

        public String getQuestion() {
            return question;
        }

        public ArrayList<String> getOptions() {
            return options;
        }
    }
}
