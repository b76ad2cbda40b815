/*
 * Shared constants, each implicitly static and final as interface fields. They hold string keys
 * whose values repeat their names, hex color strings, category labels, the source codes "0" and
 * "1", and several resource and count numbers fixed at -1 or 0.
 */
package com.ralbetec.jalnoren.verify.hqy.config;

import com.ralbetec.jalnoren.verify.hqy.R;

public interface Config {

    int EFFECT_RAW_CLICK = -1;

    int EFFECT_RAW_UNLOCK_RIGHT = -1;

    int EFFECT_RAW_UNLOCK_WRONG = -1;

    int EFFECT_RAW_REFRESH = -1;

    int QUESTION_MAX_IMAGE_NUM = 0;

    String VERIFY_TYPE = "VERIFY_TYPE";

    String FORCE_SHOW = "FORCE_SHOW";

    String REQUEST_CODE = "REQUEST_CODE";

    String REQUEST_VOICE = "REQUEST_VOICE";

    String REQUEST_EXTRA = "REQUEST_EXTRA";

    /**
     * COLOR_TITLE, COLOR1 and COLOR3 share one #RRGGBB value, and COLOR2 and COLOR4 share another.
     */
    String COLOR_TITLE = "#4C688E";

    String COLOR1 = "#4C688E";

    String COLOR2 = "#FF5656";

    String COLOR3 = "#4C688E";

    String COLOR4 = "#FF5656";

    String[] QUESTION = new String[]{"蔬菜", "水果", "饮料", "海洋生物", "陆地动物", "裤子", "裙子"};

    String CLOSE_ROTATE = "CLOSE_ROTATE";

    String IS_GOOGLE = "IS_GOOGLE";

    String PLACE = "PLACE";

    String IS_VERTICAL = "IS_VERTICAL";

    String TITLE = "TITLE";

    int RAW_NO_WIFI = -1;

    int RAW_NO_WIFI_MV = -1;

    int RAW_NO_WE_RE = -1;

    int MIPMAP_IMAGE_NORMAL = -1;

    int TOTAL_IMAGE_NUM = 0;  //最大图片张数

    int MAX_RIGHT_NUM = 0; //最大正确张数

    int ANSWER_SIZE = 6; //选项个数


    String TITLE_KIND = "TITLE_KIND";

    String FORM_KIND = "FORM_KIND";

    boolean hasTitleDrawable = false;

    String FROM_NATIVE = "0";

    String FROM_GAME = "1";

    String VOICE_ID = "VOICE_ID";

    /**
     * Unlike the other resource fields, which are fixed at -1, this one holds a raw resource id
     * from the generated R class.
     */
    int SPE_SHOW_VOICE = R.raw.hqy_voice_show_spe;

    boolean needResize = false;

    boolean showErrorToast = true;
}
