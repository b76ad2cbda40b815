/*
 * Adds no fields or logic, so it has exactly the shape of RestSettingReq.
 */
package com.ralbetec.android.account.personalcenter.bean;

public class RestSettingResult extends RestSettingReq {


}
