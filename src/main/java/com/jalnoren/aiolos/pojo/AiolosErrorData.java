/*
 * A single public field holding the error message, set directly without accessors.
 */
package com.jalnoren.aiolos.pojo;

/**
 * Body of the crash (CollapseInfo) report.
 */
public class AiolosErrorData {
    public String errorMsg;
}
