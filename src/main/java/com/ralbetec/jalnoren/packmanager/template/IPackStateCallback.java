package com.ralbetec.jalnoren.packmanager.template;

import com.ralbetec.jalnoren.packmanager.download.BatchDownloadBuilder;
import com.ralbetec.jalnoren.packmanager.download.DownloadBuilder;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;

import java.util.List;
import java.util.Map;

public interface IPackStateCallback {

    /**
     * 判断是否支持当前下载.
     *
     * @param key              页面或者引擎里配置的key
     * @param downloadDataSize 下载使用的数据源大小，用来判断流量下载
     * @param params           业务层传值
     * @param downloadBuilder  下载信息的模型：配置参数
     * @return true  - 表示拦截当前下载逻辑，不会执行后续的下载动作
     */
    boolean onDownloadStartIntercept(String key, int downloadDataSize, Map<String, Object> params, DownloadBuilder downloadBuilder);

    /**
     * 判断是否支持当前多任务下载. 默认支持所有
     *
     * @param keyList          页面或者引擎里配置的key
     * @param downloadDataSize 下载使用的数据源大小，用来判断流量下载
     * @param params           业务层传值
     * @param downloadBuilder  下载信息的模型：配置参数
     * @return true  - 表示拦截当前下载逻辑，不会执行后续的下载动作
     */
    default boolean onDownloadStartIntercept(List<String> keyList, int downloadDataSize, Map<String, Object> params, BatchDownloadBuilder downloadBuilder) {
        return false;
    }

    /**
     * 下载处于等待状态时触发此回调
     */
    default void onDownloadPending(PackDownloadInfo packDownloadInfo) {
    }

    /**
     * 下载缓慢时的回调
     *
     * @param packDownloadInfo 下载信息
     * @param msg              提示消息
     */
    default void onDownloadSlowly(PackDownloadInfo packDownloadInfo, String msg) {
    }


    /**
     * 下载状态更新
     */
    void onPackStateUpdate(String key);

    void onDownloadSuccess(PackDownloadInfo packDownloadInfo);

    void onDownloadFailed(PackDownloadInfo packDownloadInfo);

    /**
     * 下载开始时通知外部，外部可以处理自己的事件, 例如埋点
     */
    default void onDownloadStart(PackDownloadInfo packDownloadInfo) {
    }

    /**
     * 拦截后，告知外部处理完成
     */
    default void onDownloadStartSuccess(PackDownloadInfo packDownloadInfo) {
    }

    /**
     * 告知外部开始下载成功, 即预备下载成功。
     *
     * @param fromPause 是否来自 暂停/恢复
     */
    default void onStartDownloadSuccess(PackDownloadInfo packDownloadInfo, boolean fromPause) {
    }

    /**
     * 下载结束时通知外部，外部可以处理自己的事件, 例如埋点
     *
     * @param fromPause 是否是 暂停/恢复
     */
    default void onDownloadEnd(PackDownloadInfo packDownloadInfo, boolean fromPause) {
    }

    /**
     * 网络状态发生变化时触发
     *
     * @param isNetAvailable 网络是否可用
     * @param isWifi         是否是wifi网络
     */
    default void onDownloadNetStateChange(boolean isNetAvailable, boolean isWifi, List<String> downloadList) {

    }
    /**
     * 外部状态，用在外部最后获取的信息
     */
    default void onDownloadStateUpdate(PackDownloadInfo packDownloadInfo) {

    }

    /**
     * 下载信息过期
     */
    default void onDownloadInfoOutOfDate(PackDownloadInfo packDownloadInfo) {

    }

}
