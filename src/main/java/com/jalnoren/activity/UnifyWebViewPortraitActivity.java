/*
 * Portrait target of BaseUnifyWebViewActivity.toActivity, adding nothing to its base.
 */
package com.jalnoren.activity;

public class UnifyWebViewPortraitActivity extends BaseUnifyWebViewActivity {
}
