/*
 * Supplies request-header values for the network layer: the product ID, secret key and XXTEA key
 * come from ProjectHelper, and headerInject fills a caller-supplied map with product, account,
 * login and VIP fields. The user fields come from the JSON string that BBAccountCenter returns,
 * parsed into a UserBean with GsonUtils. When that string is empty or parses to null, only
 * ProductID and SessionID are written. appendOrEditParam leaves request parameters unchanged.
 */
package com.ralbetec.android.account.base.header;

import android.text.TextUtils;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.IHeaderInject;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.Header;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.util.Map;

public class AccountXXTeaHeader extends BaseHeader implements IHeaderInject {

    @Override
    public String getProductID() {
        return String.valueOf(ProjectHelper.getBusinessProductID());
    }

    @Override
    public String getSecretKey() {
        return ProjectHelper.getBusinessSecretKey();
    }

    @Override
    public String getXXteaKey() {
        return ProjectHelper.getBusinessXxteaKey();
    }

    @Override
    public void headerInject(Map<String, String> header) {
        // A null map is skipped silently, so no header is written, not even SessionID.
        if (header == null) {
            return;
        }
        header.put("ProductID", getProductID());
        String userDataString = BBAccountCenter.getUserBeanToStringForIPC();
        if (!TextUtils.isEmpty(userDataString)) {
            UserBean userBean = GsonUtils.fromJson(userDataString, UserBean.class);
            if (userBean != null) {
                long accountID = userBean.getAccountID();
                long loginStamp = userBean.getLoginStamp();
                // Negative values are sent as an empty string rather than a number: an accountID
                // of -1 gives "", while 0 passes the check and gives "0"; LoginStamp follows the
                // same rule.
                header.put("AccountID", accountID > -1 ? String.valueOf(accountID) : "");
                header.put("AccountIDSignature", userBean.getAccountIDSignature());
                header.put("LoginStamp", loginStamp > -1 ? String.valueOf(loginStamp) : "");
                header.put("LoginSignature", userBean.getLoginSignature());
                // Only the login code is turned from null into an empty string; the two signatures
                // and VipRightsID are put exactly as the bean returns them.
                header.put("LoginCode", userBean.getLoginCode() != null ? userBean.getLoginCode() : "");
                header.put("VipEndTime", String.valueOf(userBean.getVipEndTime()));
                header.put("VipStartTime", String.valueOf(userBean.getVipStartTime()));
                header.put("VipType", String.valueOf(userBean.getVipType()));
                header.put("VipRightsID", userBean.getVipRightsID());
                header.put("RegisterDate", String.valueOf(userBean.getRegisterDate()));
                header.put("AppRegisterDate", String.valueOf(userBean.getAppRegisterDate()));
            }
        }
        // Written outside the user checks, so SessionID is present for every non-null map, logged
        // in or not.
        header.put("SessionID", Header.getSessionID());
    }

    @Override
    public void appendOrEditParam(Map<String, String> param) {
    }

}
