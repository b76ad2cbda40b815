package com.ralbetec.android.account.base.interfaces;

/**
 * The pay channel's own data of an order (what its pay SDK needs to pay it).
 */
public interface IOrderPayData {
}
