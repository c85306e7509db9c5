/*
 * Shows and edits one patient's ambulatory questionnaire for one treatment, in either a
 * first-visit mode (diagnosis history, visual training and squint correction) or a follow-up mode
 * (a follow-up time choice), each together with a list of symptom questions. initView reads the
 * patient from the arguments, builds the question list and calls loadDetail, whose server result
 * bindQuestionnaire maps into fields and views before captureSnapshot records a JSON snapshot.
 * Answers flow from QuestAdapter through setAnswer into symptomQuestionnaire, and history picks
 * come back through onActivityResult. Save validates in buildSubmission and posts JSON. Back
 * compares a fresh buildDraft against the snapshot and asks for confirmation when they differ. The
 * firstVisit and followUp flags, set by showFirstTab and showSecondTab, decide which section is
 * built.
 */
package com.cyrevio.ambulatory.padfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.hospt.adapter.QuestAdapter;
import com.cyrevio.ambulatory.hospt.doctor.EditItemActivity;
import com.cyrevio.ambulatory.hospt.doctor.HistoryPojo;
import com.cyrevio.ambulatory.hospt.doctor.PersionHistoryActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DateUtils2;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;
import com.veltevik.net.bean.amb.PostQuestionnaireFirBean;
import com.veltevik.net.bean.amb.QuestionBean;
import com.veltevik.net.bean.amb.QuestionnaireDetailBean;
import com.veltevik.net.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields below hold the form state between screens. The picker and editor child screens may
 * replace this fragment's view, and rootView is kept for reuse, so the state survives until the
 * fragment itself is destroyed.
 */
public class QuestionDetailsFragment extends BaseLibFragment {
  @BindView(AppResources.IdRes.text_0) TextView text0;
  @BindView(AppResources.IdRes.text_1) TextView text1;
  @BindView(AppResources.IdRes.text_2) TextView text2;
  @BindView(AppResources.IdRes.text_3) TextView text3;
  @BindView(AppResources.IdRes.text_4) TextView text4;
  @BindView(AppResources.IdRes.text_5) TextView text5;
  @BindView(AppResources.IdRes.text_5_string) TextView text5String;

  @BindView(AppResources.IdRes.tv_type_first) TextView tvTypeFirst;
  @BindView(AppResources.IdRes.tv_type_second) TextView tvTypeSecond;

  @BindView(AppResources.IdRes.tv_person_ill_change) TextView tvPersonIllChange;

  @BindView(AppResources.IdRes.tv_about_info_first) TextView tvAboutInfoFirst;
  @BindView(AppResources.IdRes.tv_about_info_second) TextView tvAboutInfoSecond;
  @BindView(AppResources.IdRes.tv_about_info_third) TextView tvAboutInfoThird;

  @BindView(AppResources.IdRes.rl_person_history_change) TextView rlPersonHistoryChange;
  @BindView(AppResources.IdRes.rl_person_visertime_change) TextView rlPersonVisertimeChange;

  @BindView(AppResources.IdRes.rl_name) RelativeLayout rlName;
  @BindView(AppResources.IdRes.rl_first) RelativeLayout rlFirst;
  @BindView(AppResources.IdRes.rl_second) RelativeLayout rlSecond;
  @BindView(AppResources.IdRes.rl_third) RelativeLayout rlThird;
  @BindView(AppResources.IdRes.rl_person_history) RelativeLayout rlPersonHistory;
  @BindView(AppResources.IdRes.rl_person_vistertime) RelativeLayout rlPersonVistertime;
  /**
   * Popup holding the visual-training wheel. It is created by showWheelPopup and closed by
   * dismissWheelPopup, which expects showWheelPopup to have run first.
   */
  private PopupWindow popupWindow;

  /**
   * Question definitions parsed in initView from QuestionBean.getQuestionString(). They set the
   * adapter rows and the height given to listQuests.
   */
  private ArrayList<QuestionBean.QuestionData> questionList;
  private QuestAdapter adapter;

  /**
   * Currently selected history items. They are passed to the picker under "sel" and replaced with
   * the picker's result in onActivityResult.
   */
  private ArrayList<HistoryPojo> diagnosisList;
  private ArrayList<HistoryPojo> correctionList;
  /**
   * Codes sent in the personal-history part of the request. diagnosis and squintCorrection are the
   * joined codes of the lists above. visualTraining is the wheel index as a string, for example
   * "5".
   */
  private String diagnosis;
  private String visualTraining;
  private String squintCorrection;

  /**
   * Display labels for the three history items. buildSubmission checks visualTrainingText, not
   * visualTraining, when deciding whether visual training was chosen.
   */
  private String diagnosisText;
  private String visualTrainingText;
  private String squintText;
  /**
   * Label of the wheel's current item. It is copied to visualTrainingText only when the wheel's OK
   * button is pressed.
   */
  private String pickedText;

  /**
   * The six follow-up option views, in the order text0 to text5. A view's index equals the
   * position passed to selectOption. The list is filled in initView before any selectOption call
   * can index it.
   */
  private List<TextView> optionViews = new ArrayList<>();

  @BindView(AppResources.IdRes.img_back) ImageView imgBack;
  @BindView(AppResources.IdRes.list_quests) ListView listQuests;
  @BindView(AppResources.IdRes.tv_save) TextView tvSave;

  LayoutInflater inflater;

  /**
   * Symptom answers keyed question_01 to question_16. bindQuestionnaire replaces this object with
   * the server's copy, and it is recreated empty wherever it is found null.
   */
  private PostQuestionnaireFirBean.Questionnaire symptomQuestionnaire =
      new PostQuestionnaireFirBean.Questionnaire();

