package com.ralbetec.jalnoren.agreement.core;

/**
 * What the agreement pages need from the app: its plugins, certification type and company sign,
 * the screen size, and which permissions it may ask for.
 */
public class AgreementConfig {
    private final AppInfo appInfo;
    private final PhoneInfo phoneInfo;
    private final AgreementInfoListener agreementInfoListener;

    public AgreementConfig(AppInfo appInfo, PhoneInfo phoneInfo, AgreementInfoListener agreementInfoListener) {
        this.appInfo = appInfo;
        this.phoneInfo = phoneInfo;
        this.agreementInfoListener = agreementInfoListener;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public PhoneInfo getPhoneInfo() {
        return phoneInfo;
    }

    public AgreementInfoListener getAgreementInfoListener() {
        return agreementInfoListener;
    }

    /** Decides whether a permission the app declares may be asked for. */
    public interface AgreementInfoListener {
        boolean canRequestPermission(String permission);
    }

    public static class AppInfo {
        private final String plugins;
        private final String certType;
        private final String companySign;

        public AppInfo(String plugins, String certType, String companySign) {
            this.plugins = plugins;
            this.certType = certType;
            this.companySign = companySign;
        }

        public String getPlugins() {
            return plugins;
        }

        public String getCertType() {
            return certType;
        }

        public String getCompanySign() {
            return companySign;
        }
    }

    public static class PhoneInfo {
        private final int width;
        private final int height;

        public PhoneInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
