/*
 * A contract for a view whose action is started by one show call.
 */
package com.jalnoren.plugin.parentcenter.interfaces.view;

/**
 * Describe:动作出发逻辑
 */
public interface ActionView {
    void show();
}
