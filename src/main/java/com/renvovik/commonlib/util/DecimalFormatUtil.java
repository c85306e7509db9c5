/*
 * Normalizes decimal number text by expanding a bare leading dot to "0.", adding or dropping a "+"
 * sign, and padding or rounding the fraction to one or two digits. Each method either returns a
 * new string or rewrites an EditText in place. Rounding methods parse the text through
 * NumberParser, round half-up with BigDecimal into a float, and print the result with a
 * DecimalFormat pattern. Padding-only methods just append zeros to the text. Many methods choose
 * between padding and rounding from count, the length from the first dot to the end of the text,
 * so a count of 2 means one fraction digit. The EditText methods share no state: each reads the
 * text, writes the result back and puts the cursor at its end.
 */
package com.renvovik.commonlib.util;

import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @describe 对浮点类型 保留两位
 */

public class DecimalFormatUtil {


    /**
     * 按指定的小数位类型格式化字符串
     *
     * @param PointLen
     * @param s
     * @return
     */
    public static String formatToPrecision(int PointLen, String s) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
        // PointLen picks the output pattern: 0 gives two decimals, 1 gives one, 2 gives none, and
        // any other value keeps the one-decimal pattern set above.
        if (PointLen == 0) {
            decimalFormat = new DecimalFormat("0.00");
        } else if (PointLen == 1) {
            decimalFormat = new DecimalFormat("0.0");
        } else if (PointLen == 2) {
            decimalFormat = new DecimalFormat("0");

        }

