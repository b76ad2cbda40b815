package com.ralbetec.jalnoren.base.sp;

/**
 * Shared preferences common to the SDK modules, readable from every process.
 */
public class CommonSpUtil extends BaseSpUtil {
    private static final CommonSpUtil INSTANCE = new CommonSpUtil();

    public static CommonSpUtil get() {
        return INSTANCE;
    }

    @Override
    protected String getSpName() {
        return "CommonPrefsFile";
    }

    @Override
    protected boolean supportIPC() {
        return true;
    }
}
