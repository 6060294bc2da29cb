/*
 * Base activity for a login screen and a registration screen that share one layout and swap like
 * tabs. initViews binds the widgets and routes their clicks to onClick, which switches tabs,
 * clears fields, toggles password masking or runs doLogin and doRegister. Those validate trimmed
 * input and only then call the abstract login or register that a subclass supplies. SendCodeTimer
 * counts down on the show button.
 */
package com.sybera.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.RegExUtil;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.R;

public abstract class ActLogin extends Activity implements View.OnClickListener {
    public EditText passwordEdit;//登录密码
    public EditText accountEdit;//登录账号
    /**
     * emailEdit is the confirm-password field: doRegister requires its text to equal pswEdit's,
     * and the del_phone button clears it.
     */
    public EditText pswEdit, emailEdit, userNameEdit;//注册界面的密码、确认密码和手机号
    private ProgressBar loginProgress, registerProgress;//登录和注册界面的进度刷
    //登录和注册的布局
    private LinearLayout loginLayout, registerLayout;
    //登录和注册选项卡
    private Button normalLoginButton, mobileLoginButton;

    private Button showButton;

    /**
     * Starts true and is inverted before it is read, so the first press of the show button sets it
     * false and shows pswEdit in plain text; only pswEdit is toggled, never the login
     * passwordEdit.
     */
    private boolean passwordVisible = true;

    /**
     * Static accessor through which the inner SendCodeTimer reaches the private showButton of its
     * enclosing activity.
     */
    public static Button getShowButton(ActLogin actLogin) {
        return actLogin.showButton;
    }

    /**
     * Called by doLogin only after both fields are non-empty and the account passes the
     * phone-number check, with both values already trimmed.
     */
    public abstract void login(final String phoneNum, final String password);

    /**
     * Called by doRegister only after every check passes; the code argument receives the fixed
     * string "email" rather than any field's text.
     */
    public abstract void register(final String phoneNum, final String password, final String code);

