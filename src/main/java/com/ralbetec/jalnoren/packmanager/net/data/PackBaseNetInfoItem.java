/*
 * Holds the list of pack entries carried in one server response.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

import java.util.List;

public class PackBaseNetInfoItem {
    public List<PackBaseNetInfo> packageDataList;
}
