package cn.eltevia.running;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cn.eltevia.running";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "baidu";
    public static final int VERSION_CODE = 202;
    public static final String VERSION_NAME = "2.0.0";
    public static final boolean IS_TEST_BUILD = false;
    public static final boolean IS_INTERNAL_BUILD = false;
}