    public abstract void sendCode(final String phoneNum);

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; an id absent
     * from activity_account gives null, and the setOnClickListener calls below would then throw.
     */
    private void initViews() {
        loginLayout = (LinearLayout) findViewById(R.id.login_layout);
        registerLayout = (LinearLayout) findViewById(R.id.register_layout);
        normalLoginButton = (Button) findViewById(R.id.normal_login);
        mobileLoginButton = (Button) findViewById(R.id.mobile_login);
        accountEdit = (EditText) findViewById(R.id.login_edit_account);
        passwordEdit = (EditText) findViewById(R.id.login_edit_password);
        userNameEdit = (EditText) findViewById(R.id.edit_user_name);
        pswEdit = (EditText) findViewById(R.id.edit_psw);
        emailEdit = (EditText) findViewById(R.id.edit_email);
        showButton = (Button) findViewById(R.id.show);
        loginProgress = (ProgressBar) findViewById(R.id.progress_login);
        registerProgress = (ProgressBar) findViewById(R.id.progress_reg);
        //设置点击事件
        normalLoginButton.setOnClickListener(this);
        mobileLoginButton.setOnClickListener(this);
        findViewById(R.id.button_account_del).setOnClickListener(this);
        findViewById(R.id.button_pass_del).setOnClickListener(this);
        findViewById(R.id.del_user_name).setOnClickListener(this);
        findViewById(R.id.del_phone).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);
        findViewById(R.id.show).setOnClickListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        initViews();

    }

    /**
     * The checks run in order, so an empty field gets the empty-field toast and never reaches the
     * phone-number check; any failure returns without calling login.
     */
    private void doLogin() {
        String phoneNum = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        if (NullUtil.isNull(phoneNum) || NullUtil.isNull(password)) {
            UIUtil.showToast(getApplicationContext(), "帐号密码不能为空!");
            return;

        } else if (!RegExUtil.isPhoneNumber(phoneNum)) {
            UIUtil.showToast(getApplicationContext(), "手机号错误!");
            return;
        }
        login(phoneNum, password);

    }

    /**
     * Checks run in a fixed order: emptiness, then the two password fields matching, then the
     * phone number. Mismatched passwords are therefore reported even when the phone number is also
     * wrong.
     */
    private void doRegister() {
        String phoneNum = userNameEdit.getText().toString().trim();
        String psw = pswEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        /*验证Edittext不为空*/
        if (NullUtil.isNull(phoneNum) || (NullUtil.isNull(psw) || NullUtil.isNull(email))) {
            UIUtil.showToast(getApplicationContext(), "所有信息不能为空!");
            return;
        } else if (!psw.equals(email)) {
            UIUtil.showToast(getApplicationContext(), "两次密码输入不一样!");
            return;
        } else if (!RegExUtil.isPhoneNumber(phoneNum)) {
            UIUtil.showToast(getApplicationContext(), "手机号错误!");
            return;
        }
        register(phoneNum, psw, "email");

    }

    /**
     * The two tab methods keep exactly one layout visible and give the pressed background to the
     * matching tab button.
     */
    private void showLoginTab() {
        loginLayout.setVisibility(View.VISIBLE);
        registerLayout.setVisibility(View.GONE);
        normalLoginButton.setBackgroundResource(R.drawable.login_tab_pressed);
        mobileLoginButton.setBackgroundResource(R.drawable.login_tab_normal);
    }

    private void showRegisterTab() {
        loginLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.VISIBLE);
        normalLoginButton.setBackgroundResource(R.drawable.login_tab_normal);
        mobileLoginButton.setBackgroundResource(R.drawable.login_tab_pressed);
    }

    /**
     * Once started, drives the show button as a countdown: each tick disables it and shows whole
     * seconds left, and finishing restores its label, colour and background.
     */
    public class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getShowButton(ActLogin.this).setText("获取");
            getShowButton(ActLogin.this).setClickable(true);
            getShowButton(ActLogin.this).setTextColor(getResources().getColor(R.color.reg_font_color));
            getShowButton(ActLogin.this).setBackgroundResource(R.drawable.show_psw);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getShowButton(ActLogin.this).setClickable(false);
            // Integer division truncates, so 59,500 ms left shows as 59秒 and 999 ms shows as 0秒.
            getShowButton(ActLogin.this).setText(millisUntilFinished / 1000 + "秒");
            getShowButton(ActLogin.this).setTextColor(getResources().getColor(R.color.register_clickable_tv));
            getShowButton(ActLogin.this).setBackgroundColor(getResources().getColor(R.color.register_clickable));
        }

    }

    public void setAccount(String acn) {
        accountEdit.setText(acn);
    }

    public void setAccountAndPassword(String account, String password) {
        accountEdit.setText(account);
        passwordEdit.setText(password);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (R.id.normal_login == id) {
            showLoginTab();

        } else if (R.id.mobile_login == id) {
            showRegisterTab();

        } else if (R.id.button_account_del == id) {
            accountEdit.setText("");

        } else if (R.id.button_pass_del == id) {
            passwordEdit.setText("");

        } else if (R.id.del_user_name == id) {
            userNameEdit.setText("");

        } else if (R.id.del_phone == id) {
            // Clears emailEdit, the confirm-password field, not userNameEdit, which the phone
            // number is read from.
            emailEdit.setText("");

        } else if (R.id.show == id) {

            passwordVisible = !passwordVisible;
            if (passwordVisible) {
                pswEdit.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
                showButton.setText(R.string.show);
            } else {
                pswEdit.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
                showButton.setText(R.string.hide);
            }

        } else if (R.id.login_btn == id) {
            doLogin();

        } else if (R.id.register_btn == id) {
            doRegister();

        }
    }

    /**
     * These helpers only change visibility; nothing in this class calls them around login or
     * register, so callers decide when they show.
     */
    public void showLoginProgress() {
        loginProgress.setVisibility(View.VISIBLE);
    }

    public void hideLoginProgress() {
        loginProgress.setVisibility(View.GONE);
    }

    public void showRegisterProgress() {
        registerProgress.setVisibility(View.VISIBLE);
    }

    public void hideRegisterProgress() {
        registerProgress.setVisibility(View.GONE);
    }
}
