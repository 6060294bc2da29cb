/*
 * Base activity that replaces the options menu with a popup grid of eight entries shown at the
 * bottom of the screen. onCreate inflates and fills the grid, the options-menu callbacks redirect
 * to showMenu, and a tap passes its position to the subclass's onMenuItemSelected. popupWindow
 * holds the popup between showMenu and dismissMenu, and the status bar is shown while it is open
 * and hidden after it closes.
 */
package com.sybera.actvity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.System_UI;
import com.sybera.R;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ActMenu extends Activity {
    private static final String TAG = "ActMenu";


    public View menuView;       //connect menu_view
    private GridView gridView;

    //自定义菜单项
    public int[] menuIcons = {R.drawable.menu_mulu, R.drawable.menu_huancun, R.drawable.menu_yejian,
            R.drawable.menu_beijing, R.drawable.menu_ziti, R.drawable.menu_hangju,
            R.drawable.menu_fanye, R.drawable.menu_huanyuan};

    /**
     * menuNames and menuIcons are parallel arrays: index i gives the label and icon of grid
     * position i, which ITEM_CATALOG through ITEM_SOURCE (0 to 7) name.
     */
    public String[] menuNames = {"目录", "全本缓存", "夜间模式", "背景切换", "字体调整", "行间调整", "翻书切换", "换源"};

    public static final int ITEM_CATALOG = 0;
    public static final int ITEM_CACHE = 1;
    public static final int ITEM_NIGHT_MODE = 2;
    public static final int ITEM_BACKGROUND = 3;
    public static final int ITEM_FONT = 4;
    public static final int ITEM_LINE_SPACING = 5;
    public static final int ITEM_PAGE_TURN = 6;
    public static final int ITEM_SOURCE = 7;
    public static final int ITEM_RESERVED = 8;
    public static final int ITEM_EXTRA = 11;


    public abstract void onMenuItemSelected(int itemId);

    //动态生成适配器ListItems，准备一个要显示的数据项的列表映射
    //为menu xml中grid view准备的数据
    private SimpleAdapter buildAdapter(String[] menuNameArray,
                                       int[] imageResourceArray) {
        final String ITEM_IMAGE = "itemImage";
        final String ITEM_TEXT = "itemText";
        ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map;
        // Indexes the icon array with the same i as the names, so it must be at least as long or
        // an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < menuNameArray.length; i++) {
            map = new HashMap<String, Object>();
            map.put(ITEM_IMAGE, imageResourceArray[i]);
            map.put(ITEM_TEXT, menuNameArray[i]);
            arrayList.add(map);
        }
        //生成适配器的ImageItem <====> xml文件中的一行
        return new SimpleAdapter(this, arrayList,
                R.layout.item_menu,    //ImageItem的XML实现
                //一个HashMap(ITEM_IMAGE,Image)与ImageItem中的ImageView（ITEM_TEXT,Text)相对应
                new String[]{ITEM_IMAGE, ITEM_TEXT},
                new int[]{R.id.item_image, R.id.item_text});
    }

    //菜单栏
    private void initMenuView() {
        // Inflated without a parent so it can become the popup's content; menuView stays null
        // until onCreate has run this, so showMenu must not be called earlier.
        menuView = View.inflate(this, R.layout.gridview_menu, null);
        gridView = (GridView) menuView.findViewById(R.id.gridview);
        gridView.setAdapter(buildAdapter(menuNames, menuIcons));

        //菜单项的监听事件
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMenuItemSelected(position);
            }
        });
    }

    public PopupWindow popupWindow = null;

    public void showMenu() {
        //实例化PopupWindow
        if (popupWindow == null) {
            // Built once and reused until dismissMenu clears it; the settings below are applied
            // again on every call.
            popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setFocusable(true);

        //设置背景颜色和半透明
        popupWindow.setOutsideTouchable(true);
        // A background drawable, even a fully transparent one, lets PopupWindow close on outside
        // touches on older Android releases.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        //更新popupWindow
        popupWindow.update();

        // Anchored to the first child of the activity's content frame, so the activity's own
        // layout must already be set.
        View content = findViewById(android.R.id.content);
        //显示popupWindow
        popupWindow.showAtLocation(((ViewGroup) content).getChildAt(0), Gravity.BOTTOM, 0, 0);

        System_UI.showStatuBar(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A placeholder item gives the options menu something to open, which is what makes
        // onMenuOpened fire.
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        showMenu();
        // Returning false keeps the system menu from appearing, leaving only the popup.
        return false;
    }

    public void dismissMenu() {
        if (popupWindow == null) return;
        try {
            popupWindow.dismiss();//关闭popupWindow
            // Clearing the field makes the next showMenu build a new popup, and the early return
            // makes repeated dismiss calls a no-op.
            popupWindow = null;
            System_UI.hideStatuBar(this);
        } catch (Exception e) {
            MLog.e(TAG, "closeMenudlg()", e);
        }
    }

}
