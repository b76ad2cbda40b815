/*
 * Wraps a list of QrCodePayDataInfo entries as an IOrderPayData; the accessors store and return
 * the same list object, which is null until set.
 */
package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

import java.util.List;

/**
 * 扫码支付的 bean
 *
 */
public class QrCodePayDataBean implements IOrderPayData {
    private List<QrCodePayDataInfo> nativeList;

    public List<QrCodePayDataInfo> getNativeList() {
        return nativeList;
    }

    public void setNativeList(List<QrCodePayDataInfo> nativeList) {
        this.nativeList = nativeList;
    }
}
