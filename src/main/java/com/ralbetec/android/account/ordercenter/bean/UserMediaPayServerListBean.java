/*
 * A read-only list of purchased services, each pairing a media server id with an album id. The ids
 * are 0 and the list is null when the answer omits them.
 */
package com.ralbetec.android.account.ordercenter.bean;

import java.util.List;

/**
 * 用户已购买的媒体服务
 */
public class UserMediaPayServerListBean {
    private List<PayServer> list;

    public List<PayServer> getList() {
        return list;
    }

    /** 一项已购买的服务 */
    public static class PayServer {
        private long mediaServerId;
        private long albumId;

        public long getMediaServerId() {
            return mediaServerId;
        }

        public long getAlbumId() {
            return albumId;
        }
    }
}
