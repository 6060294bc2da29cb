/*
 * Reads a stored preference that decides whether ads may be shown at all.
 */
package app.ads;

import android.content.Context;

import com.obnerel.commonsurport.util.SPDataUtil;

/**
 * Description<br>
 * 广告显示开关
 *
 */
public class AdSwitch {

    public static final String SHOW_AD_KEY = "PRE_KEY_is_show_ad";//是否显示广告的Key
    public static final String WHICH_AD_KEY = "PRE_KEY_which_ad";//哪一个广告提供商


    /**
     * Description<br>
     * 是否显示广告
     */
    public static boolean isShowAd(Context context) {
        SPDataUtil spDataUtil = new SPDataUtil(context);
        String temp = spDataUtil.getStringValue(SHOW_AD_KEY, "noShow");
        // Only the exact value "showAd", in any letter case, enables ads; a missing key falls back
        // to "noShow" and so returns false.
        return "showAd".equalsIgnoreCase(temp);
    }
}
