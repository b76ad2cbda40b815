/*
 * Deferred log text: LogUtil calls getMessage only while formatting a message it is about to
 * print.
 */
package com.ralbetec.jalnoren.base.log;

/**
 * A log message built only when it is printed.
 */
public interface ILogMessage {
    Object getMessage();
}