  @BindView(AppResources.IdRes.tv_name) TextView tvName;
  @BindView(AppResources.IdRes.tv_name_id) TextView tvNameId;
  @BindView(AppResources.IdRes.tv_sex) TextView tvSex;
  @BindView(AppResources.IdRes.tv_year) TextView tvYear;
  @BindView(AppResources.IdRes.tv_phone) TextView tvPhone;
  @BindView(AppResources.IdRes.tv_card) TextView tvCard;
  @BindView(AppResources.IdRes.tv_address) TextView tvAddress;

  @BindView(AppResources.IdRes.ll_about_info_1) LinearLayout llAboutInfo1;
  @BindView(AppResources.IdRes.ll_about_info_2) LinearLayout llAboutInfo2;

  /**
   * Patient record read from the "info" argument. It supplies treatId and the header texts.
   */
  private HospitalquestionnaireBean.HospitalquestionnaireList patientInfo;

  private ArrayList<QuestionBean> questionBeans = new ArrayList<>();
  private View rootView;
  /**
   * Mode flags that always change as a pair: showFirstTab sets them to true/false and
   * showSecondTab to false/true. buildDraft and buildSubmission branch on firstVisit.
   */
  private boolean firstVisit = true;
  private boolean followUp = false;
  private String treatId;

  /**
   * Copy of text5String taken while a draft or submission is built, and only when followUpTime is
   * "6".
   */
  private String customFollowUpTime = "";
  /**
   * Chosen follow-up option as a 1-based string, "1" to "6", or "" when nothing is chosen. For
   * example, selectOption(2, ...) stores "3".
   */
  private String followUpTime = "";

  /**
   * Read from the "qstate" argument; an empty value falls back to "0".
   */
  private String questState = "0";

  Unbinder unbinder;

  /**
   * JSON of buildDraft taken after the detail loads. Null means no snapshot yet. initView treats a
   * non-null value as data already loaded and skips the reload. tryGoBack leaves without asking
   * while it is null.
   */
  String initialJson = null;
  /**
   * Routes each answer change from the question list into symptomQuestionnaire.
   */
  private QuestAdapter.OnQuestChangeListener adapterListener = new QuestAdapter.OnQuestChangeListener() {
    @Override
    public void onQuestChange(int questNo, int answer) {
      setAnswer(questNo, answer);
    }
  };

  private String toJson(PostQuestionnaireFirBean bean) {
    return new Gson().toJson(bean);
  }

  /**
   * Maps a zero-based question position to its field and stores the answer as a string. For
   * example, position 3 with value 2 sets question_04 to "2". Only positions 0 to 15 are mapped;
   * other positions change nothing.
   */
  private void setAnswer(int position, int value) {
    if (symptomQuestionnaire == null) {
      symptomQuestionnaire = new PostQuestionnaireFirBean.Questionnaire();
    }

    switch (position) {
      case 0:
        symptomQuestionnaire.setQuestion_01(value + "");
        break;
      case 1:
        symptomQuestionnaire.setQuestion_02(value + "");
        break;
      case 2:
        symptomQuestionnaire.setQuestion_03(value + "");
        break;
      case 3:
        symptomQuestionnaire.setQuestion_04(value + "");
        break;
      case 4:
        symptomQuestionnaire.setQuestion_05(value + "");
        break;
      case 5:
        symptomQuestionnaire.setQuestion_06(value + "");
        break;
      case 6:
        symptomQuestionnaire.setQuestion_07(value + "");
        break;
      case 7:
        symptomQuestionnaire.setQuestion_08(value + "");
        break;
      case 8:
        symptomQuestionnaire.setQuestion_09(value + "");
        break;
      case 9:
        symptomQuestionnaire.setQuestion_10(value + "");
        break;
      case 10:
        symptomQuestionnaire.setQuestion_11(value + "");
        break;
      case 11:
        symptomQuestionnaire.setQuestion_12(value + "");
        break;
      case 12:
        symptomQuestionnaire.setQuestion_13(value + "");
        break;
      case 13:
        symptomQuestionnaire.setQuestion_14(value + "");
        break;
      case 14:
        symptomQuestionnaire.setQuestion_15(value + "");
        break;
      case 15:
        symptomQuestionnaire.setQuestion_16(value + "");
        break;
    }
  }

  /**
   * Records position + 1 as followUpTime, then walks all six option views: the chosen one gets the
   * app-colour shape and the others get the grey shape. Position 5 is the custom option. It is
   * coloured only if text5String already holds text; otherwise its background is left as it was.
   * resetCustomPeriod is true for user clicks and false when restoring saved data, so restoring
   * never opens the editor.
   */
  private void selectOption(int position, boolean resetCustomPeriod) {
    followUpTime = String.valueOf(position + 1);
    int i = 0;
    while (i < 6) {
      if (i == position) {
        if (position == 5) {
          if (!TextUtils.isEmpty(text5String.getText())) {
            optionViews.get(i).setBackgroundDrawable(
                getResources().getDrawable(AppResources.DrawableRes.shape_appcolor));
          }
        } else {
          // A fixed option clears any custom text. Returning to option 5 later therefore hands an
          // empty "code" to the editor.
          if (!TextUtils.isEmpty(text5String.getText())) {
            text5String.setText("");
          }
          optionViews.get(i).setBackgroundDrawable(
              getResources().getDrawable(AppResources.DrawableRes.shape_appcolor));
        }

        // The custom option opens an editor for the free-text follow-up time
        if (position == 5 && resetCustomPeriod) {
          // The editor receives the current custom text under "code" so it can show it for
          // editing.
          EditItemFragment editItemFragment = new EditItemFragment();
          Bundle bundle = new Bundle();
          bundle.putString("code", text5String.getText().toString());
          bundle.putString("title", "填写不定期随访时间");
          // Request code 106 is handled in onActivityResult, which writes the text into
          // text5String and switches to follow-up mode.
          // On a phone the editor is its own activity, started for the same request code.
          if (!DeviceUtil.isPad(getActivity())) {
            startActivityForResult(new Intent(getActivity(), EditItemActivity.class).putExtras(bundle), 106);
            // Returning here ends the loop early. Index 5 is the last option, so every other view
            // has already been styled.
            return;
          }
          // On a tablet the editor replaces details_layout and is added to the back stack. The
          // target request code sends its result back through this fragment's onActivityResult.
          editItemFragment.setTargetFragment(this, 106);
          editItemFragment.setArguments(bundle);
          getActivity().getSupportFragmentManager()
              .beginTransaction()
              .addToBackStack(EditItemFragment.class.getSimpleName())
              .replace(AppResources.IdRes.details_layout, editItemFragment)
              .commit();
        }
      } else {
        // Every option other than the chosen one is reset to the grey shape, so at most one fixed
        // option looks selected.
        optionViews.get(i).setBackgroundDrawable(
            getResources().getDrawable(AppResources.DrawableRes.shape_grey_bg_radious_4));
      }
      i++;
    }
  }

