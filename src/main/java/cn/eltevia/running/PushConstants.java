package cn.eltevia.running;

public final class PushConstants {
    public static final class Permission {
        /**
         * Permission name prefixed with the application id cn.eltevia.running.
         */
        public static final String MIPUSH_RECEIVE = "cn.eltevia.running.permission.MIPUSH_RECEIVE";
    }
}
