package com.ralbetec.jalnoren.verify.hqy.repository;

import com.ralbetec.jalnoren.verify.hqy.bean.CounterBean;
import com.ralbetec.jalnoren.verify.hqy.bean.QuizState;

/**
 * @desc 验证业务层
 */
public interface VerifyRepository {

    /**
     * @desc 根据场景获取标题的字符串资源id
     */
    int getTitleResId(int type);

    /**
     * @desc 获取数字代表的图片资源id
     */
    int[] getNumberDrawables();

    /**
     * @desc 生成选项
     */
    int[] generateChoices(int[] drawableSingleResIds);

    /**
     * @desc 根据类型，获取标题的展示数据
     * @param commonId    类型
     */
    CounterBean createTextInfo(int commonId);

    /**
     * @desc 获取验证信息
     */
    QuizState getVerifyData();
}
