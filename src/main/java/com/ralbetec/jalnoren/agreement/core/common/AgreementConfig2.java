/*
 * Constant holder for the agreement feature: the file names of five HTML agreement documents, key
 * names for stored protocol state, the display titles of the same five documents and a tag string.
 * Each class here is a final singleton with a private constructor, so callers only read its static
 * fields.
 */
package com.ralbetec.jalnoren.agreement.core.common;

public final class AgreementConfig2 {

    public static final AgreementConfig2 instance = new AgreementConfig2();

    private AgreementConfig2() {
    }

    public static final class AgreementHtmlFiles {

        public static final AgreementHtmlFiles instance = new AgreementHtmlFiles();
        //隐私政策文件名称
        public static final String privacyAgreementFile = "privacy_agreement.html";
        //儿童指引文件名称
        public static final String kidsGuidelinesFile = "kids_guidelines.html";
        //用户协议文件名称
        public static final String userAgreementFile = "user_agreement.html";
        //个人信息收集清单
        public static final String personalInfoListFile = "personal_info_collect_list.html";
        //第三方信息共享清单
        public static final String thirdInfoListFile = "third_info_collect_list.html";

        private AgreementHtmlFiles() {

        }
    }

    /**
     * Keys come in pairs, an info key and an update key, with one pair for the privacy policy and
     * one for the user agreement.
     */
    public static final class ProtocolSpKeys {

        public static final ProtocolSpKeys instance = new ProtocolSpKeys();

        public static final String enableUserInfoKey = "ENABLE_USER_INFO";

        public static final String protocolInfoPrivacyKey = "PROTOCOL_INFO_PRIVACY";
        public static final String protocolUpdatePrivacyKey = "PROTOCOL_UPDATE_PRIVACY";

        public static final String protocolInfoUserKey = "PROTOCOL_INFO_USER";
        public static final String protocolUpdateUserKey = "PROTOCOL_UPDATE_USER";

        //上次打开时的版本号
        public static final String lastOpenVersionCodeKey = "LAST_OPEN_VERSION_CODE";

        private ProtocolSpKeys() {

        }

    }

    /**
     * Each title names one of the five files in AgreementHtmlFiles, but the numbering does not
     * follow the order of those fields: sectionTitle1 is the third-party sharing list, which is
     * the last file field.
     */
    public static final String sectionTitle1 = "第三方信息共享清单";
    public static final String sectionTitle2 = "用户服务协议";
    public static final String sectionTitle3 = "用户隐私政策";
    public static final String sectionTitle4 = "儿童隐私保护指引";
    public static final String sectionTitle5 = "个人信息收集清单";

    public static final String agreementTag = "[agreement]";
}
