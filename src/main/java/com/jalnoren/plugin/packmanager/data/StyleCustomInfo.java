/*
 * Home page style data: image URLs for the title, background, main title and test entry, plus a
 * list of test images with sort numbers. getTestImageList turns that list into ordered image URLs
 * and caches the result in handleTestImages.
 */
package com.jalnoren.plugin.packmanager.data;

import android.text.TextUtils;

import com.jalnoren.utils.CollectionUtil;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description : 主页样式接口返回内容
 */
public class StyleCustomInfo {
    public String titleImg; // 页面标题图片地址
    public String bgImg;// 背景图地址
    public String testEntryIcon;// 测试入口图片地址
    public String mainTitleImg;// 页面主标题图片地址

    public List<TestImageData> testImages;
    public ArrayList<String> handleTestImages;

    public static class TestImageData {
        public String sortNum;// 排序号
        public String img;// 图片地址
    }

    /**
     * A non-empty cached list is returned as is, and a null or empty testImages gives null.
     * Otherwise testImages is sorted in place and every non-empty img is collected in that order.
     * An empty result does not count as cached, so the next call sorts again.
     */
    public ArrayList<String> getTestImageList() {
        if (CollectionUtil.isNoEmpty(handleTestImages)) {
            return handleTestImages;
        }
        if (CollectionUtil.isEmpty(testImages)) {
            return null;
        }
        // 根据排序号大小对测试图片作升序排序 从小到大
        Collections.sort(testImages, new Comparator<TestImageData>() {
            @Override
            public int compare(TestImageData data1, TestImageData data2) {
                // Entries with null data or an empty sortNum compare equal to each other and sort
                // before any entry that has a sortNum.
                if ((data1 == null || TextUtils.isEmpty(data1.sortNum))
                        && (data2 == null || TextUtils.isEmpty(data2.sortNum))) {
                    return 0;
                }
                if (data1 == null || TextUtils.isEmpty(data1.sortNum)) {
                    return -1;
                }
                if (data2 == null || TextUtils.isEmpty(data2.sortNum)) {
                    return 1;
                }

                // A sortNum that does not parse as an int counts as 0, so abc ranks equal to 0 and
                // ahead of 3.
                long time1 = 0L;
                try {
                    time1 = Integer.parseInt(data1.sortNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                long time2 = 0L;
                try {
                    time2 = Integer.parseInt(data2.sortNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Ascending order: sort numbers 3, 1, 2 come out as 1, 2, 3.
                if (time1 > time2) {
                    return 1;
                } else if (time1 < time2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        handleTestImages = new ArrayList<>();
        for (TestImageData data : testImages) {
            // Entries without an image are dropped, so the returned list can be shorter than
            // testImages.
            if (!TextUtils.isEmpty(data.img)) {
                handleTestImages.add(data.img);
            }
            Log.d("haha", "图片地址：" + data.img);
        }
        return handleTestImages;
    }

}
