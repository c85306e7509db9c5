/*
 * Supplies TemplatePicker with the ophthalmoscope specifics: the request that loads a department's
 * saved templates and the name each template is shown by.
 */
package com.renvovik.commonlib.util;

import android.content.Context;

import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.patient.OphtItemBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * 眼底镜模板选择：列出科室/个人保存的眼底镜模板（见TemplatePicker）。
 */
public class OphtTemplateHelper extends TemplatePicker<OphtItemBean> {

    @Override
    protected String nameOf(OphtItemBean item) {
        return item.getOpht_name();
    }

    @Override
    protected Observable<BaseResult<List<OphtItemBean>>> load(Context context, String depaId) {
        return RetrofitFactory.createDefaultService(context).listOphthalmoscopeItems(depaId);
    }

    /**
     * Lets callers write OphtTemplateHelper.Listener; it adds nothing to the picker's listener.
     */
    public interface Listener extends TemplatePicker.Listener<OphtItemBean> {
    }
}
