/*
 * Supplies TemplatePicker with the slit-lamp specifics: the request that loads a department's
 * saved templates and the name each template is shown by.
 */
package com.renvovik.commonlib.util;

import android.content.Context;

import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.patient.SlitItemBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * 裂隙灯模板选择：列出科室/个人保存的裂隙灯模板（见TemplatePicker）。
 */
public class SlitTemplateHelper extends TemplatePicker<SlitItemBean> {

    @Override
    protected String nameOf(SlitItemBean item) {
        return item.getSlit_name();
    }

    @Override
    protected Observable<BaseResult<List<SlitItemBean>>> load(Context context, String depaId) {
        return RetrofitFactory.createDefaultService(context).listSlitlampItems(depaId);
    }

    /**
     * Lets callers write SlitTemplateHelper.Listener; it adds nothing to the picker's listener.
     */
    public interface Listener extends TemplatePicker.Listener<SlitItemBean> {
    }
}
