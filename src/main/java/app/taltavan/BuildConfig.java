package app.taltavan;

public final class BuildConfig {

    public static final String APPLICATION_ID = "app.m1s0";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String FLAVOR = "miso";

    public static final String VERSION_NAME = "2.0.14";

    public static final int VERSION_CODE = 150;
}
