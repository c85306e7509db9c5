package com.cyrevio.iedealeye;

/**
 * 可用于manifest的自定义权限名称
 */
public final class PermissionNames {

    /**
     * 权限
     */
    public static final class Permission {

        /**
         * Each string must match the permission name declared in the manifest. A mismatch makes
         * the broadcast permission check fail.
         */
        public static final String RECEIVER_PERMISSION = "com.ybs.receiver.permission";


        /**
         * 自定义的支付结果广播权限
         */
        public static final String PAY_RESULT_PERMISSION = "com.cyrevio.iedealeye.permission.payresult";


        /**
         * 个推广播权限
         */
        public static final String GETUI_PERMISSION = "getui.permission.GetuiService.com.cyrevio.iedealeye";
    }


}
