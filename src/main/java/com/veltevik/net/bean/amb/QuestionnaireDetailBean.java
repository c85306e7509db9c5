/*
 * Wraps the questionnaire detail reply; getData returns the PostQuestionnaireFirBean held in data.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

/**
 * 问卷详情（questionnaire/detail）
 */
public class QuestionnaireDetailBean extends Base {

    private PostQuestionnaireFirBean data;

    public PostQuestionnaireFirBean getData() {
        return data;
    }
}
