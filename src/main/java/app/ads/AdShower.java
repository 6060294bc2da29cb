/*
 * Declares the set of operations an ad provider exposes to the app: loading and preparing an ad,
 * showing it, attaching it to a view or layout, and pausing, refreshing, closing or destroying it.
 * Most methods take the hosting Activity. Several also take an UpdateBean, which carries
 * app-update data alongside the ad. Style, count and type can be set or read per Context, so
 * callers can configure a provider before showing anything.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import app.update.UpdateBean;

/**
 * Description<br>
 * 广告显示通用接口
 *
 */

public interface AdShower {

    /**
     * Takes the same Activity and UpdateBean pair as startAd, to register callbacks for that ad.
     */
    void setListener(Activity activity, UpdateBean updateBean);

    /**
     * Description<br>
     * 开始广告展示
     */
    void startAd(Activity activity, UpdateBean updateBean);

    /**
     * Variant of showing that also receives a Handler, so an implementation can post its work
     * through it.
     */
    void showWithHandler(final Activity activity, final Handler handler, final UpdateBean updateBean);

    /**
     * Description<br>
     * 展示广告
     */
    void showAd(final Activity activity, final int adCount, final String firstAdUrl);

    /**
     * Description<br>
     * 加载广告
     */
    void load();

    /**
     * Description<br>
     * 准备广告
     */
    void prepare(Activity activity);

    /**
     * Description<br>
     * 绑定广告视图
     */
    void bindView(View adContainer);

    /**
     * Description<br>
     * bindView并注册广告监听器
     */
    void bindViewWithListener(View adContainer, UpdateBean updateBean);

    /**
     * Description<br>
     * 添加广告布局
     */
    void attachToLayout(Activity activity, final LinearLayout viewGroup);

    /**
     * Description<br>
     * 关闭广告
     */
    void close(final Activity activity);

    /**
     * Description<br>
     * 刷新广告
     */
    void refresh(Activity activity);

    /**
     * Description<br>
     * 广告暂停
     */
    void pause(Activity activity);

    /**
     * Description<br>
     * 释放广告资源
     */
    void destroy(Activity activity);

    /**
     * Description<br>
     * 广告展示样式
     */
    void setAdStyle(Context activity, int style);

    /**
     * Description<br>
     * 广告个数
     */
    void setAdCount(Context activity, int count);

    /**
     * Description<br>
     * 广告类型
     */
    int getAdType(Context activity);
}
