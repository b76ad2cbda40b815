package com.ralbetec.jalnoren.ds.base.ad

/**
 * 广告位中的一个广告单元及其说明文字
 */
abstract class AdItem<T>(val data: T, val message: String)
