package com.jalnoren.plugins.interfaces;

/**
 * Describe: 读取网络服务器上的图片
 */
public interface IWorldNetImageManager {

    /**
     * 获取网络图片的缓存路径
     *
     * @param id id数组的对应组ID
     * @return url
     */
    String getImagePath(int id);

    /**
     * 获取网络图片的缓存路径
     *
     * @param id    id数组的对应组ID
     * @param index 对应起数组的第几个
     * @return url
     */
    String getImagePath(int id, int index);

    /**
     * Returns the image identifier for the given group id.
     */
    String getImageID(int id);
}
