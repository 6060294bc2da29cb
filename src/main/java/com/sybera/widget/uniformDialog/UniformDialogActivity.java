/*
 * A dialog-styled activity that shows a title, content text, OK and Cancel buttons, and an
 * optional checkbox and edit field from the uniform_dialog layout. Callers pass texts and
 * visibility flags as intent extras under the KEY_ and SHOW_CHECK constants, and onCreate reads
 * them once after binding the views. Clicks go to one static DialogListener, set through
 * setClickListener before launch; it is shared by every instance and keeps its value until it is
 * replaced. OK and Cancel notify the listener and then finish, while the checkbox notifies on
 * every toggle.
 */
package com.sybera.widget.uniformDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.util.PhoneParams;
import com.sybera.R;

public class UniformDialogActivity extends Activity {

	/**
	 * Boolean extra; true makes the checkbox visible, and false or absent leaves the layout's own
	 * visibility.
	 */
	public static final String SHOW_CHECK = "show_check";
	// 标题
	public static final String KEY_TITLE = "key_title";
	// 内容
	public static final String KEY_CONTENT = "key_content";
	// 确定
	public static final String KEY_OK = "key_ok";
	// 取消
	public static final String KEY_CANCEL = "key_cancel";
	/**
	 * Boolean extra that works like SHOW_CHECK, but for the edit field.
	 */
	public static final String KEY_SHOW_EDIT = "key_show_edit";
	/**
	 * 监听回调
	 */
	private static DialogListener clickListener;

	private static final String TAG = "UniformDialogActivity";
	private Context context;
	// 标题部分
	private TextView titleView;
	// 提示内容
	private TextView contentView;
	// 输入框
	private EditText editText;
	// 确定按钮
	private Button okButton;
	// 取消按钮
	private Button cancelButton;
	private CheckBox checkBox;

	/**
	 * Read at click time rather than captured, so a listener set after the activity starts still
	 * receives clicks.
	 */
	public static DialogListener getClickListener() {
		return clickListener;
	}

	/**
	 * Each string extra replaces the layout text only when it is present, so an absent key keeps
	 * the XML text. The boolean flags can only make views visible and never hide them.
	 */
	private void applyIntentExtras() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		String title = intent.getStringExtra(KEY_TITLE);
		if (title != null) {
			if (titleView != null) {
				titleView.setText(title);
			}
		}
		String content = intent.getStringExtra(KEY_CONTENT);
		if (content != null) {
			if (contentView != null) {
				contentView.setText(content);
			}
		}
		String ok = intent.getStringExtra(KEY_OK);
		if (ok != null) {
			if (okButton != null) {
				okButton.setText(ok);
			}
		}
		String cancel = intent.getStringExtra(KEY_CANCEL);
		if (cancel != null) {
			if (cancelButton != null) {
				cancelButton.setText(cancel);
			}
		}
		Boolean show = intent.getBooleanExtra(SHOW_CHECK, false);
		if (show) {
			checkBox.setVisibility(View.VISIBLE);
		}
		Boolean showEdit = intent.getBooleanExtra(KEY_SHOW_EDIT, false);
		if (showEdit) {
			editText.setVisibility(View.VISIBLE);
		}
	}

	public void setContentText(String content) {
		if (contentView != null) {
			contentView.setText(content);
		}
	}

	public void setTitleText(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * The framework calls this after each setContentView, so the window is resized to 90% of the
	 * width that PhoneParams reports, e.g. 1080 gives 972 px.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = (int) (PhoneParams.getScreenWidth(this) * 0.9);
			window.setAttributes(lp);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		L.d("onCreate()");
		// requestFeature must come before setContentView; Android throws if a feature is requested
		// after content is set.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.context = this;
		setContentView(R.layout.uniform_dialog);
		titleView = (TextView) findViewById(R.id.uniform_dialog_title);
		contentView = (TextView) findViewById(R.id.uniform_dialog_content);
		okButton = (Button) findViewById(R.id.uniform_dialog_okBtn);
		cancelButton = (Button) findViewById(R.id.uniform_dialog_cancelBtn);
		checkBox = (CheckBox) findViewById(R.id.uniform_checkBox);
		editText = (EditText) findViewById(R.id.uniform_dialog_edittext);
		// Must run after the findViewById calls so the extras have views to write into.
		applyIntentExtras();
		if (okButton != null) {
			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (getClickListener() != null) {
						getClickListener().onOkClick();
					}
					// finish runs whether or not a listener is set, so the button always closes
					// the dialog.
					finish();
				}
			});
		}
		if (cancelButton != null) {
			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (getClickListener() != null) {
						getClickListener().onCancelClick();
					}
					finish();
				}
			});
		}
		if (checkBox != null) {
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// The isChecked value is not forwarded, so the listener only learns that the
					// state changed.
					if (getClickListener() != null) {
						getClickListener().onCheckedChange();
					}
				}
			});
		}
	}

	/**
	 * Overrides the Activity title to write into the layout's title view instead of the window
	 * title.
	 */
	@Override
	public void setTitle(int titleId) {
		if (titleView != null) {
			titleView.setText(titleId);
		}
	}

	public void setCancelTag(Object tag) {
		if (cancelButton != null) {
			cancelButton.setTag(tag);
		}
	}

	public void setContentTextId(int contentTextId) {
		if (contentView != null) {
			contentView.setText(contentTextId);
		}
	}

	public void setCancelText(String text) {
		if (cancelButton != null) {
			cancelButton.setText(text);
		}
	}

	public void setCancelTextId(int cancelTextId) {
		if (cancelButton != null) {
			cancelButton.setText(cancelTextId);
		}
	}

	/**
	 * Static, so it affects every UniformDialogActivity launched afterwards, not just the next
	 * one.
	 */
	public static void setClickListener(DialogListener clickListener) {
		UniformDialogActivity.clickListener = clickListener;
	}

	public void setOkTag(Object tag) {
		if (okButton != null) {
			okButton.setTag(tag);
		}
	}

	public void setOkText(final String text) {
		if (okButton != null) {
			okButton.setText(text);
		}
	}

	public void setOkTextId(int okTextId) {
		if (okButton != null) {
			okButton.setText(okTextId);
		}
	}

	/**
	 * Callback contract for the three user actions; none of its methods receive arguments.
	 */
	public interface DialogListener {
		public void onOkClick();

		public void onCancelClick();

		public void onCheckedChange();

	}


}
