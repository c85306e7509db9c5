/*
 * Attaches one focus-change listener to an EditText that runs a DecimalFormatUtil routine chosen
 * by the field's view id. The ids fall into four groups, each mapped to its own routine, and an id
 * in no group leaves the text untouched. The listener never checks hasFocus, so the chosen routine
 * runs both when the field gains focus and when it loses it.
 */
package com.renvovik.commonlib.autoview;

import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.DecimalFormatUtil;

/**
 * 统一管理各类输入框焦点格式化
 */
public class FocusHelper {

    /**
     * A View keeps only one focus-change listener, so calling this replaces any listener already
     * set on the field, and a later setOnFocusChangeListener call on the same field removes this
     * one.
     */
    public static void bindFocusListener(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The id is read on every focus change rather than once at bind time. The branches
                // are exclusive, so at most one routine runs per event.
                int id = editText.getId();

                // 瞳距类
                if (id == R2.Id.opto_pd_far_use || id == R2.Id.opto_pd_near_use ||
                        id == R2.Id.opto_pd_far_od || id == R2.Id.opto_pd_far_os ||
                        id == R2.Id.opto_ph_far_od || id == R2.Id.opto_ph_far_os){
                    DecimalFormatUtil.normalizeInputLeadingDot(editText);
                }
                // 裸眼 球镜/柱镜
                else if (id == R2.Id.naked_eye_ball || id ==R2.Id.naked_eye_os_ball ||
                        id == R2.Id.og_naked_eye_ball || id ==R2.Id.og_naked_eye_os_ball ||
                        id == R2.Id.ir_naked_eye_ball|| id ==R2.Id.ir_naked_eye_os_ball ||
                        id == R2.Id.mo_naked_eye_ball || id ==R2.Id.mo_naked_eye_os_ball ||
                        id == R2.Id.naked_eye_ball_1 || id ==R2.Id.naked_eye_os_ball_1 ||
                        id == R2.Id.ir_naked_eye_ball_1|| id ==R2.Id.ir_naked_eye_os_ball_1 ||
                        id == R2.Id.mo_naked_eye_ball_1 || id ==R2.Id.mo_naked_eye_os_ball_1 ||
                        id == R2.Id.naked_eye_column || id ==R2.Id.naked_eye_os_column ||
                        id == R2.Id.ir_naked_eye_column || id ==R2.Id.ir_naked_eye_os_column ||
                        id == R2.Id.mo_naked_eye_column || id ==R2.Id.mo_naked_eye_os_column ||
                        id == R2.Id.naked_eye_column_1 || id ==R2.Id.naked_eye_os_column_1||
                        id == R2.Id.ir_naked_eye_column_1 || id ==R2.Id.ir_naked_eye_os_column_1 ||
                        id == R2.Id.mo_naked_eye_column_1 || id ==R2.Id.mo_naked_eye_os_column_1||
                        id == R2.Id.og_naked_eye_column || id == R2.Id.og_naked_eye_os_column) {
                    // This is the largest group, covering the listed plain, og, ir and mo ball and
                    // column fields for both eyes, including the _1 variants where listed; all of
                    // them share the signed formatter.
                    DecimalFormatUtil.formatInputWithSign(editText);
                }
                // 远用/近用 输入框
                else if (id == R2.Id.et_far_luo_od || id == R2.Id.et_far_luo_os || id == R2.Id.et_far_luo_ou ||
                        id == R2.Id.et_far_yuan_od || id == R2.Id.et_far_yuan_os || id == R2.Id.et_far_yuan_ou ||
                        id == R2.Id.et_near_luo_od || id == R2.Id.et_near_luo_os || id == R2.Id.et_near_luo_ou ||
                        id == R2.Id.et_near_yuan_od || id == R2.Id.et_near_yuan_os || id == R2.Id.et_near_yuan_ou ) {
                    // Twelve far and near fields, each in od, os and ou forms, share this routine.
                    DecimalFormatUtil.appendDecimalZero(editText);
                }
                // OK 镜 cerato/rete 参数
                else if (id == R2.Id.ok_cerato_od_ball || id == R2.Id.ok_cerato_os_ball ||
                        id == R2.Id.ok_cerato_od_column || id == R2.Id.ok_cerato_os_column ||
                        id == R2.Id.ok_rete_od_ball || id == R2.Id.ok_rete_os_ball ||
                        id == R2.Id.ok_rete_od_column || id == R2.Id.ok_rete_os_column) {
                    // The eight ok cerato and rete ball and column fields, for od and os, use this
                    // routine.
                    DecimalFormatUtil.replaceLeadingDot(editText);
                }
            }
        });
    }
}
