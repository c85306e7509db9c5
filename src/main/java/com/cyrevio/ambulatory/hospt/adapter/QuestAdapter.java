/*
 * ListView adapter for a questionnaire in which each row is a question with four radio options.
 * getView reuses a QuestHolder stored in the view tag, fills in the question and its options, then
 * restores any saved answer from symptom_questionnaire for rows 0 to 15. Only after that restore
 * does it attach a RadioGroup listener, which reports the row position and the chosen option
 * number, 1 to 4, to OnQuestChangeListener. buildData replaces the questions and saved answers but
 * does not notify the list itself.
 */
package com.cyrevio.ambulatory.hospt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.veltevik.net.bean.amb.PostQuestionnaireFirBean;
import com.veltevik.net.bean.amb.QuestionBean;
import com.veltevik.net.util.Logger;

import java.util.ArrayList;

public class QuestAdapter extends BaseAdapter {

    ArrayList<QuestionBean.QuestionData> questionDatas;
    private OnQuestChangeListener questChangeListener;
    /**
     * Shared across getView calls and initcheck, so initcheck acts on whichever row getView bound
     * most recently.
     */
    private QuestHolder holder;
    LayoutInflater mInflater;
    /**
     * Like options below, this is overwritten on every getView call and has meaning only during
     * that call.
     */
    QuestionBean.QuestionData questionData;
    /**
     * Saved answers; when null, rows bind with nothing checked.
     */
    private PostQuestionnaireFirBean.Questionnaire symptom_questionnaire;

    ArrayList<String> options;

    public QuestAdapter(ArrayList<QuestionBean.QuestionData> questionDatas, LayoutInflater mInflater, OnQuestChangeListener questChangeListener){
        this.questionDatas=questionDatas;
        this.mInflater=mInflater;
        this.questChangeListener=questChangeListener;

    }

    /**
     * Maps a saved answer to a radio button: 1 to 3 check the matching option, and any other
     * value, such as 0 or 7, checks option 4.
     */
    private void initcheck(int status){
        switch (status){
            case 1:
                holder.option1.setChecked(true);
                break;
            case 2:
                holder.option2.setChecked(true);
                break;
            case 3:
                holder.option3.setChecked(true);
                break;

            default:
                holder.option4.setChecked(true);
                break;

        }
    }

    /**
     * Replaces both sources without notifying. getCount reads questionDatas.size(), so the list
     * passed here must not be null.
     */
    public void buildData(ArrayList<QuestionBean.QuestionData> questionDatas, PostQuestionnaireFirBean.Questionnaire symptom_questionnaire) {
        this.questionDatas=questionDatas;
        this.symptom_questionnaire=symptom_questionnaire;
    }



    @Override public int getCount() {
        return questionDatas.size();
    }

    @Override public Object getItem(int position) {
        return questionDatas.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row takes its holder from the tag set when the row was first inflated.
        if (convertView != null) {
            holder = (QuestHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(AppResources.LayoutRes.item_question_eye, null);

            holder = new QuestHolder();
            holder.option1=convertView.findViewById(AppResources.IdRes.one);
            holder.option2=convertView.findViewById(AppResources.IdRes.two);
            holder.option3=convertView.findViewById(AppResources.IdRes.three);
            holder.option4=convertView.findViewById(AppResources.IdRes.four);
            holder.optionGroup=convertView.findViewById(AppResources.IdRes.layquest);
             holder.question=convertView.findViewById(AppResources.IdRes.tv_question);

            convertView.setTag(holder);
        }

        questionData=questionDatas.get(position);
        holder.question.setText(questionData.getQuestion());

        options=questionData.getOptions();
        // Each question needs at least four options; fewer makes get throw
        // IndexOutOfBoundsException, and any beyond the fourth are ignored.
        holder.option1.setText(options.get(0));
        holder.option2.setText(options.get(1));
        holder.option3.setText(options.get(2));
        holder.option4.setText(options.get(3));

        // The listener is detached first, so neither resetting a recycled row nor checking the
        // saved answer is reported back as a user choice.
        holder.optionGroup.setOnCheckedChangeListener(null);
        // Without clearCheck, a recycled row would keep the option checked for the question it
        // showed before.
        holder.optionGroup.clearCheck();

        try {
            // Row n reads saved answer n+1: position 0 uses getQuestion_01 and position 15 uses
            // getQuestion_16. Rows from 16 on get no restore.
            if (symptom_questionnaire!=null){

                if (position==0&&symptom_questionnaire.getQuestion_01()!=null){
                    // A value such as "2" checks option 2. Non-numeric text throws
                    // NumberFormatException, which is caught below and leaves the row unchecked.
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_01()));

                }

                if (position==1&&symptom_questionnaire.getQuestion_02()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_02()));
                }

                if (position==2&&symptom_questionnaire.getQuestion_03()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_03()));
                }
                if (position==3&&symptom_questionnaire.getQuestion_04()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_04()));
                }

                if (position==4&&symptom_questionnaire.getQuestion_05()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_05()));
                }
                if (position==5&&symptom_questionnaire.getQuestion_06()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_06()));
                }
                if (position==6&&symptom_questionnaire.getQuestion_07()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_07()));
                }
                if (position==7&&symptom_questionnaire.getQuestion_08()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_08()));
                }
                if (position==8&&symptom_questionnaire.getQuestion_09()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_09()));
                }
                if (position==9&&symptom_questionnaire.getQuestion_10()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_10()));
                }
                if (position==10&&symptom_questionnaire.getQuestion_11()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_11()));
                }
                if (position==11&&symptom_questionnaire.getQuestion_12()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_12()));
                }

                if (position==12&&symptom_questionnaire.getQuestion_13()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_13()));
                }

                if (position==13&&symptom_questionnaire.getQuestion_14()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_14()));
                }

                if (position==14&&symptom_questionnaire.getQuestion_15()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_15()));
                }

                if (position==15&&symptom_questionnaire.getQuestion_16()!=null){
                    initcheck(Integer.parseInt(symptom_questionnaire.getQuestion_16()));
                }

            }


        } catch (NumberFormatException e) {
            // A bad saved value is only logged; the row stays unchecked and the listener below is
            // still attached.
            e.printStackTrace();
            Logger.logDebug(e.getLocalizedMessage());

        }

        // 问卷选择

        holder.optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The captured position identifies the question. Any checked id other than those of
            // options 1 to 3 is reported as 4.
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == holder.option1.getId()) {

                    questChangeListener.onQuestChange(position,1);
                } else if (checkedId == holder.option2.getId()) {

                    questChangeListener.onQuestChange(position,2);
                } else if (checkedId == holder.option3.getId()) {

                    questChangeListener.onQuestChange(position,3);
                }else {
                    questChangeListener.onQuestChange(position,4);
                }

            }
        });
        return convertView;
    }

    /**
     * Receives the zero-based row position and the option number, 1 to 4.
     */
    public interface OnQuestChangeListener {
        void onQuestChange(int position,int checkId);
    }

    /**
     * Cached views for one row, stored as that row view's tag.
     */
    static class QuestHolder {

        TextView question;
        RadioButton option1;
        RadioButton option2;
        RadioButton option3;
        RadioButton option4;
        RadioGroup optionGroup;

    }

}
