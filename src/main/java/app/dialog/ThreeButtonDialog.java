package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.PhoneParams;
import com.sybera.R;

/**
 * A dialog with a title, a content text, an input field, three price choices
 * and three buttons.
 */
public class ThreeButtonDialog extends Dialog {
    /**
     * Stays null until setListener is called. Every callback checks it first, so a dialog without
     * a listener still works but reports nothing.
     */
    private ThreeButtonListener listener;
    private Activity activity;
    private TextView titleView;
    private TextView contentView;
    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;
    private EditText editText;

    private RadioGroup priceGroup;
    /**
     * These buttons are assigned only in onCreate and are null before then. Callers that read them
     * directly must wait until the dialog has been created or shown.
     */
    public RadioButton price1Button;
    public RadioButton price2Button;
    public RadioButton price3Button;
    private static final String tag="UniformDialog";

    /**
     * Constructor.
     *
     * @param context context
     */
    public ThreeButtonDialog(Activity context) {
        super(context, R.style.hispaceDialog);
        activity = context;
    }

    /**
     * These static accessors return the fields as they are at the moment of the call. getEditText
     * returns null until onCreate has run.
     */
    public static ThreeButtonListener getListener(ThreeButtonDialog dialog) {
        return dialog.listener;
    }

    public static Activity getActivity(ThreeButtonDialog dialog) {
        return dialog.activity;
    }

    public static EditText getEditText(ThreeButtonDialog dialog) {
        return dialog.editText;
    }

