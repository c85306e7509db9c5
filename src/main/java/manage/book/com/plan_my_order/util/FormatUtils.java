/*
 * Masks patient phone and ID numbers for list display; phone masking is handed to
 * CommonUtils.maskPhone.
 */
package manage.book.com.plan_my_order.util;

import android.text.TextUtils;

import com.renvovik.commonlib.util.CommonUtils;

/**
 * 列表中患者信息的脱敏显示。
 */
public class FormatUtils {

    /**
     * 手机号中间4位显示为*，如 13812345678 显示为 138****5678
     */
    public static String formatPhone(String phone) {
        return CommonUtils.maskPhone(phone);
    }

    /**
     * 身份证号只显示前3位和后4位，中间显示为*
     */
    public static String formatIdNumber(String idNumber) {
        // Nothing is masked under 8 characters: null gives "", and any other short value comes
        // back unchanged.
        if (TextUtils.isEmpty(idNumber) || idNumber.length() < 8) {
            return idNumber == null ? "" : idNumber;
        }
        StringBuilder masked = new StringBuilder(idNumber.substring(0, 3));
        // One star per middle character: a 10-character "ABCDEFGHIJ" gets stars at indexes 3 to 5,
        // giving "ABC***GHIJ".
        for (int i = 3; i < idNumber.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(idNumber.substring(idNumber.length() - 4)).toString();
    }
}
