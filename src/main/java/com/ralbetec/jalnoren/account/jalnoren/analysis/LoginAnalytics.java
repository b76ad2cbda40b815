/*
 * Records analytics events through AnalysisManager.recordEvent, each keyed by one of the constant
 * event ids below and carrying zero, one or two string labels. Most methods pass their arguments
 * through unchanged. sendAccountLoginState reports the login status from JalnorenUserData at most
 * once while the class stays loaded, guarded by a static flag. sendBabyInfoSexEvent turns a
 * numeric sex code and a millisecond birth time into text labels before recording.
 */
package com.ralbetec.jalnoren.account.jalnoren.analysis;

import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginAnalytics {

    public static final String LOGIN_EXPOSURE = "be19f223-43a7-4811-af83-b5d5a87a11bd";
    public static final String LOGIN_SUCCESS = "a91b8cf7-1f7b-47f9-a0b0-249497af2515";
    public static final String LOGIN_CLOSE = "d345e8ab-787d-4341-be82-b528b4697daa";
    public static final String QRCODE_EXPOSURE = "V65E6BE58_1643_9995_F00A_F7B3D8244617";
    public static final String QRCODE_LOGIN_SUCCESS = "B104E1381_335A_C1CA_065D_3588B176F7A2";
    public static final String QRCODE_REQUEST = "G49F33424_133A_11A3_239C_B32B88B0DDDC";
    public static final String ACCOUNT_LOGIN_STATE="E448BD193_E006_BF1F_4D36_937C93CB1747";
    public static final String BABYINFO_SEX_EVENT="H4F3760BA_5173_E849_00E0_427071D334CE";
    public static void sendLoginExposure(String action,String display_form){
        AnalysisManager.recordEvent(LOGIN_EXPOSURE,action,display_form);
    }



    public static void sendLoginSuccess(String action,String display_form){
        AnalysisManager.recordEvent(LOGIN_SUCCESS,action,display_form);
    }

    public static void sendLoginClose(String action,String display_form){
        AnalysisManager.recordEvent(LOGIN_CLOSE,action,display_form);
    }

    public static void sendQrcodeExposure(){
        AnalysisManager.recordEvent(QRCODE_EXPOSURE);
    }

    public static void sendQrcodeLoginSuccess(String state){
        AnalysisManager.recordEvent(QRCODE_LOGIN_SUCCESS, state);
    }

    public static void sendQrcodeRequest(String state){
        AnalysisManager.recordEvent(QRCODE_REQUEST, state);
    }

    /**
     * Static and never cleared in this class, so after the first call to sendAccountLoginState
     * every later call returns at once.
     */
    private static boolean isHasBeenReported;

    public static void sendAccountLoginState(){
        if(isHasBeenReported){
            return ;
        }
        // The flag is set before the login check, so only the state seen on the first call is ever
        // reported, even if the user logs in or out later.
        isHasBeenReported = true;
        if (JalnorenUserData.INSTANCE.isLogin()){
            AnalysisManager.recordEvent(ACCOUNT_LOGIN_STATE, "在线");
        }else{
            AnalysisManager.recordEvent(ACCOUNT_LOGIN_STATE, "非在线");
        }
    }
    public static void sendBabyInfoSexEvent(int sex,long birthTime){
        String action="";
        String birthday="";
        // Codes 1 and 2 each get their own label, and every other value, including 0 and
        // negatives, gets the empty label; for example, sex 3 records the empty label.
        if(sex==1){
            action="男";
        }else if(sex==2){
            action="女";
        }else{
            action="空";
        }
        // Zero or negative birthTime is treated as unset and gets the empty label. A positive
        // value is read as milliseconds since the epoch and formatted in the device's default time
        // zone, so 86400000 gives 1970-01-02 in UTC but can give another day elsewhere.
        if(birthTime>0){
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            birthday = formatter.format(new Date(birthTime));
        }else{
            birthday="空";
        }
        AnalysisManager.recordEvent(BABYINFO_SEX_EVENT, action,birthday);
    }

}
