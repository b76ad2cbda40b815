/*
 * Single callback that receives a QR code result string to show.
 */
package com.jalnoren.listeners;

public interface IShowQrCodeListener {

    void show(String result);
}
