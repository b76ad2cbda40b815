/*
 * Gson wrapper that carries the home page's list of columns.
 */
package com.jalnoren.plugin.packmanager.net;

import java.util.List;

public class NetHomeWrap {
    public List<NetColumnBean> columnList;
}
