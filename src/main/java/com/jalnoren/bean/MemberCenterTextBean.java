package com.jalnoren.bean;

/**
 * 会员中心文案接口的一项
 */
public class MemberCenterTextBean {
}
