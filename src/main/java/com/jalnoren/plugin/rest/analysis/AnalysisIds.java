/*
 * Collects fixed string identifiers used as analytics keys; as interface fields they are
 * implicitly public static final. AD_ITEM_ID and the three AD_STAGE IDs fill str1 in
 * AnalysisEvents.buildAdAnalysisList, and DOWNLOAD_TASK_ID fills str1 in all four download
 * entries.
 */
package com.jalnoren.plugin.rest.analysis;

public interface AnalysisIds {

    String LAUNCH_TOKEN = "LFA6415B4_AC4E_6980_5304_380FF78EB687";
    String DATA_SOURCE_ID = "H67705876_0D93_76EB_A491_90F1F7250F49";
    String DOWNLOAD_TASK_ID = "70ae44c0183945db96bd0f03d46f76c8";
    String INSTALL_TASK_ID = "Z4BAFB279_8716_0D31_2D95_0975B3ED9363";
    String SESSION_ID = "c2175d99932e417ea3fd61b651b08f54";
    String DEVICE_UUID = "E42235AE-7BB3-1908-7576-F369EB48D3B2";
    String STAT_CODE_A = "ZMT015";
    String PLAYER_INSTANCE_ID = "ffc441b244b8400fad125ce15dd79b3b";
    String AD_ITEM_ID = "979A6A675068616AE03021DB81CE7D85";
    String AD_STAGE_TWO_ID = "91837DBFB8AA9764A5BECDDC4D419A73";
    String AD_STAGE_THREE_ID = "DEBC6243D778CEB3EDA7E70E5933E40A";
    String AD_STAGE_FOUR_ID = "FE5D411A52D1EEB82AF0C0770501CC97";

}
