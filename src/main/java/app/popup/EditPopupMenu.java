/*
 * Manages a full-screen popup menu anchored at the top right of a parent view. The PopupWindow and
 * its view are built lazily and reused until show is called with a different Activity. The menu
 * has one edit entry. Touching the popup's root view, or clicking the edit entry, dismisses the
 * popup. The Activity stored when the popup is built is also what dismiss checks before closing.
 */
package app.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sybera.R;

/**
 * Description<br>
 * 顶部popup菜单功能封装
 */

public class EditPopupMenu {
    private static final String TAG = "PopupMenu";
    private PopupWindow popupWindow = null;
    private View popupView = null;
    private Activity activity = null;
    private TextView editLabel;

    public boolean isPopupShowing() {
        if (popupWindow == null) return false;
        return popupWindow.isShowing();
    }

    public void show(Activity activity, View parent) {
        ensurePopup(activity);
        // The popup is placed 24 px in from the right edge and 72 px down from the top of the
        // parent's window.
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.RIGHT, 24, 72);
    }

    private void ensurePopup(Activity activity) {
        // Rebuilds the popup when none exists yet or when the Activity has changed, so the view is
        // inflated from the current Activity.
        if (popupView == null || activity != this.activity) {
            this.activity = activity;
            popupView = activity.getLayoutInflater().inflate(R.layout.popup_menu, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            editLabel = (TextView) popupView.findViewById(R.id.txtEdit);
            editLabel.setText("编辑");
            bindMenuListeners(popupWindow, popupView);
        }
    }

    private void bindMenuListeners(final PopupWindow refPopupWindow, View refPopupView) {
        // Touches that reach the root view close the menu. Returning false lets the view's normal
        // touch handling continue.
        refPopupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                refPopupWindow.dismiss();
                return false;
            }
        });
        LinearLayout editLayout = (LinearLayout) refPopupView.findViewById(R.id.menuedit);
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label stays "取消编辑" after this until the popup is rebuilt for another
                // Activity; nothing here sets it back to "编辑".
                editLabel.setText("取消编辑");
                refPopupWindow.dismiss();
            }
        });
    }

    public void dismiss() {
        // The activity is always set whenever popupWindow exists. Dismissal is skipped while that
        // Activity is finishing.
        if (popupWindow != null && !activity.isFinishing()) {
            popupWindow.dismiss();
        }
    }
}
