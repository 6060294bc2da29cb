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
 * OK / cancel buttons that dismiss the dialog once a listener is set.
 */
public class OkCancelInputDialog extends Dialog {
    /**
     * Null until setListener is called. Without it neither button closes the dialog.
     */
    private OkCancelInputListener listener;
    private Activity activity;
    private TextView titleView;
    private TextView contentView;
    private Button okButton;
    private Button cancelButton;
    private EditText editText;
    private static final String tag = "UniformDialog";

    /**
     * Constructor.
     *
     * @param context context
     */
    public OkCancelInputDialog(Activity context) {
        super(context, R.style.hispaceDialog);
        activity = context;
    }

    @Override
    public void cancel() {
        // Back press and touch-outside reach cancelClick through here, with cancelButton as the
        // view. The cancel button's own click calls dismiss(), not cancel(), so it reports
        // cancelClick only once.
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
            // Reached when the title is set before onCreate. The text is not kept for later.
            L.d("titleTv ==null");
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            // Width is related to the phone screen
            lp.width = (int)(PhoneParams.getScreenWidth(activity) * 0.9);
            win.setAttributes(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, or the platform throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.uniform_dialog);

        // Views are assigned only here. Setters called before the first show or create() see null.
        titleView = (TextView) findViewById(R.id.uniform_dialog_title);
        contentView = (TextView) findViewById(R.id.uniform_dialog_content);
        okButton = (Button) findViewById(R.id.uniform_dialog_okBtn);
        cancelButton = (Button) findViewById(R.id.uniform_dialog_cancelBtn);
        editText = (EditText) findViewById(R.id.uniform_dialog_edittext);

        // Content height is capped at half the screen height; for example, 1280 px gives 640 px.
        // The layout must contain uniform_dialog_content, since there is no null check.
        int count = (int) (PhoneParams.getScreenHeight(activity) * 0.5);
        contentView.setMaxHeight(count);
        // Content beyond the cap scrolls inside the TextView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The dialog closes only when a listener is set. With no listener, a click
                    // does nothing and the dialog stays open.
                    if (listener != null) {
                        listener.oKClick(v);
                        // Dismissing after the callback means the listener always runs before the
                        // dialog goes away.
                        dismiss();
                    }

                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.cancelClick(v);
                        // dismiss() does not go through cancel(), so cancelClick is not reported a
                        // second time.
                        dismiss();
                    }
                }
            });
        }

        // Long click appends the clipboard text to the input
        editText.setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clip=(ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if(clip!=null && clip.getText()!=null){
                    // Existing text gets the clipboard text appended ("ab" plus "cd" gives
                    // "abcd"); empty text is replaced by it.
                    if (editText.getText() != null && !NullUtil.isNull(editText.getText().toString())){
                        editText.setText(editText.getText().toString()
                                + clip.getText());
                    }
                    else{
                        editText.setText(clip.getText());
                    }

                }

                // Not consuming the long click lets the platform's own long-click handling still
                // run.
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
     * <p>Sets the visibility of the content.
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
     * <p>Sets the visibility of the {@link #editText}.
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
     * Interface definition for a callback to be invoked when the OK or
     * cancel button is clicked.
     *
     */
    public interface OkCancelInputListener {
        /**
         * Called when OK button clicked.
         *
         * @param view the view clicked.
         */
        void oKClick(View view);

        /**
         * Called when cancel button clicked.
         *
         * @param view the view clicked.
         */
        void cancelClick(View view);
    }

    /**
     * Setting a listener also enables the buttons to dismiss the dialog. Passing null turns both
     * off.
     */
    public void setListener(OkCancelInputListener clickListener) {
        listener = clickListener;
    }

    /**
     * These static accessors return the fields as they stand. getEditText is null until onCreate.
     */
    public static OkCancelInputListener getListener(
            OkCancelInputDialog dialog) {
        return dialog.listener;
    }

    public static Activity getActivity(OkCancelInputDialog dialog) {
        return dialog.activity;
    }

    public static EditText getEditText(OkCancelInputDialog dialog) {
        return dialog.editText;
    }
}
