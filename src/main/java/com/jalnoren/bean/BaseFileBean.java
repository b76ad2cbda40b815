/*
 * Carries an upload result, which holds only the file's server path behind plain accessors.
 */
package com.jalnoren.bean;

/**
 * 上传文件的结果
 */
public class BaseFileBean {

    /**
     * 文件在服务器上的地址
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
