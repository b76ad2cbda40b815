package com.jalnoren.plugin.parentcenter.bean;

/**
 * Event asking the parent centre to show one of its tabs.
 */
public class LoadFramgentBean {

}
