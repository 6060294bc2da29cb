/*
 * Shared constants: SharedPreferences keys and HTTP endpoint URLs. Each endpoint is HOST_NEW plus
 * a path, joined at compile time, so changing HOST_NEW moves every URL built from it.
 */
package com.sybera;

public interface UiConstans {

    boolean bUseCase = true;

    /**
     * 字体大小选项SharedPreferences KEY
     */
    String PREFERENCE_KEY_FONT_SIZE = "font_size";

    /**
     * 字体大小选项SharedPreferences KEY
     */
    String PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM = "font_size_checked";

    String PRE_KEY_CONFIG = "config_key";

    String PREFERENCE_NIGHT = "night";

    String PREFERENCE_SAVE_liuliang = "save_liu_liang";


    String HOST_NEW = "http://media-server.example:36036";

    String INIT_INFO_URL = HOST_NEW + "/tvbox/app/getInitInfo";

    String GET_CONFIG_URL = HOST_NEW + "/tvbox/app/getConfig";

    String UP_PLAY_RESULT_URL = HOST_NEW + "/tvbox/app/upPlayResult";

    String BQ_UPDATE_URL = HOST_NEW + "/tvbox/app/getUpdateInfo";

    String HOT_WORDS_URL = HOST_NEW + "/tvbox/app/hotWords";

    String COMMENT_LIST_URL = HOST_NEW + "/tvbox/app/comments";

    String SEND_COMMENT_URL = HOST_NEW + "/tvbox/app/sendComment";

    /**
     * Does not use HOST_NEW, and ends at the year_range parameter, so callers must append its
     * value.
     */
    String DOU_BAN_URL = "https://movie.douban.com/j/new_search_subjects?year_range=";

    String GO_BROWSER_URL = "http://分享链接";

}
