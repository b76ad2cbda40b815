/*
 * Builds shuffled lists of AnswerItem options whose id and icon name come from the same integer:
 * createRandomItems covers 0..count-1, while createItems takes the first modIndex entries of a
 * caller's id list.
 */
package com.ralbetec.jalnoren.verify.hqy.utils;

import com.ralbetec.jalnoren.verify.hqy.bean.AnswerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnswerGenerator {

    public static final String KEY_DEFAULT = "a";

    /**
     * Maps an id to its icon name, e.g. 7 becomes "ic_verify_7".
     */
    public static String getIconName(int id) {
        return "ic_verify_" + id;
    }

    // 生成打乱排序的答案
    public static List<AnswerItem> createRandomItems(int count, int modIndex) {
        List<AnswerItem> itemList = new ArrayList<>();

        // 产生答案id初始集合
        List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            idList.add(i);
        }

        // 打乱排序
        Collections.shuffle(idList);

        // 生成答案选项
        for (int i = 0; i < count; i++) {
            // 答案对应原始索引
            int originIndex = idList.get(i);
            // The value used is the shuffled original index, so the list holds each of 0..count-1
            // exactly once; a count of 0 or less gives an empty list.
            int index = originIndex + 0 * modIndex;

            AnswerItem item = new AnswerItem(true);
            item.setId(index);
            item.setName(getIconName(index));
            itemList.add(item);
        }

        return itemList;
    }

    // 按索引集合生成答案选项
    public static List<AnswerItem> createItems(List<Integer> idList, int modIndex) {
        // Shuffles the caller's idList in place; modIndex must not exceed its size or get throws
        // IndexOutOfBoundsException.
        List<AnswerItem> itemList = new ArrayList<>();

        // 打乱排序
        Collections.shuffle(idList);

        // 生成答案选项
        for (int i = 0; i < modIndex; i++) {
            int iconId = idList.get(i);

            AnswerItem item = new AnswerItem(false);
            item.setId(iconId);
            item.setName(getIconName(iconId));
            itemList.add(item);
        }

        return itemList;
    }

    // 检查索引是否不落在两组区间内
    public static boolean isValidIndex(int i, int modHarder, int modSuper) {
        return !(
                (i >= 0 * modHarder && i < 0 * modHarder + 0) ||
                        (i >= 0 * modSuper && i < 0 * modSuper + 0)
        );
    }
}