  /**
   * Fills the patient header. The address is area followed by address with no separator, and each
   * part counts as "" when empty. For example, area "A" and address "B" give "AB".
   */
  private void showPatientInfo(HospitalquestionnaireBean.HospitalquestionnaireList patientInfo) {
    tvName.setText(patientInfo.getName());
    tvNameId.setText(patientInfo.getPid());
    tvSex.setText(CommonUtils.getGenderName(patientInfo.getGender()));
    tvYear.setText(DateUtils2.getAgeText(patientInfo.getBirthday(), getActivity()));
    tvPhone.setText(patientInfo.getPhone());
    tvCard.setText(patientInfo.getIdNo());
    String address = new StringBuilder().append(TextUtils.isEmpty(patientInfo.getArea()) ? "" : patientInfo.getArea())
        .append(TextUtils.isEmpty(patientInfo.getAddress()) ? "" : patientInfo.getAddress()).toString();
    tvAddress.setText(address);
  }

  /**
   * Posting to a new Handler on the calling thread delays the snapshot until the current message
   * finishes. It therefore captures the state left after bindQuestionnaire's view and adapter
   * updates. The snapshot comes from buildDraft, the same builder tryGoBack uses, so an untouched
   * form compares equal.
   */
  private void captureSnapshot() {
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        PostQuestionnaireFirBean captureBean = buildDraft();
        Gson gson = new Gson();
        QuestionDetailsFragment.this.initialJson = gson.toJson(captureBean);
      }
    });
  }

  private void bindQuestionnaire(PostQuestionnaireFirBean data) {
    // Follow-up mode is used when the flag is already set or the server says "2"; anything else is
    // treated as a first visit.
    if (this.followUp || data.getIs_first_follow().equals("2")) {
      this.firstVisit = false;
      showSecondTab();
      PostQuestionnaireFirBean.FollowupTimeBean bean = data.getFollow_up_time();
      if (bean != null) {
        // The custom text is restored before selectOption runs, because option 5 is coloured only
        // when text5String is non-empty.
        this.followUpTime = data.getFollow_up_time().getFollow_up_time();
        if (!CommonUtils.isEmpty(bean.getFollow_up())) {
          text5String.setText(bean.getFollow_up());
        }
        if (!TextUtils.isEmpty(this.followUpTime)) {
          // The stored value is 1-based and the options are 0-based. For example, "3" selects
          // index 2. Passing false keeps the custom-time editor from opening while restoring.
          selectOption(Integer.parseInt(this.followUpTime) - 1, false);
        }
      }
      this.symptomQuestionnaire = data.getSymptom_questionnaire();
      if (this.symptomQuestionnaire == null) {
        this.symptomQuestionnaire = new PostQuestionnaireFirBean.Questionnaire();
      }
      refreshAdapter();
    } else {
      this.firstVisit = true;
      showFirstTab();
      // First-visit data: the history codes are kept as sent, and also parsed into item lists so
      // the picker can preselect them.
      PostQuestionnaireFirBean.HistoryBean personalHistory = data.getPersonal_history();
      if (personalHistory != null) {
        if (!TextUtils.isEmpty(personalHistory.getHistory_diagnosis())) {
          this.diagnosis = personalHistory.getHistory_diagnosis();
          this.diagnosisList = AppUtils.parseDiagnosisList(getActivity(), this.diagnosis);
        }
        if (!TextUtils.isEmpty(personalHistory.getSquint_correction())) {
          this.squintCorrection = personalHistory.getSquint_correction();
          this.correctionList = AppUtils.parseCorrectList(getActivity(), this.squintCorrection);
        }
        if (!TextUtils.isEmpty(personalHistory.getVisual_training())) {
          this.visualTraining = AppUtils.trimDecimal(personalHistory.getVisual_training());
        }
        // The three labels are computed even when a code was absent and stays null, so the views
        // always get a value from AppUtils.
        this.diagnosisText = AppUtils.getDiagnosisText(getActivity(), this.diagnosis);
        this.visualTrainingText = AppUtils.getVisionName(getActivity(), this.visualTraining);
        this.squintText = AppUtils.getCorrectText(getActivity(), this.squintCorrection);
        // These fallbacks look the views up in rootView when the bound fields are null, as they
        // are after unbind.
        if (this.tvAboutInfoThird == null) {
          this.tvAboutInfoThird =
              (TextView) this.rootView.findViewById(AppResources.IdRes.tv_about_info_third);
        }
        if (this.tvAboutInfoFirst == null) {
          this.tvAboutInfoFirst =
              (TextView) this.rootView.findViewById(AppResources.IdRes.tv_about_info_first);
        }
        if (this.tvAboutInfoSecond == null) {
          this.tvAboutInfoSecond =
              (TextView) this.rootView.findViewById(AppResources.IdRes.tv_about_info_second);
        }
        this.tvAboutInfoFirst.setText(this.diagnosisText);
        this.tvAboutInfoSecond.setText(this.visualTrainingText);
        this.tvAboutInfoThird.setText(this.squintText);
      }
      this.symptomQuestionnaire = data.getSymptom_questionnaire();
      if (this.symptomQuestionnaire == null) {
        this.symptomQuestionnaire = new PostQuestionnaireFirBean.Questionnaire();
      }
    }
    // The adapter is refreshed before the snapshot is taken, so the snapshot reflects the loaded
    // answers.
    refreshAdapter();
    captureSnapshot();
  }

  /**
   * Fetches the saved questionnaire for treatId on an IO thread and handles it on the main thread.
   * The loading dialog is dismissed on both result and error. A result is bound only when the
   * status is "000" and data is present; otherwise the server message is shown as a toast. The
   * subscription is added to the inherited disposables.
   */
  private void loadDetail() {
    LoadingDialog.show(getActivity(), AppResources.StringRes.wait);
    String id = this.treatId;
    GTObserver observer = new GTObserver() {
      public void onResult(QuestionnaireDetailBean questionnaireDetail) {
        LoadingDialog.dismiss();
        if (questionnaireDetail.getStatus().equals("000") && questionnaireDetail.getData() != null) {
          QuestionDetailsFragment.this.bindQuestionnaire(questionnaireDetail.getData());
        } else {
          ToastUtils.show(questionnaireDetail.getMessage());
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        LoadingDialog.dismiss();
      }

      @Override
      public void onNext(Object result) {
        // The observer receives untyped results, so onNext casts each one and forwards it to
        // onResult.
        onResult((QuestionnaireDetailBean) result);
      }
    };
    this.disposables.add(RetrofitFactory.createDefaultService(getActivity())
        .getQuestionnaireDetail(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(observer));
  }

  /**
   * Makes the save button visible and sends taps to submit, which validates before anything is
   * posted.
   */
  private void bindSaveButton() {
    tvSave.setVisibility(View.VISIBLE);
    tvSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        QuestionDetailsFragment.this.submit();
      }
    });
  }

  /**
   * rlFirst, rlSecond and rlThird are routed to this fragment's onClick. Both tab views switch to
   * the other mode: from follow-up to first visit, otherwise to follow-up. Each option view calls
   * selectOption with its own index and true. The three header texts collapse or expand their
   * sections, showing a down arrow when collapsed and an up arrow when expanded.
   */
  private void bindListeners() {

    rlThird.setOnClickListener(this);
    rlFirst.setOnClickListener(this);
    rlSecond.setOnClickListener(this);

    this.imgBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        QuestionDetailsFragment.this.tryGoBack();
      }
    });

    this.tvTypeFirst.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (QuestionDetailsFragment.this.followUp) {
          QuestionDetailsFragment.this.showFirstTab();
        } else {
          QuestionDetailsFragment.this.showSecondTab();
        }
      }
    });
    this.tvTypeSecond.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (QuestionDetailsFragment.this.followUp) {
          QuestionDetailsFragment.this.showFirstTab();
        } else {
          QuestionDetailsFragment.this.showSecondTab();
        }
      }
    });

    this.text0.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        QuestionDetailsFragment.this.selectOption(0, true);
      }
    });
    this.text1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        QuestionDetailsFragment.this.selectOption(1, true);
      }
    });
    this.text2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        QuestionDetailsFragment.this.selectOption(2, true);
      }
    });
    this.text3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        QuestionDetailsFragment.this.selectOption(3, true);
      }
    });
    this.text4.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        QuestionDetailsFragment.this.selectOption(4, true);
      }
    });
    this.text5.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        QuestionDetailsFragment.this.selectOption(5, true);
      }
    });

    // Toggles the symptom question list. The current visibility of the list decides the direction.
    this.tvPersonIllChange.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (QuestionDetailsFragment.this.listQuests.getVisibility() == View.VISIBLE) {
          QuestionDetailsFragment.this.tvPersonIllChange.setCompoundDrawablesWithIntrinsicBounds(null,
              null,
              QuestionDetailsFragment.this.getResources().getDrawable(AppResources.DrawableRes.icon_down_gray),
              null);
          QuestionDetailsFragment.this.listQuests.setVisibility(View.GONE);
          return;
        }
        QuestionDetailsFragment.this.tvPersonIllChange.setCompoundDrawablesWithIntrinsicBounds(null,
            null,
            QuestionDetailsFragment.this.getResources().getDrawable(AppResources.DrawableRes.icon_up),
            null);
        QuestionDetailsFragment.this.listQuests.setVisibility(View.VISIBLE);
      }
    });
    // Toggles the first-visit history block and its arrow icon.
    this.rlPersonHistoryChange.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (QuestionDetailsFragment.this.llAboutInfo1.getVisibility() == View.VISIBLE) {
          QuestionDetailsFragment.this.rlPersonHistoryChange.setCompoundDrawablesWithIntrinsicBounds(
              null, null,
              QuestionDetailsFragment.this.getResources().getDrawable(AppResources.DrawableRes.icon_down_gray),
              null);
          QuestionDetailsFragment.this.llAboutInfo1.setVisibility(View.GONE);
          return;
        }
        QuestionDetailsFragment.this.rlPersonHistoryChange.setCompoundDrawablesWithIntrinsicBounds(null,
            null,
            QuestionDetailsFragment.this.getResources().getDrawable(AppResources.DrawableRes.icon_up),
            null);
        QuestionDetailsFragment.this.llAboutInfo1.setVisibility(View.VISIBLE);
      }
    });
    // Toggles the follow-up time block and its arrow icon.
    this.rlPersonVisertimeChange.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (QuestionDetailsFragment.this.llAboutInfo2.getVisibility() == View.VISIBLE) {
          QuestionDetailsFragment.this.rlPersonVisertimeChange.setCompoundDrawablesWithIntrinsicBounds(
              null, null,
              QuestionDetailsFragment.this.getResources().getDrawable(AppResources.DrawableRes.icon_down_gray),
              null);
          QuestionDetailsFragment.this.llAboutInfo2.setVisibility(View.GONE);
          return;
        }
        QuestionDetailsFragment.this.rlPersonVisertimeChange.setCompoundDrawablesWithIntrinsicBounds(null,
            null,
            QuestionDetailsFragment.this.getResources().getDrawable(AppResources.DrawableRes.icon_up),
            null);
        QuestionDetailsFragment.this.llAboutInfo2.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Builds the request from current state without validation, for the snapshot and the back
   * comparison. First-visit drafts carry the history codes. Follow-up drafts carry follow_up_time
   * only when an option is chosen, and the custom text only for option "6". As a side effect it
   * refreshes customFollowUpTime.
   */
  private PostQuestionnaireFirBean buildDraft() {
    PostQuestionnaireFirBean postBean = new PostQuestionnaireFirBean();
    postBean.setTrea_id(this.treatId);
    if (this.firstVisit) {
      PostQuestionnaireFirBean.HistoryBean history = new PostQuestionnaireFirBean.HistoryBean();
      postBean.setIs_first_follow("1");
      history.setHistory_diagnosis(this.diagnosis);
      history.setSquint_correction(this.squintCorrection);
      history.setVisual_training(this.visualTraining);
      postBean.setPersonal_history(history);
    } else {
      postBean.setIs_first_follow("2");

      PostQuestionnaireFirBean.FollowupTimeBean follow_up_time = new PostQuestionnaireFirBean.FollowupTimeBean();

      if (!TextUtils.isEmpty(this.followUpTime)) {
        follow_up_time.setFollow_up_time(this.followUpTime);
        // "6" is the custom option, index 5 plus one, whose free text travels in follow_up.
        if (this.followUpTime.equals("6")) {
          this.customFollowUpTime = this.text5String.getText().toString();
          follow_up_time.setFollow_up(this.customFollowUpTime);
        }
        postBean.setFollow_up_time(follow_up_time);
      }
    }
    postBean.setSymptom_questionnaire(this.symptomQuestionnaire);
    return postBean;
  }

  /**
   * Builds the request that is actually saved, checking fields in order. On the first missing item
   * it shows a toast and returns null, so only one message appears at a time. First visit checks
   * diagnosis, visualTrainingText, squintCorrection and then the answers. Follow-up checks that an
   * option is chosen, that custom text exists for "6", and then the answers.
   */
  private PostQuestionnaireFirBean buildSubmission() {
    PostQuestionnaireFirBean postBean = new PostQuestionnaireFirBean();
    postBean.setTrea_id(this.treatId);
    if (this.firstVisit) {
      PostQuestionnaireFirBean.HistoryBean history = new PostQuestionnaireFirBean.HistoryBean();
      postBean.setIs_first_follow("1");
      if (TextUtils.isEmpty(this.diagnosis)) {
        ToastUtils.show("请选择医疗诊断史");
        return null;
      } else if (TextUtils.isEmpty(this.visualTrainingText)) {
        ToastUtils.show("请选择是否接受视觉训练");
        return null;
      } else if (TextUtils.isEmpty(this.squintCorrection)) {
        ToastUtils.show("请选择");
        return null;
      } else {
        history.setHistory_diagnosis(this.diagnosis);
        history.setSquint_correction(this.squintCorrection);
        history.setVisual_training(this.visualTraining);
        postBean.setPersonal_history(history);
        // validateQuestions returns true when an answer is missing, so true here means the
        // submission is rejected.
        if (validateQuestions()) {
          return null;
        }
      }
    } else {
      postBean.setIs_first_follow("2");

      PostQuestionnaireFirBean.FollowupTimeBean follow_up_time = new PostQuestionnaireFirBean.FollowupTimeBean();
      // An empty value means no follow-up option has been picked since load.
      if (this.followUpTime.isEmpty()) {
        ToastUtils.show("请选择随访时间");
        return null;
      } else if (this.followUpTime.equals("6") && this.text5String.getText().toString().length() == 0) {
        ToastUtils.show("请选择自定义随访时间");
        return null;
      } else {
        follow_up_time.setFollow_up_time(this.followUpTime);
        if (this.followUpTime.equals("6")) {
          this.customFollowUpTime = this.text5String.getText().toString();
          follow_up_time.setFollow_up(this.customFollowUpTime);
        }
        postBean.setFollow_up_time(follow_up_time);
        if (validateQuestions()) {
          return null;
        }
      }
    }
    postBean.setSymptom_questionnaire(this.symptomQuestionnaire);
    return postBean;
  }

  /**
   * A null bean means validation failed and has already shown its toast. The bean is serialised
   * again as the JSON request body. A "000" status shows success and leaves through handleBack;
   * any other status or an error shows a failure toast, with the error passing through
   * super.onError first.
   */
  private void submit() {
    PostQuestionnaireFirBean postBean = buildSubmission();
    if (postBean == null) {
      return;
    }
    Logger.logValue("toPostSave=" + new Gson().toJson(postBean));
    RequestBody requestBody = RequestBody.create(MediaType.parse(
        "application/json; charset=utf-8"), new Gson().toJson(postBean));
    GTObserver observer = new GTObserver(getActivity()) {
      public void onResult(Base status) {
        if (status.getStatus().equals("000")) {
          ToastUtils.show("保存成功");
          QuestionDetailsFragment.this.handleBack((View) null);
          return;
        }
        ToastUtils.show("保存失败");
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        ToastUtils.show("服务器错误");
      }

      @Override
      public void onNext(Object result) {
        onResult((Base) result);
      }
    };
    this.disposables.add(RetrofitFactory.createDefaultService(getActivity())
        .saveQuestionnaire(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(observer));
  }

  /**
   * Switches to first-visit mode. It shows the history block, hides the follow-up block and labels
   * the two tab texts in their normal order. Views are looked up in rootView when bound fields are
   * null, so this can run while unbound, for example from bindQuestionnaire.
   */
  private void showFirstTab() {
    if (this.tvTypeFirst == null) {
      this.tvTypeFirst = (TextView) this.rootView.findViewById(AppResources.IdRes.tv_type_first);
    }
    if (this.tvTypeSecond == null) {
      this.tvTypeSecond = (TextView) this.rootView.findViewById(AppResources.IdRes.tv_type_second);
    }
    if (this.rlPersonHistory == null) {
      this.rlPersonHistory =
          (RelativeLayout) this.rootView.findViewById(AppResources.IdRes.rl_person_history);
    }
    if (this.rlPersonVistertime == null) {
      this.rlPersonVistertime =
          (RelativeLayout) this.rootView.findViewById(AppResources.IdRes.rl_person_vistertime);
    }
    if (this.llAboutInfo1 == null) {
      this.llAboutInfo1 = (LinearLayout) this.rootView.findViewById(AppResources.IdRes.ll_about_info_1);
    }
    if (this.llAboutInfo2 == null) {
      this.llAboutInfo2 = (LinearLayout) this.rootView.findViewById(AppResources.IdRes.ll_about_info_2);
    }
    this.tvTypeFirst.setText(getText(AppResources.StringRes.question_first));
    this.tvTypeSecond.setText(getText(AppResources.StringRes.question_second));
    this.rlPersonHistory.setVisibility(View.VISIBLE);
    this.rlPersonVistertime.setVisibility(View.GONE);
    this.llAboutInfo1.setVisibility(View.VISIBLE);
    this.llAboutInfo2.setVisibility(View.GONE);
    this.firstVisit = true;
    this.followUp = false;
  }

  /**
   * Switches to follow-up mode, the mirror of showFirstTab. It swaps the two tab labels, shows the
   * follow-up block and hides the history block. The same rootView fallbacks apply.
   */
  private void showSecondTab() {
    if (this.tvTypeFirst == null) {
      this.tvTypeFirst = (TextView) this.rootView.findViewById(AppResources.IdRes.tv_type_first);
    }
    if (this.tvTypeSecond == null) {
      this.tvTypeSecond = (TextView) this.rootView.findViewById(AppResources.IdRes.tv_type_second);
    }
    if (this.rlPersonHistory == null) {
      this.rlPersonHistory =
          (RelativeLayout) this.rootView.findViewById(AppResources.IdRes.rl_person_history);
    }
    if (this.rlPersonVistertime == null) {
      this.rlPersonVistertime =
          (RelativeLayout) this.rootView.findViewById(AppResources.IdRes.rl_person_vistertime);
    }
    if (this.llAboutInfo1 == null) {
      this.llAboutInfo1 = (LinearLayout) this.rootView.findViewById(AppResources.IdRes.ll_about_info_1);
    }
    if (this.llAboutInfo2 == null) {
      this.llAboutInfo2 = (LinearLayout) this.rootView.findViewById(AppResources.IdRes.ll_about_info_2);
    }
    this.tvTypeFirst.setText(getText(AppResources.StringRes.question_second));
    this.tvTypeSecond.setText(getText(AppResources.StringRes.question_first));
    this.rlPersonHistory.setVisibility(View.GONE);
    this.rlPersonVistertime.setVisibility(View.VISIBLE);
    this.llAboutInfo1.setVisibility(View.GONE);
    this.llAboutInfo2.setVisibility(View.VISIBLE);
    this.firstVisit = false;
    this.followUp = true;
  }

  /**
   * Checks question_01 to question_16 in order and toasts the first one that is null. It returns
   * true when any is missing and false when all are present. Only null counts as missing, so an
   * empty string passes.
   */
  private boolean validateQuestions() {
    String msg = "";
    if (this.symptomQuestionnaire.getQuestion_01() == null) {
      msg = "请填写症状问卷问题01";
    } else if (this.symptomQuestionnaire.getQuestion_02() == null) {
      msg = "请填写症状问卷问题02";
    } else if (this.symptomQuestionnaire.getQuestion_03() == null) {
      msg = "请填写症状问卷问题03";
    } else if (this.symptomQuestionnaire.getQuestion_04() == null) {
      msg = "请填写症状问卷问题04";
    } else if (this.symptomQuestionnaire.getQuestion_05() == null) {
      msg = "请填写症状问卷问题05";
    } else if (this.symptomQuestionnaire.getQuestion_06() == null) {
      msg = "请填写症状问卷问题06";
    } else if (this.symptomQuestionnaire.getQuestion_07() == null) {
      msg = "请填写症状问卷问题07";
    } else if (this.symptomQuestionnaire.getQuestion_08() == null) {
      msg = "请填写症状问卷问题08";
    } else if (this.symptomQuestionnaire.getQuestion_09() == null) {
      msg = "请填写症状问卷问题09";
    } else if (this.symptomQuestionnaire.getQuestion_10() == null) {
      msg = "请填写症状问卷问题10";
    } else if (this.symptomQuestionnaire.getQuestion_11() == null) {
      msg = "请填写症状问卷问题11";
    } else if (this.symptomQuestionnaire.getQuestion_12() == null) {
      msg = "请填写症状问卷问题12";
    } else if (this.symptomQuestionnaire.getQuestion_13() == null) {
      msg = "请填写症状问卷问题13";
    } else if (this.symptomQuestionnaire.getQuestion_14() == null) {
      msg = "请填写症状问卷问题14";
    } else if (this.symptomQuestionnaire.getQuestion_15() == null) {
      msg = "请填写症状问卷问题15";
    } else if (this.symptomQuestionnaire.getQuestion_16() == null) {
      msg = "请填写症状问卷问题16";
    }
    if (msg.length() == 0) {
      return false;
    }
    ToastUtils.show(msg);
    return true;
  }

  // Asks for confirmation before leaving when the form differs from the loaded snapshot
  private void tryGoBack() {
    // With no snapshot there is no loaded state to compare with, so the fragment leaves directly.
    if (this.initialJson == null) {
      handleBack((View) null);
      return;
    }

    PostQuestionnaireFirBean current = buildDraft();
    String currentJson = toJson(current);
    // Both strings come from buildDraft through Gson, so an unchanged form gives identical text.
    // Any change to the mode, the codes, the follow-up choice or the answers opens the
    // confirmation dialog instead of leaving.
    if (!AppUtils.charArraysEqual(currentJson.toCharArray(), initialJson.toCharArray())) {
      showFourTextDialog(getText(AppResources.StringRes.quest_dlog_content),
          getText(AppResources.StringRes.quest_chage_message),
          getText(AppResources.StringRes.quest_cance),
          getText(AppResources.StringRes.quest_give), backClickListener);
    } else {
      handleBack((View) null);
    }
  }

  /**
   * Builds the visual-training picker. The wheel is filled from AppUtils.buildVisionStringList and
   * positioned at the index stored in visualTraining, which defaults to "5" when unset. Scrolling
   * updates visualTraining and pickedText right away; OK only copies pickedText into
   * visualTrainingText and its label, then closes the popup.
   */
  private View createWheelView() {
    View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.include_wheel_curved_white, null);
    final TextView ok = (TextView) view.findViewById(AppResources.IdRes.ok_wheel);
    TextView sexView = (TextView) view.findViewById(AppResources.IdRes.persion_sex);
    sexView.setVisibility(View.GONE);
    final WheelCurvedPicker wheel = (WheelCurvedPicker) view.findViewById(AppResources.IdRes.wheel);
    wheel.setData(AppUtils.buildVisionStringList(getActivity()));
    if (this.visualTraining == null) {
      this.visualTraining = "5";
    }
    this.pickedText = AppUtils.getVisionName(getActivity(), this.visualTraining);
    ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        QuestionDetailsFragment.this.visualTrainingText = QuestionDetailsFragment.this.pickedText;
        QuestionDetailsFragment.this.tvAboutInfoSecond.setText(QuestionDetailsFragment.this.visualTrainingText);
        QuestionDetailsFragment.this.dismissWheelPopup();
      }
    });
    // The stored code is parsed as the wheel index, so it must be an integer string. For example,
    // "5" selects item 5. bindQuestionnaire passes the server value through AppUtils.trimDecimal
    // first.
    wheel.setItemIndex(Integer.parseInt(this.visualTraining));
    wheel.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
      @Override
      public void onWheelScrollStateChanged(int position) {
      }

      @Override
      public void onWheelSelected(int position, String selected) {
        QuestionDetailsFragment.this.visualTraining = String.valueOf(position);
        QuestionDetailsFragment.this.pickedText = selected;
      }
    });
    return view;
  }

  /**
   * Builds a fresh wheel each time and shows it through AppUtils.showPopupWindow anchored at
   * rlSecond. The popup is kept so OK can close it.
   */
  private void showWheelPopup() {
    View view = createWheelView();
    this.popupWindow = AppUtils.showPopupWindow(this.rlSecond, view, 80);
  }

  /**
   * Closes the wheel popup only if it is still showing.
   */
  private void dismissWheelPopup() {
    if (this.popupWindow.isShowing()) {
      this.popupWindow.dismiss();
    }
  }

  /**
   * Rebuilds the adapter rows from the question definitions and the current answers. It must run
   * after symptomQuestionnaire is replaced so the list shows the new object's values.
   */
  private void refreshAdapter() {
    this.adapter.buildData(this.questionList, this.symptomQuestionnaire);
    this.adapter.notifyDataSetChanged();
  }

  /**
   * Runs on every view creation. The option list is filled first because selectOption indexes it.
   * The arguments supply the patient, treatId and the mode, which defaults to first visit. The
   * question list is parsed before the adapter is created, and the list height is set from the
   * question count. Detail loads only while no snapshot exists; otherwise the kept answers are
   * redisplayed. Listeners and the patient header come last.
   */
  @Override
  protected void initView(View view) {
    super.initView(view);
    this.optionViews.add(this.text0);
    this.optionViews.add(this.text1);
    this.optionViews.add(this.text2);
    this.optionViews.add(this.text3);
    this.optionViews.add(this.text4);
    this.optionViews.add(this.text5);
    Bundle bundle = getArguments();
    if (bundle != null) {
      this.patientInfo =
          (HospitalquestionnaireBean.HospitalquestionnaireList) bundle.getSerializable("info");
      this.questState = bundle.getString("qstate");
      if (TextUtils.isEmpty(this.questState)) {
        this.questState = "0";
      }
      // The treatment id comes from the patient record and is the key for both the detail fetch
      // and the saved request.
      this.treatId = this.patientInfo.getTreatId();
      if (!this.firstVisit || this.followUp) {
        showSecondTab();
      } else {
        showFirstTab();
      }
    }
    this.inflater = LayoutInflater.from(getActivity());
    this.questionList = new Gson().fromJson(QuestionBean.getQuestionString(), QuestionBean.class).getData();
    this.adapter = new QuestAdapter(this.questionList, this.inflater, this.adapterListener);
    this.listQuests.setAdapter(this.adapter);
    AppUtils.setListViewHeight(this.listQuests, this.questionList.size());
    // A non-null snapshot means the detail was already loaded, for example when returning from a
    // picker that had replaced this view, so the kept state is shown without another request.
    if (this.initialJson == null) {
      loadDetail();
    } else {
      refreshAdapter();
    }
    bindSaveButton();
    bindListeners();
    showPatientInfo(this.patientInfo);
  }

  /**
   * Always reports the back press as not handled here.
   */
  @Override
  public boolean isBackHandled() {
    return false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results from child screens: 100 is diagnosis history, 102 is squint correction, 106 is the
    // custom follow-up time. Results other than Activity.RESULT_OK and null data are ignored. A
    // result can arrive while the view is unbound, hence the lookups in rootView.
    super.onActivityResult(requestCode, resultCode, data);
    // Only case 106 uses the bundle, for the "code" extra.
    Bundle bundle = null;
    switch (requestCode) {
      case 100:
        if (data != null && resultCode == Activity.RESULT_OK) {
          if (this.diagnosisList != null) {
            this.diagnosisList.clear();
          }
          // The picker's result list replaces the old one. The diagnosis codes, joined by
          // AppUtils, are what gets saved, and the joined names are what gets shown.
          this.diagnosisList = data.getExtras().getParcelableArrayList("KEY_DATA_BEAN");
          this.diagnosis = AppUtils.joinHistoryCodes(this.diagnosisList);
          this.diagnosisText = AppUtils.joinHistoryNames(this.diagnosisList);
          if (this.tvAboutInfoFirst == null) {
            this.tvAboutInfoFirst =
                (TextView) this.rootView.findViewById(AppResources.IdRes.tv_about_info_first);
          }
          this.tvAboutInfoFirst.setText(this.diagnosisText);
          return;
        }
        return;
      case 102:
        if (data != null && resultCode == Activity.RESULT_OK) {
          if (this.correctionList != null) {
            this.correctionList.clear();
          }
          // Same handling as case 100, but for the squint-correction list and its label.
          this.correctionList = data.getExtras().getParcelableArrayList("KEY_DATA_BEAN");
          this.squintCorrection = AppUtils.joinHistoryCodes(this.correctionList);
          this.squintText = AppUtils.joinHistoryNames(this.correctionList);
          if (this.tvAboutInfoThird == null) {
            this.tvAboutInfoThird =
                (TextView) this.rootView.findViewById(AppResources.IdRes.tv_about_info_third);
          }
          this.tvAboutInfoThird.setText(this.squintText);
          return;
        }
        return;
      case 106:
        if (data != null && resultCode == Activity.RESULT_OK) {
          bundle = data.getExtras();
          // A missing "code" becomes "". Empty text greys option 5 and leaves text5String
          // unchanged. Non-empty text colours option 5 and stores the text.
          String code = bundle.getString("code", "");
          if (this.text5String == null) {
            this.text5String = (TextView) this.rootView.findViewById(AppResources.IdRes.text_5_string);
          }
          if (this.text5 == null) {
            this.text5 = (TextView) this.rootView.findViewById(AppResources.IdRes.text_5);
          }
          if (TextUtils.isEmpty(code)) {
            this.text5.setBackgroundDrawable(getResources().getDrawable(
                AppResources.DrawableRes.shape_grey_bg_radious_4));
          } else {
            this.text5.setBackground(getResources().getDrawable(
                AppResources.DrawableRes.shape_appcolor));
            this.text5String.setText(code);
          }
          // A custom time always belongs to follow-up mode, so the mode is switched even when the
          // text came back empty.
          this.firstVisit = false;
          this.followUp = true;
          showSecondTab();
          return;
        }
        return;
      default:
        return;
    }
  }

  @Override
  public void onClick(View v) {
    // On tablets the picker replaces details_layout with a target request code, so the result
    // comes back through onActivityResult. Otherwise PersionHistoryActivity is started for a
    // result under the same request code. The current selection is passed under "sel".
    super.onClick(v);
    Bundle bundle = new Bundle();
    Intent intent = null;
    // A new picker fragment is created on every click but used only on tablets, for rl_first and
    // rl_third.
    PersonHistoryFragment personHistoryFragment = new PersonHistoryFragment();
    switch (v.getId()) {
      case AppResources.IdRes.rl_first:
        bundle.putString("title",
            getResources().getString(AppResources.StringRes.hospt_diagnose_title));
        bundle.putParcelableArrayList("sel", this.diagnosisList);
        if (DeviceUtil.isPad(getActivity())) {
          personHistoryFragment.setTargetFragment(this, 100);
          personHistoryFragment.setArguments(bundle);
          getActivity().getSupportFragmentManager()
              .beginTransaction()
              .addToBackStack(PersonHistoryFragment.class.getSimpleName())
              .replace(AppResources.IdRes.details_layout, personHistoryFragment)
              .commit();
          return;
        }
        intent = new Intent(getActivity(), PersionHistoryActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
        return;
      case AppResources.IdRes.rl_second:
        // rl_second opens the wheel popup directly; no child screen or request code is involved.
        showWheelPopup();
        return;
      case AppResources.IdRes.rl_third:
        bundle.putString("title",
            getResources().getString(AppResources.StringRes.hospt_correct_title));
        bundle.putParcelableArrayList("sel", this.correctionList);
        if (DeviceUtil.isPad(getActivity())) {
          personHistoryFragment.setArguments(bundle);
          personHistoryFragment.setTargetFragment(this, 102);
          getActivity().getSupportFragmentManager()
              .beginTransaction()
              .addToBackStack(PersonHistoryFragment.class.getSimpleName())
              .replace(AppResources.IdRes.details_layout, personHistoryFragment)
              .commit();
          return;
        }
        intent = new Intent(getActivity(), PersionHistoryActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 102);
        return;
      default:
        return;
    }
  }

  /**
   * rootView is inflated only once and reused when the view is recreated, so the views and their
   * contents survive a child screen replacing this fragment. Binding and initView still run on
   * every call, which is why initView checks initialJson before loading again.
   */
  @Override
  @Nullable public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    if (this.rootView == null) {
      this.rootView = inflater.inflate(AppResources.LayoutRes.activity_hospital_questionnair, container, false);
    }
    this.unbinder = ButterKnife.bind(this, this.rootView);
    initView(this.rootView);
    return this.rootView;
  }

  /**
   * Unbinding clears the ButterKnife fields, which is why other methods fall back to rootView
   * lookups when a field is null.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.unbinder.unbind();
  }
}
