/*
 * Opens the member center on the current activity for a route request, after building purchase
 * trace data from the request's platform and the action, page name, member center version and
 * source.
 */
package com.jalnoren.bbmodule.system.logic;

import android.text.TextUtils;

import com.jalnoren.analysis.PurchaseTraceData;
import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.managers.PurchaseTraceManager;
import com.jalnoren.plugins.pao.MemberCenterPao;

public class MemberCenterLogic {


    public void toMemberCenter(BBRouteRequest request, String action, String pageName, String memberCenterVersion, String statisticsFrom) {

        String platform;
        if (request != null) {
            platform = request.platform;
        } else {
            platform = "";
        }

        PurchaseTraceData data = PurchaseTraceManager.handleRouteData(platform, action, pageName, memberCenterVersion, statisticsFrom);

        String pageWhere = "";
        // Only the app and web platforms skip the callback marker; a null request gives an empty
        // platform, so it gets the marker, as does a game platform such as "1".
        if (!TextUtils.equals(BBRouteConstant.PLATFORM_APP, platform) && !TextUtils.equals(BBRouteConstant.PLATFORM_WEB, platform)) {
            pageWhere = "MEMBER_CENTER_CALLBACK";
        }

        String targetPage = pageName;
        // This one action value replaces the page name as the target page, while the route source
        // still uses the original page name.
        if (TextUtils.equals("账号中心运营入口", action)) {
            targetPage = action;
        }

        MemberCenterPao.toMemberCenter(App.get().getCurAct(), pageWhere, targetPage, data, true, MemberCenterPao.buildRouteSource(pageName, action));
    }
}
