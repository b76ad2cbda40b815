package com.ralbetec.android.account.ordercenter.bean;

import java.io.Serializable;

/**
 * 会员页的说明文章
 */
public class VipArticleResultBean implements Serializable {
}
