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
import android.widget.TextView;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.PhoneParams;
import com.sybera.R;

/**
 * A dialog with a title, a scrollable content text, an input field and
 * OK / cancel buttons.
 */
public class OkCancelDialog extends Dialog {
    /**
     * Null until setListener is called. The buttons then do nothing, and cancel() closes without
     * notifying anyone.
     */
    private OkCancelListener listener;
    private Activity activity;
    private TextView titleView;
    private TextView contentView;
    private Button okButton;
    private Button cancelButton;
    private EditText editText;

    /**
     * Constructor.
     *
     * @param context context
     */
    public OkCancelDialog(Activity context) {
        super(context, R.style.hispaceDialog);
        activity = context;
    }

    /**
     * Back press and touch-outside go through cancel(), so cancelClick also fires for them, with
     * cancelButton as the view. That view is null if cancel happens before onCreate. The listener
     * runs before the dialog closes.
     */
    @Override
    public void cancel() {
        if (listener != null)
            listener.cancelClick(cancelButton);
        super.cancel();
    }

    /**
     * @param title the text of the title.
     */
    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        } else {
            // Reached when the title is set before onCreate. The text is dropped, not stored for
            // later.
            L.d("titleTv ==null");
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            // For example, a 1080 px wide screen gives a 972 px wide dialog. The cast truncates
            // any fraction.
            lp.width = (int) (PhoneParams.getScreenWidth(activity) * 0.9);
            win.setAttributes(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede setContentView, or the platform throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.uniform_dialog);

        // The views exist only from here on. Setters called earlier log or silently ignore their
        // input.
        titleView = (TextView) findViewById(R.id.uniform_dialog_title);
        contentView = (TextView) findViewById(R.id.uniform_dialog_content);
        okButton = (Button) findViewById(R.id.uniform_dialog_okBtn);
        cancelButton = (Button) findViewById(R.id.uniform_dialog_cancelBtn);
        editText = (EditText) findViewById(R.id.uniform_dialog_edittext);

        // This caps the content at half the screen height; for example, a 1920 px tall screen
        // allows 960 px. contentView is not null-checked, so the layout must provide
        // uniform_dialog_content.
        int count = (int) (PhoneParams.getScreenHeight(activity) * 0.5);
        contentView.setMaxHeight(count);
        // With the height capped, ScrollingMovementMethod lets longer content scroll inside the
        // TextView instead of being cut off.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Neither button closes the dialog here. Dismissing is left to the listener.
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null)
                        listener.oKClick(v);

                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null)
                        listener.cancelClick(v);
                }
            });
        }

        // Long click appends the clipboard text to the input
        editText.setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onLongClick(View v) {
                // If the field has text, the clipboard text is appended ("ab" plus "cd" gives
                // "abcd"); otherwise it replaces the field.
                ClipboardManager clip=(ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if(clip!=null && clip.getText()!=null){
                    if (editText.getText() != null && !NullUtil.isNull(editText.getText().toString())){
                        editText.setText(editText.getText().toString()
                                + clip.getText());
                    }
                    else{
                        editText.setText(clip.getText());
                    }

                }

                // false leaves the event unconsumed, so the platform's default long-click
                // behaviour still follows.
                return false;
            }
        });

    }

    /**
     * @param titleResID resource-id of a string for the title
     */
    @Override
    public void setTitle(int titleResID) {
        if (titleView != null) {
            titleView.setText(titleResID);
        } else {
            L.d("titleTv ==null");
        }
    }

    /**
     * Sets the tag of the cancel button.
     *
     * @param tag the tag of the cancel button.
     */
    public void setCancelTag(Object tag) {
        if (cancelButton != null) {
            cancelButton.setTag(tag);
        }
    }

    /**
     * Sets the tag of the OK button.
     *
     * @param tag the tag of the OK button.
     */
    public void setOkTag(Object tag) {
        if (okButton != null) {
            okButton.setTag(tag);
        }

    }

    /**
     * @param content the text of the content.
     */
    public void setContentText(String content) {
        if (contentView != null) {
            contentView.setText(content);
        } else {
            L.d("contentTv == null;");
        }
    }

    /**
     * <p>Sets the visibility of the cancel button.
     *
     * @param bShow <code>true</code> for setting the visibility of the cancel
     * button to <code>VISIBLE</code>. <code>false</code> otherwise.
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
     * <p>Sets the visibility of the content.
     *
     * @param bShow <code>true</code> for setting the visibility of the content
     * to <code>VISIBLE</code>. <code>false</code> otherwise.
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
     * <p>Sets the text of the content.
     *
     * @param contentResID resource-id of a string for the content
     */
    public void setContentTextRes(int contentResID) {
        if (contentView != null) {
            contentView.setText(contentResID);
        } else {
            L.d("contentTv == null;");
        }
    }

    /**
     * Returns the output text string of the {@link #editText}.
     * @return the output text string of the {@link #editText}. Or
     * <code>null</code> if {@link #editText} is <code>null</code>.
     */
    public String getInputText() {
        // Returns null before onCreate, and otherwise the current text, possibly empty.
        return editText != null ? editText.getText().toString() : null;
    }

    /**
     * <p>Sets the visibility of the {@link #editText}.
     *
     * @param bShow <code>true</code> for setting the visibility of
     * {@link #editText} to <code>VISIBLE</code>. <code>false</code> otherwise.
     */
    public void setEditTextVisible(boolean bShow) {
        if (editText != null) {
            if (bShow) {
                editText.setVisibility(View.VISIBLE);
            } else {
                editText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * <p>Sets the text of the cancel button.
     *
     * @param cancelText the text of the cancel button.
     */
    public void setCancelText(String cancelText) {
        if (cancelButton != null) {
            cancelButton.setText(cancelText);
        }

    }

    /**
     * <p>Sets the text of the OK button.
     *
     * @param okText the text of the OK button.
     */
    public void setOkText(final String okText) {
        if (okButton != null) {
            okButton.setText(okText);
        }

    }

    /**
     * <p>Sets the text of the OK button.
     *
     * @param okTextID resource-id of a string for the text of the OK button.
     */
    public void setOkTextRes(int okTextID) {
        if (okButton != null) {
            okButton.setText(okTextID);
        }
    }

    /**
     * <p>Sets the text of the cancel button.
     *
     * @param cancelTextID resource-id of a string for the text of the cancel
     * button.
     */
    public void setCancelTextRes(int cancelTextID) {
        if (cancelButton != null) {
            cancelButton.setText(cancelTextID);
        }
    }

    /**
     * Receives both button clicks. cancelClick also fires from cancel(), with cancelButton as the
     * view.
     */
    public interface OkCancelListener {
        void oKClick(View view);

        void cancelClick(View view);
    }

    public void setListener(OkCancelListener clickListener){
        listener = clickListener;
    }
    
    /**
     * These static accessors read the fields directly. getEditText is null until onCreate.
     */
    public static OkCancelListener getListener(OkCancelDialog dialog){
    	return dialog.listener;
    }
    
    public static Activity getActivity(OkCancelDialog dialog){
    	return dialog.activity;
    }
    
    public static EditText getEditText(OkCancelDialog dialog){
    	return dialog.editText;
    }

}
