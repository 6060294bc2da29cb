/*
 * Dialog with a title, scrollable content, an optional text input, an ad image and OK and Cancel
 * buttons, all taken from the ad_dialog layout in onCreate. Clicks are forwarded to a single
 * DialogListener, and a back press or outside cancel is reported as a Cancel click. Every view
 * field stays null until onCreate has run, so each setter checks for null and either logs or does
 * nothing when called too early. The window is sized to a fraction of the screen once its content
 * is set.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.PhoneParams;
import com.sybera.R;

/**
 * Description<br>
 * 统一自定义Dialog
 */

public class AdDialog extends Dialog {

    private TextView titleView;//标题

    private TextView contentView;//内容

    private Button okButton;//确定按钮

    private Button cancelButton;//取消按钮

    private EditText inputEdit;//输入

    private Activity activity;//所属activity

    private DialogListener listener;//点击事件接口

    private ImageView adImage;

    /**
     * Keeps the Activity so it can later reach the clipboard and measure the screen.
     */
    public AdDialog(Activity context) {
        super(context, R.style.hispaceDialog);
        this.activity = context;
    }

    /**
     * Description<br>
     * 确定点击
     */
    private void onOkClick(View v) {
        // Button clicks only notify the listener; the dialog stays open unless the listener closes
        // it.
        if (listener != null) listener.oKClick(v);
    }

    /**
     * Description<br>
     * 取消点击
     */
    private void onCancelClick(View v) {
        if (listener != null) listener.cancelClick(v);
    }

    /**
     * Description<br>
     * 长按事件
     */
    private boolean onInputLongClick(View v) {
        // On a long press, pastes the clipboard text into the input, appending it when the field
        // already holds text. For example, "ab" plus clipboard "cd" gives "abcd".
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            if (clipboard.getText() != null) {
                if (inputEdit.getText() != null && !NullUtil.isNull(inputEdit.getText().toString())) {//如果原先已有内容，则追加
                    inputEdit.setText(inputEdit.getText().toString() + clipboard.getText());
                } else {
                    inputEdit.setText(clipboard.getText());
                }
            }
        }
        // Returning false leaves the long press unconsumed, so the EditText's own long-press
        // handling still runs after the paste.
        return false;
    }


    /**
     * Routes every cancel, including the back key and touches outside the dialog, through
     * cancelClick with the Cancel button as the view, before the normal dismissal.
     */
    @Override
    public void cancel() {
        if (listener != null) listener.cancelClick(cancelButton);
        super.cancel();
    }

    /**
     * Glide shows the launcher icon while loading and on failure. Before onCreate, adImage is null
     * and the call only logs.
     */
    public void loadAdImage(String url) {
        if (adImage != null) {
            Glide.with(adImage.getContext())
                    .load(url)
                    .placeholder(R.drawable.cs_ic_launcher)
                    .error(R.drawable.cs_ic_launcher)
                    .into(adImage);

        } else {
            L.d("adImg == null;");
        }
    }

    /**
     * 设置标题文本
     */
    public void setTitleText(String str) {
        if (titleView != null) {
            titleView.setText(str);
        } else {
            L.d("titleTv ==null");
        }
    }

    /**
     * Called after setContentView, so the window is resized each time content is set. It takes 80%
     * of the screen in each dimension; a 1080x1920 screen gives 864x1536.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (0.8 * PhoneParams.getScreenWidth(activity));
            lp.height = (int) (0.8 * PhoneParams.getScreenHeight(activity));
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; the title is drawn by the
        // layout's own TextView instead.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_dialog);
        titleView = (TextView) findViewById(R.id.uniform_dialog_title);
        contentView = (TextView) findViewById(R.id.uniform_dialog_content);
        okButton = (Button) findViewById(R.id.uniform_dialog_okBtn);
        cancelButton = (Button) findViewById(R.id.uniform_dialog_cancelBtn);
        inputEdit = (EditText) findViewById(R.id.uniform_dialog_edittext);
        adImage = (ImageView) findViewById(R.id.ad_img);
        // Caps the content at half the screen height and makes it scroll, so long text does not
        // push the buttons out of view.
        contentView.setMaxHeight((int) (PhoneParams.getScreenHeight(activity) * 0.5));
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (okButton != null) {
            okButton.setOnClickListener(view -> onOkClick(view));
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(view -> onCancelClick(view));
        }
        inputEdit.setOnLongClickListener(view -> onInputLongClick(view));
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        } else {
            L.d("titleTv ==null");
        }
    }

    /**
     * 设置取消按钮的tag
     */
    public void setCancelTag(Object obj) {
        if (cancelButton != null) {
            cancelButton.setTag(obj);
        }
    }

    /**
     * 设置确定按钮的tag
     */
    public void setOkTag(Object obj) {
        if (okButton != null) {
            okButton.setTag(obj);
        }
    }

    /**
     * 设置取消按钮是否显示
     */
    public void setCancelVisible(boolean bShow) {
        if (cancelButton != null) {
            if (bShow) {
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置内容文本是否显示
     */
    public void setContentVisible(boolean bShow) {
        if (contentView != null) {
            if (bShow) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Description<br>
     * 设置内容文本
     */
    public void setContentText(String content) {
        if (contentView != null) {
            contentView.setText(content);
        } else {
            L.d("contentTv == null;");
        }
    }

    /**
     * Description<br>
     * 获取输入文本
     */
    public String getInputText() {
        // Returns null if the dialog has not been created yet.
        if (inputEdit != null) {
            return inputEdit.getText().toString();
        }
        return null;
    }

    /**
     * Description<br>
     * 设置确定按钮文本
     */
    public void setOkText(final String text) {
        if (okButton != null) {
            okButton.setText(text);
        }
    }

    /**
     * Description<br>
     * 设置内容资源类型文本
     */
    public void setContentTextRes(int resStrId) {
        if (contentView != null) {
            contentView.setText(resStrId);
        } else {
            L.d("contentTv == null;");
        }
    }

    /**
     * Description<br>
     * 设置取消按钮文本
     */
    public void setCancelText(String text) {
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
    }

    /**
     * Description<br>
     * 设置确定按钮文本资源类型
     */
    public void setOkTextRes(int resTextId) {
        if (okButton != null) {
            okButton.setText(resTextId);
        }
    }

    /**
     * Description<br>
     * 设置取消按钮文本资源类型
     */
    public void setCancelTextRes(int resTextId) {
        if (cancelButton != null) {
            cancelButton.setText(resTextId);
        }
    }

    /**
     * Description<br>
     * 设置点击事件生效接口
     */
    public void setClickListener(DialogListener listener) {
        // May be set before or after onCreate, because the click handlers read the field at click
        // time.
        this.listener = listener;
    }

    /**
     * Description<br>
     * 设置输入文本是否显示
     */
    public void setInputVisible(boolean bShow) {
        if (inputEdit != null) {
            if (bShow) {
                inputEdit.setVisibility(View.VISIBLE);
            } else {
                inputEdit.setVisibility(View.GONE);
            }
        }
    }

    //对话框动作事件接口
    public interface DialogListener {
        void cancelClick(View v);

        void oKClick(View v);
    }


}
