package manage.book.com.plan_my_order.util;

/**
 * 手机号显示：与FormatUtils同一套脱敏（formatPhone）。
 */
public class PhoneUtils extends FormatUtils {
}