    /**
     * <p>Sets the visibility of the second button.
     *
     * @param bShow <code>true</code> for setting the visibility of the second
     * button to <code>VISIBLE</code>. <code>false</code> otherwise.
     */
    public void setSecondButtonVisible(boolean bShow) {
        if (secondButton != null) {
            if (bShow) {
                secondButton.setVisibility(View.VISIBLE);
            } else {
                secondButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog is closed first and then onDismiss runs. It fires for every dismiss, whether from
     * code, from cancel() or from the window.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * @param title the text of the title.
     */
    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * <p>Sets the text of the second button.
     *
     * @param okTextID resource-id of a string for the text of the second
     * button.
     */
    public void setSecondButtonText(int okTextID) {
        if (secondButton != null) {
            secondButton.setText(okTextID);
        }
    }

    /**
     * Until onCreate has run, secondButton is null and this call does nothing. Set icons after the
     * dialog has been created.
     */
    public void setSecondButtonIcon(int resId) {
        if (secondButton == null) {
            return;
        }
        // setCompoundDrawables draws with the bounds it is given, so setBounds is required or the
        // icon is drawn at zero size. Using the minimum size keeps the drawable's natural
        // dimensions; the icon goes on the left.
        Drawable drawable = activity.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        secondButton.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * <p>Sets the visibility of the second button.
     * @param viewVisible Must be one of the View visibility constants
     */
    public void setSecondButtonVisibility(int viewVisible) {
        if (secondButton != null) {
            secondButton.setVisibility(viewVisible);
        }
    }

    public void setThirdButtonIcon(int resId) {
        if (thirdButton == null) {
            return;
        }
        Drawable drawable = activity.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        thirdButton.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * <p>Sets the text of the third button.
     * @param okTextID resource-id of a string for the text of the third
     * button.
     */
    public void setThirdButtonText(int okTextID) {
        if (thirdButton != null) {
            thirdButton.setText(okTextID);
        }

    }

    /**
     * <p>Sets the visibility of the third button.
     * @param viewVisible Must be one of the View visibility constants
     */
    public void setThirdButtonVisibility(int viewVisible) {
        if (thirdButton != null) {
            thirdButton.setVisibility(viewVisible);
        }
    }

    /**
     * This runs when setContentView installs the layout. It fixes the window width at 90% of the
     * screen width, truncated to an int; for example, a 1080 px screen gives 972 px.
     */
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
        // requestFeature must come before setContentView, or the platform throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.three_uniform_dialog);

        // The views are looked up only here. Every setter called before the first show or create()
        // finds null fields and has no effect.
        titleView = (TextView) findViewById(R.id.uniform_dialog_title);
        contentView = (TextView) findViewById(R.id.uniform_dialog_content);
        firstButton = (TextView) findViewById(R.id.three_first_Btn);
        secondButton = (TextView) findViewById(R.id.three_second_Btn);
        thirdButton = (TextView) findViewById(R.id.three_third_Btn);
        editText = (EditText) findViewById(R.id.uniform_dialog_edittext);

        priceGroup=(RadioGroup) findViewById(R.id.price_group);
        price1Button=(RadioButton)findViewById(R.id.choose_price1);
        price2Button=(RadioButton)findViewById(R.id.choose_price2);
        price3Button=(RadioButton)findViewById(R.id.choose_price3);
        // priceGroup is used without a null check, so the layout must contain price_group. A
        // cleared selection (checkedId -1) matches none of the buttons and calls nothing.
        priceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The three ids are distinct, so at most one of these branches runs per change.
                // Re-checking the button that is already checked reports no change and sends no
                // callback.
                if(checkedId== price1Button.getId()){
                    if (listener != null)
                        listener.onPriceOneSelected();
                }
                if(checkedId== price2Button.getId()){
                    if (listener != null)
                        listener.onPriceTwoSelected();
                }
                if(checkedId== price3Button.getId()){
                    if (listener != null)
                        listener.onPriceThreeSelected();
                }
            }
        });

        if (secondButton != null) {
            secondButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null)
                        listener.onSecondClick(v);

                }
            });
        }

        if (firstButton != null) {
            firstButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null)
                        listener.onFirstClick(v);
                }
            });
        }
        if (thirdButton != null) {
            thirdButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null)
                        listener.onThirdClick(v);
                }

            });
        }

        // Long click appends the clipboard text to the input
        editText.setOnLongClickListener(new View.OnLongClickListener() {
            // android.text.ClipboardManager is the deprecated text-only clipboard API, and getText
            // returns a CharSequence.
            @SuppressWarnings("deprecation")
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clip=(ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if(clip!=null && clip.getText()!=null){
                    // If the field already holds text, the clipboard text is appended after it;
                    // for example, "ab" plus "cd" gives "abcd". Otherwise the field is replaced
                    // with the clipboard text.
                    if (editText.getText() != null && !NullUtil.isNull(editText.getText().toString())){
                        editText.setText(editText.getText().toString()
                                + clip.getText());
                    }
                    else{
                        editText.setText(clip.getText());
                    }

                }


                // Returning false leaves the long click unconsumed, so the platform's own
                // long-click handling still runs after the append.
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
        }
    }

    /**
     * Sets the tag of the first button.
     *
     * @param tag the tag of the first button.
     */
    public void setFirstButtonTag(Object tag) {
        if (firstButton != null) {
            firstButton.setTag(tag);
        }
    }

    /**
     * Sets the tag of the second button.
     *
     * @param tag the tag of the second button.
     */
    public void setSecondButtonTag(Object tag) {
        if (secondButton != null) {
            secondButton.setTag(tag);
        }

    }

    /**
     * <p>Sets the visibility of the first button.
     *
     * @param bShow <code>true</code> for setting the visibility of the first
     * button to <code>VISIBLE</code>. <code>false</code> otherwise.
     */
    public void setFirstButtonVisible(boolean bShow) {
        if (firstButton != null) {
            if (bShow) {
                firstButton.setVisibility(View.VISIBLE);
            } else {
                firstButton.setVisibility(View.GONE);
            }
        }

    }

    /**
     * <p>Sets the visibility of the first button.
     * @param viewVisible Must be one of the View visibility constants
     */
    public void setFirstButtonVisibility(int viewVisible) {
        if (firstButton != null) {
            firstButton.setVisibility(viewVisible);
        }
    }

    /**
     * @param content the text of the content.
     */
    public void setContentText(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /**
     * <p>Sets the visibility of the content.
     * @param viewVisible Must be one of the View visibility constants
     */
    public void setContentVisibility(int viewVisible) {
        if (contentView != null) {
            contentView.setVisibility(viewVisible);
        }
    }

    /**
     * GONE removes the group from layout, so the buttons below move up. There is no INVISIBLE
     * option here.
     */
    public void setPriceGroupVisible(boolean bShow) {
        if (priceGroup != null) {
            if (bShow) {
                priceGroup.setVisibility(View.VISIBLE);
            } else {
                priceGroup.setVisibility(View.GONE);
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
        }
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
     * <p>Sets the text of the third button.
     * @param okText the text to be set.
     */
    public void setThirdButtonText(final String okText) {
        if (thirdButton != null) {
            thirdButton.setText(okText);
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

    public void setFirstButtonIcon(int resId) {
        if (firstButton == null) {
            return;
        }
        Drawable drawable = activity.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        firstButton.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * <p>Sets the text of the first button.
     *
     * @param cancelTextID resource-id of a string for the text of the
     * first button.
     */
    public void setFirstButtonText(int cancelTextID) {
        if (firstButton != null) {
            firstButton.setText(cancelTextID);
        }
    }

    /**
     * <p>Sets the text of the first button.
     *
     * @param cancelText the text of the first button.
     */
    public void setFirstButtonText(String cancelText) {
        if (firstButton != null) {
            firstButton.setText(cancelText);
        }

    }

    /**
     * Sets the text of the second button.
     * @param okText the text to be set.
     */
    public void setSecondButtonText(String okText) {
        if (secondButton != null) {
            secondButton.setText(okText);
        }
    }

    /**
     * Returns the output text string of the {@link #editText}.
     * @return the output text string of the {@link #editText}. Or
     * <code>null</code> if {@link #editText} is <code>null</code>.
     */
    public String getInputText() {
        // Returns null before onCreate. After that it returns the current text, which may be
        // empty.
        return editText != null ? editText.getText().toString() : null;
    }

    /**
     * The texts are applied only when all three price buttons exist. Otherwise none is changed.
     */
    public void setPriceTexts(String tx1,String tx2,String tx3){
        if(price1Button!=null&&price2Button!=null&&price3Button!=null){
            price1Button.setText(tx1);
            price2Button.setText(tx2);
            price3Button.setText(tx3);
        }
    }

    /**
     * setTextSize(float) uses scaled pixels (sp), so the result follows the user's font-size
     * setting.
     */
    public void setPriceTextSize(float fontSize){
        if(price1Button!=null&&price2Button!=null&&price3Button!=null){
            price1Button.setTextSize(fontSize);
            price2Button.setTextSize(fontSize);
            price3Button.setTextSize(fontSize);
        }
    }



    /**
     * Interface definition for a callback to be invoked when three buttons
     * clicked.
     *
     */
    public interface ThreeButtonListener {
        /**
         * Called when first button clicked.
         * @param view the view clicked.
         */
        void onFirstClick(View view);

        /**
         * Called when second button clicked.
         * @param view the view clicked.
         */
        void onSecondClick(View view);

        /**
         * Called when third button clicked.
         * @param view the view clicked.
         */
        void onThirdClick(View view);

        /**
         * Called after the window has been dismissed, on every dismiss path.
         */
        void onDismiss();

        /**
         * Called only when the checked price changes to the first option, never on repeated taps
         * of the same option.
         */
        void onPriceOneSelected();

        void onPriceTwoSelected();

        void onPriceThreeSelected();
    }

    /**
     * The listener can be replaced at any time. Passing null silences all callbacks, including
     * onDismiss.
     */
    public void setListener(ThreeButtonListener clickListener){
        listener = clickListener;
    }

}