        // The value is rounded half-up before formatting, to two decimals for PointLen 0 and to
        // one decimal otherwise: "3.14159" -> 3.14 -> "3.14".
        double samount = NumberParser.parseDouble(s);
        // new BigDecimal(double) takes the double's exact binary value, so the half-up step sees
        // that value rather than the typed digits.
        BigDecimal b = new BigDecimal(samount);
        // floatValue narrows the rounded result back to a float before formatting. For PointLen 2,
        // the one-decimal value is then cut to an integer by the "0" pattern using DecimalFormat's
        // own rounding mode, which is half-even by default.
        float valueAmount = b.setScale(PointLen == 0 ? 2 : 1, BigDecimal.ROUND_HALF_UP).floatValue();
        String result = decimalFormat.format(valueAmount);
        return result;

    }

    /**
     * 格式化数字的正负号前缀及有效小数位
     *
     * @param number
     * @return
     */
    public static String formatWithSign(String number) {
        // Null or empty input is returned unchanged. Otherwise the result carries an explicit sign
        // and two decimals, e.g. ".5" -> "+0.50" and "-1.236" -> "-1.24".
        String result = number;
        if (!TextUtils.isEmpty(result)) {
            // Only a bare leading dot is expanded. replace swaps every dot, which for well-formed
            // input such as ".5" is the single dot, giving "+0.5".
            if (result.startsWith(".")) {
                result = result.replace(".", "+0.");
            } else if (result.startsWith("-.")) {
                result = result.replace("-.", "-0.");
            }

            float samount = NumberParser.parseFloat(result);
            BigDecimal b = new BigDecimal(samount);
            float valueAmount = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // BigDecimal has no negative zero, so a negative input that rounds to zero loses its
            // sign in valueAmount, and the "-" of the text restores it: "-0.004" -> "-0.00".
            if (result.startsWith("-") && valueAmount == 0) {
                result = "-" + decimalFormat.format(valueAmount);
            } else {
                result = decimalFormat.format(valueAmount);
            }

            // The sign is tested on the rounded value, so the text's decimal separator does not
            // matter.
            if (valueAmount > 0 && !result.startsWith("+")) {
                result = "+" + result;
            }

            // Zero that did not come from a negative text gets "+", so "0" and "0.001" both become
            // "+0.00".
            if (valueAmount == 0 && !result.startsWith("-")) {
                result = "+" + result;
            }
        }

        return result;
    }

    /**
     * 格式化输入框数字的正负号前缀及有效小数位
     *
     * @param editText
     */
    public static void formatInputWithSign(EditText editText) {
        // Applies the same rules as formatWithSign to the field's text; empty text leaves the
        // field untouched.
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }
        String result = textString;
        if (result.startsWith(".")) {
            result = result.replace(".", "+0.");
        } else if (result.startsWith("-.")) {
            result = result.replace("-.", "-0.");
        }

        float samount = NumberParser.parseFloat(result);
        BigDecimal b = new BigDecimal(samount);
        float valueAmount = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (result.startsWith("-") && valueAmount == 0) {
            result = "-" + decimalFormat.format(valueAmount);
        } else {
            result = decimalFormat.format(valueAmount);
        }
        if (valueAmount > 0 && !result.startsWith("+")) {
            result = "+" + result;
        }

        if (valueAmount == 0 && !result.startsWith("-")) {
            result = "+" + result;
        }
        editText.setText(result);
        // The cursor is placed after the last character of the rewritten text, which can be longer
        // than what was typed, e.g. "5" becomes "+5.00".
        editText.setSelection(result.length());
    }

    /**
     * 格式化数字为两位小数的字符串
     *
     * @param number
     * @return
     */
    public static String formatTwoDecimals(String number) {
        // Null or empty input is returned as is. Because the "+" is dropped, the result is
        // unsigned unless negative: "+10" -> "10.00", and "5." -> "5.0" since the lone dot counts
        // as one fraction place.
        if (!TextUtils.isEmpty(number)) {
            if (number.startsWith("+")) {
                // replace removes every "+" in the text, not just the leading one.
                number = number.replace("+", "");
            }
            if (number.equals("0")) {// 0 -> 0.00
                number = "0.00";
            } else if (!number.contains(".")) {// 10 -> 10.00
                number = number + ".00";
            } else {
                if (number.startsWith(".")) {// .97 -> 0.97
                    number = number.replace(".", "0.");
                }

                // count is the dot plus the digits after it, i.e. fraction digits plus one. So
                // "0.9" gives 2 and is padded, while "0.95" gives 3 and goes through rounding.
                int index = number.indexOf(".");
                int count = number.length() - index;
                if (count > 2) {// 0.954 -> 0.95
                    float samount = NumberParser.parseFloat(number);
                    BigDecimal b = new BigDecimal(samount);
                    float valueAmount = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    if (number.startsWith("+")) {

                    } else if (number.startsWith("-")) {

                    }
                    // This branch returns the formatted value directly; the other branches fall
                    // through to return the adjusted text.
                    return decimalFormat.format(valueAmount);
                } else {// 0.9 -> 0.90

                    number = number + "0";
                }
            }
        }

        return number;
    }

    /**
     * 将输入框输入的数字保留两位小数
     *
     * @param editText
     */
    public static void formatInputTwoDecimals(EditText editText) {
        String string = editText.getText().toString();
        // Only text that InputValidator.isValidInput accepts is touched, and text starting with
        // "-" is left unchanged. After a leading "+" is dropped and a leading dot is expanded,
        // text that InputValidator.isOneDecimal accepts is printed with one decimal. Other text is
        // padded to two decimals only when count is at most 2.
        if (InputValidator.isValidInput(string)) {
            if (string.startsWith("-")) {
                return;
            }

            if (string.startsWith(".")) {
                string = string.replace(".", "0.");
            } else if (string.startsWith("+")) {
                // substring drops just the first character, unlike the replace calls elsewhere
                // that strip every "+".
                string = string.substring(1, string.length());
            }

            String inputString;
            if (InputValidator.isOneDecimal(string)) {
                float samount = NumberParser.parseFloat(string);
                BigDecimal b = new BigDecimal(samount);
                // The value is rounded to two places first, so the final digit comes from
                // DecimalFormat's half-even rounding of that two-place value under the "0.0"
                // pattern.
                float valueAmount = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                inputString = decimalFormat.format(valueAmount);
            } else {
                int index = string.indexOf(".");
                // Without a dot, indexOf gives -1 and count becomes the length plus one. A
                // one-character "5" therefore gives 2 and becomes "5.00", while "12" gives 3 and
                // is kept as typed, as is "3.14".
                int count = string.length() - index;
                if (count <= 2) {// 0.9 -> 0.90
                    float samount = NumberParser.parseFloat(string);
                    BigDecimal b = new BigDecimal(samount);
                    float valueAmount = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    inputString = decimalFormat.format(valueAmount);
                } else {
                    inputString = string;
                }
            }

            // The text is written back even when unchanged, so the cursor always ends after the
            // last character.
            editText.setText(inputString);
            editText.setSelection(inputString.length());
        }
    }

    /**
     * 格式化数字为两位小数的字符串，保留开头的+号
     *
     * @param number
     */
    public static String formatOptionalDecimals(String number) {
        // Unlike formatTwoDecimals, a leading "+" is kept: "+10" -> "+10.00", "+0.958" -> "+0.96",
        // "+0.9" -> "+0.90". Null or empty input is returned as is.
        if (!TextUtils.isEmpty(number)) {
            if (number.equals("0")) {// 0 -> 0.00
                number = "0.00";
            } else if (!number.contains(".")) {// 10 -> 10.00
                number = number + ".00";
            } else {
                if (number.startsWith(".")) {// .97 -> 0.97
                    number = number.replace(".", "0.");
                }

                int index = number.indexOf(".");
                int count = number.length() - index;
                // count above 2 means at least two fraction digits, which are rounded to two. One
                // fraction digit is padded instead and returned at once.
                if (count > 2) {// 0.954 -> 0.95
                    float samount = NumberParser.parseFloat(number);
                    BigDecimal b = new BigDecimal(samount);
                    float valueAmount = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    // DecimalFormat prints no "+" for positive numbers, so a kept "+" has to be
                    // added back here; a "-" is printed by the pattern itself.
                    if (number.startsWith("+")) {
                        return "+" + decimalFormat.format(valueAmount);
                    } else if (number.startsWith("-")) {

                    }
                    return decimalFormat.format(valueAmount);
                } else {// 0.9 -> 0.90
                    return number + "0";
                }
            }
        }
        // Reached for null or empty input and after the "0" and no-dot branches; the dot branch
        // returns earlier.
        return number;
    }

    /**
     * 将输入框输入的数字的前导.改为0.
     *
     * @param editText
     */
    public static void normalizeInputLeadingDot(EditText editText) {
        String textString = editText.getText().toString();
        // Only text accepted by InputValidator.isValidInput and not starting with "-" is touched.
        // ".5" becomes "0.5", and any other accepted text is written back as is.
        if (InputValidator.isValidInput(textString)) {
            if (textString.startsWith("-")) {
                return;
            }

            if (textString.startsWith(".")) {
                textString = textString.replace(".", "0.");
            }

            editText.setText(textString);
            editText.setSelection(textString.length());
        }
    }

    /**
     * 格式化数字为以正负号开头，保留两位小数的字符串
     *
     * @param number
     * @return
     */
    public static String formatPositiveTwoDecimals(String number) {
        // Builds a signed two-decimal string in which text not starting with "-" gets a "+": "7"
        // -> "+7.00", "-3" -> "-3.00", ".5" -> "+0.50", "-1.236" -> "-1.24".
        if (!TextUtils.isEmpty(number)) {
            if (number.equals("0")) {// 0 -> +0.00
                number = "+0.00";
            } else if (!number.contains(".")) {// 10 -> +10.00
                if (number.startsWith("+") || number.startsWith("-")) {
                    number = number + ".00";
                } else {
                    number = "+" + number + ".00";
                }
            } else {
                // After this replace the text starts with "+", so the later branches keep that
                // sign.
                if (number.startsWith(".")) {// .98 -> +0.98
                    number = number.replace(".", "+0.");
                }

                int index = number.indexOf(".");
                int count = number.length() - index;
                if (count > 2) {// 0.954 -> +0.95 // +0.958 -> +0.96
                    float samount = NumberParser.parseFloat(number);
                    BigDecimal b = new BigDecimal(samount);
                    float valueAmount = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    if (number.startsWith("+")) {
                        return "+" + decimalFormat.format(valueAmount);
                    } else if (number.startsWith("-")) {
                        // DecimalFormat prints the "-" of a negative value itself, so no prefix is
                        // added here.
                        return decimalFormat.format(valueAmount);
                    }
                    return "+" + decimalFormat.format(valueAmount);
                } else {// 0.9 -> +0.90 // +0.9 -> +0.90
                    // Padding keeps a typed sign and adds "+" only to unsigned text: "0.9" ->
                    // "+0.90", "-0.9" -> "-0.90".
                    if (number.startsWith("+") || number.startsWith("-")) {
                        return number + "0";
                    }
                    return "+" + number + "0";
                }
            }
        }

        return number;
    }

    /**
     * 将输入框输入的数字保留一位小数
     *
     * @param editText
     */
    public static void formatInputOneDecimal(EditText editText) {
        String string = editText.getText().toString();
        // Uses the same entry checks as formatInputTwoDecimals. Text that
        // InputValidator.isOneDecimal accepts is printed with one decimal; all other accepted text
        // is written back without rounding or padding.
        if (InputValidator.isValidInput(string)) {
            if (string.startsWith("-")) {
                return;
            }

            if (string.startsWith(".")) {
                string = string.replace(".", "0.");
            } else if (string.startsWith("+")) {
                string = string.substring(1, string.length());
            }

            String inputString;
            if (InputValidator.isOneDecimal(string)) {
                float samount = NumberParser.parseFloat(string);
                BigDecimal b = new BigDecimal(samount);
                float valueAmount = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                inputString = decimalFormat.format(valueAmount);
            } else {
                inputString = string;
            }

            editText.setText(inputString);
            editText.setSelection(inputString.length());
        }
    }

    /**
     * 正数添加+号
     *
     * @param editText
     */
    public static void addPlusSign(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        // Leading dots are expanded first, keeping the sign: ".5" -> "+0.5", "-.5" -> "-0.5".
        if (textString.startsWith(".")) {
            textString = textString.replace(".", "+0.");
        } else if (textString.startsWith("-.")) {
            textString = textString.replace("-.", "-0.");
        }

        float value = NumberParser.parseFloat(textString);
        // The "+" depends on the parsed value: positives get it, while zero and negatives keep
        // their text, e.g. "3" -> "+3" while "0" stays "0".
        if (value > 0 && !textString.startsWith("+")) {
            textString = "+" + textString;
        }

        editText.setText(textString);
        editText.setSelection(textString.length());
    }

    /**
     * 修改前导.为0.
     *
     * @param editText
     */
    public static void replaceLeadingDot(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        // Only a leading dot is expanded, keeping any sign: ".5" -> "0.5", "-.5" -> "-0.5". The
        // text is otherwise untouched and no "+" is added.
        if (textString.startsWith(".")) {
            textString = textString.replace(".", "0.");
        } else if (textString.startsWith("-.")) {
            textString = textString.replace("-.", "-0.");
        }

        editText.setText(textString);
        editText.setSelection(textString.length());
    }

    /**
     * 修改前导.为0.，去掉结尾的.
     *
     * @param editText
     */
    public static void removeTrailingDot(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        // Expansion runs before the trailing-dot check, so a lone "." becomes "0." and then "0".
        if (textString.startsWith(".")) {
            textString = textString.replace(".", "0.");
        }

        if (textString.endsWith(".")) {
            // replace removes every dot in the text, so this branch leaves no dot at all: "12." ->
            // "12".
            textString = textString.replace(".", "");
        }

        editText.setText(textString);
        editText.setSelection(textString.length());
    }

    /**
     * 修改前导.为+0.，去掉结尾的.
     *
     * @param editText
     */
    public static void formatInputDotSigned(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        // Unsigned leading dots gain a "+", and signed ones keep theirs: ".5" -> "+0.5", "+.5" ->
        // "+0.5", "-.5" -> "-0.5". A lone "." ends as "+0" after the trailing-dot step below.
        if (textString.startsWith(".")) {
            textString = textString.replace(".", "+0.");
        } else if (textString.startsWith("-.")) {
            textString = textString.replace("-.", "-0.");
        } else if (textString.startsWith("+.")) {
            textString = textString.replace("+.", "+0.");
        }

        if (textString.endsWith(".")) {
            // As in removeTrailingDot, replace strips every dot, not only the last one.
            textString = textString.replace(".", "");
        }

        editText.setText(textString);
        editText.setSelection(textString.length());
    }

    /**
     * 修改前导.为0.，去掉结尾的.
     *
     * @param editText
     */
    public static void formatInputDotZero(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        // Same as formatInputDotSigned, except an unsigned leading dot gets no "+": ".5" -> "0.5",
        // and a lone "." ends as "0".
        if (textString.startsWith(".")) {
            textString = textString.replace(".", "0.");
        } else if (textString.startsWith("-.")) {
            textString = textString.replace("-.", "-0.");
        } else if (textString.startsWith("+.")) {
            textString = textString.replace("+.", "+0.");
        }

        if (textString.endsWith(".")) {
            textString = textString.replace(".", "");
        }

        editText.setText(textString);
        editText.setSelection(textString.length());
    }

    /**
     * 修改前导.为+0.
     *
     * @param editText
     */
    public static void normalizeLeadingDotSign(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        // Works like formatInputDotSigned but handles no "+." and keeps a trailing dot: ".5" ->
        // "+0.5", "-.5" -> "-0.5", "5." stays "5.".
        if (textString.startsWith(".")) {
            textString = textString.replace(".", "+0.");
        } else if (textString.startsWith("-.")) {
            textString = textString.replace("-.", "-0.");
        }

        editText.setText(textString);
        editText.setSelection(textString.length());
    }

    /**
     * 去掉+号
     *
     * @param editText
     */
    public static void removePlusSign(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        // replace drops every "+" in the text, not only the leading one.
        if (textString.startsWith("+")) {
            textString = textString.replace("+", "");
        }

        editText.setText(textString);
        editText.setSelection(textString.length());
    }

    /**
     * 格式化文字，添加.0
     *
     * @param editText
     */
    public static void appendDecimalZero(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        // Pads to one decimal when there is no dot and to two when there is one fraction digit:
        // "10" -> "10.0", "5." -> "5.0". Text with two or more decimals, such as "3.14159", is
        // left unrounded.
        if (!textString.contains(".")) {// 10 -> 10.0
            textString = textString + ".0";
        } else {
            if (textString.startsWith(".")) {// .9 -> 0.9
                textString = textString.replace(".", "0.");
            }

            int index = textString.indexOf(".");
            int count = textString.length() - index;
            if (count <= 2) {// 0.9 -> 0.90
                textString = textString + "0";
            }
        }

        editText.setText(textString);
        editText.setSelection(textString.length());
    }

    /**
     * 将输入框输入的数字保留两位小数，仅保留负数的负号，其他正负号都不要
     *
     * @param editText
     */
    public static void formatInputTwoDecimalsTrimPlus(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        // Every "+" is removed first, so the result is unsigned unless negative: "+10" -> "10.00",
        // "-10" -> "-10.00".
        if (textString.startsWith("+")) {
            textString = textString.replace("+", "");
        }

        String inputString;
        if (textString.equals("0")) {// 0 -> 0.00
            inputString = "0.00";
        } else if (!textString.contains(".")) {// 10 -> 10.00
            inputString = textString + ".00";
        } else {
            if (textString.startsWith(".")) {// .98 -> 0.98
                textString = textString.replace(".", "0.");
            }

            int index = textString.indexOf(".");
            // count is the number of fraction digits plus one, so "5." gives 1 and is padded only
            // to "5.0".
            int count = textString.length() - index;
            if (count > 2) {// 0.954 -> 0.95 // +0.958 -> 0.96
                float samount = NumberParser.parseFloat(textString);
                BigDecimal b = new BigDecimal(samount);
                float valueAmount = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                if (textString.startsWith("+")) {

                } else if (textString.startsWith("-")) {

                }
                inputString = decimalFormat.format(valueAmount);
            } else {// 0.9 -> 0.90
                inputString = textString + "0";
            }
        }

        editText.setText(inputString);
        editText.setSelection(inputString.length());
    }

    /**
     * 将输入框输入的数字保留两位小数，已有的+号保留
     *
     * @param editText
     */
    public static void formatInputPlusTwoDecimals(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        String inputString;
        // A leading "+" is kept throughout: "+10" -> "+10.00" by the no-dot branch, "+0.9" ->
        // "+0.90" by padding, and the rounding branch adds it back because DecimalFormat prints
        // none.
        if (textString.equals("0")) {// 0 -> 0.00
            inputString = "0.00";
        } else if (!textString.contains(".")) {// 10 -> 10.00
            inputString = textString + ".00";
        } else {
            if (textString.startsWith(".")) {// .98 -> 0.98
                textString = textString.replace(".", "0.");
            }

            int index = textString.indexOf(".");
            int count = textString.length() - index;
            if (count > 2) {// 0.954 -> 0.95 // +0.958 -> +0.96
                float samount = NumberParser.parseFloat(textString);
                BigDecimal b = new BigDecimal(samount);
                float valueAmount = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                if (textString.startsWith("+")) {
                    inputString = "+" + decimalFormat.format(valueAmount);
                } else if (textString.startsWith("-")) {
                    inputString = decimalFormat.format(valueAmount);
                } else {
                    inputString = decimalFormat.format(valueAmount);
                }
            } else {// 0.9 -> 0.90
                inputString = textString + "0";
            }
        }

        editText.setText(inputString);
        editText.setSelection(inputString.length());
    }

    /**
     * 格式化为一位小数，保留开头的+号
     *
     * @param editText
     */
    public static void formatInputOneDecimalTrim(EditText editText) {
        // The trimmed text is always written back, so input made only of whitespace clears the
        // field.
        String textString = editText.getText().toString().trim();
        String inputString = textString;
        if (!TextUtils.isEmpty(inputString)) {
            if (inputString.startsWith(".")) {
                inputString = inputString.replace(".", "0.");
            }
            if (inputString.startsWith("-.")) {
                inputString = inputString.replace("-.", "-0.");
            }
            if (inputString.startsWith("+.")) {
                inputString = inputString.replace("+.", "+0.");
            }

            int index = inputString.indexOf(".");
            // Without a dot, count is the length plus one, so count is at most 1 only when the dot
            // is the last character: "1." -> "1.0". By contrast "7" goes to rounding and becomes
            // "7.0".
            int count = inputString.length() - index;
            if (count <= 1) {// 1. -> 1.0
                inputString = inputString + "0";
            } else {
                float value = NumberParser.parseFloat(inputString);
                BigDecimal b = new BigDecimal(value);
                // Here rounding is to one place half-up, so "+2.46" -> "+2.5" and "0.25" -> "0.3".
                float valueAmount = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                if (inputString.startsWith("+")) {
                    inputString = "+" + decimalFormat.format(valueAmount);
                } else if (inputString.startsWith("-")) {
                    inputString = decimalFormat.format(valueAmount);
                } else {
                    inputString = decimalFormat.format(valueAmount);
                }
            }
        }

        editText.setText(inputString);
        editText.setSelection(inputString.length());
    }

    /**
     * 格式化为两位小数，非负数添加+号
     *
     * @param editText
     */
    public static void formatInputPlusSign(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        String inputString;
        // Same rules as formatPositiveTwoDecimals, applied to the field: "7" -> "+7.00", ".5" ->
        // "+0.50", "-0.5" -> "-0.50".
        if (textString.equals("0")) {// 0 -> +0.00
            inputString = "+0.00";
        } else if (!textString.contains(".")) {// 10 -> +10.00
            if (textString.startsWith("+") || textString.startsWith("-")) {
                inputString = textString + ".00";
            } else {
                inputString = "+" + textString + ".00";
            }
        } else {
            if (textString.startsWith(".")) {// .98 -> +0.98
                textString = textString.replace(".", "+0.");
            }

            int index = textString.indexOf(".");
            int count = textString.length() - index;
            // A count above 2 means at least two fraction digits, which are rounded to two; only
            // text already starting with "-" stays without a "+".
            if (count > 2) {// 0.954 -> +0.95 // +0.958 -> +0.96
                float samount = NumberParser.parseFloat(textString);
                BigDecimal b = new BigDecimal(samount);
                float valueAmount = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                if (textString.startsWith("+")) {
                    inputString = "+" + decimalFormat.format(valueAmount);
                } else if (textString.startsWith("-")) {
                    inputString = decimalFormat.format(valueAmount);
                } else {
                    inputString = "+" + decimalFormat.format(valueAmount);
                }
            } else if (textString.startsWith("+") || textString.startsWith("-")) {// +0.9 -> +0.90
                inputString = textString + "0";
            } else {// 0.9 -> +0.90
                inputString = "+" + textString + "0";
            }
        }

        editText.setText(inputString);
        editText.setSelection(inputString.length());
    }

    /**
     * 无符号的数字添加+号
     *
     * @param editText
     */
    public static void addLeadingPlus(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        if (textString.startsWith(".")) {
            textString = textString.replace(".", "+0.");
        }

        // The "+" is decided by the text alone, unlike addPlusSign: "0" -> "+0", while "-.5" stays
        // "-.5".
        if (!textString.startsWith("+")
                && !textString.startsWith("-")
                && !textString.startsWith(".")) {
            textString = "+" + textString;
        }

        editText.setText(textString);
        editText.setSelection(textString.length());
    }

    /**
     * 将输入框输入的数字补全小数位，不含+号
     *
     * @param editText
     */
    public static void formatInputOneDecimalNoPlus(EditText editText) {
        String textString = editText.getText().toString();
        if (TextUtils.isEmpty(textString)) {
            return;
        }

        // Every "+" is removed. Text without a dot gets one decimal ("10" -> "10.0"), text with
        // one fraction digit gets a second, and longer fractions are kept as typed.
        if (textString.startsWith("+")) {
            textString = textString.replace("+", "");
        }

        String inputString;
        if (textString.equals("0")) {// 0 -> 0.0
            inputString = "0.0";
        } else if (!textString.contains(".")) {// 10 -> 10.0
            inputString = textString + ".0";
        } else {
            if (textString.startsWith(".")) {// .96 -> 0.96
                textString = textString.replace(".", "0.");
            }

            int index = textString.indexOf(".");
            int count = textString.length() - index;
            if (count <= 2) {// 0.9 -> 0.90
                inputString = textString + "0";
            } else {
                inputString = textString;
            }
        }

        editText.setText(inputString);
        editText.setSelection(inputString.length());
    }

}
