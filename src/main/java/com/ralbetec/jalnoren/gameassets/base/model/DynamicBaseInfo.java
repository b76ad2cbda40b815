/*
 * Base record for asset packs; key is the string that the manager methods take.
 */
package com.ralbetec.jalnoren.gameassets.base.model;

/**
 * 随安装包分发的资源包（asset pack）的基本信息
 */
public class DynamicBaseInfo {
    public String key;
}
