package example;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.OkCancelDialog;

import com.sybera.R;
import com.sybera.actvity.ActLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The library in use, with Robolectric as the host: a login screen gets the phone number and
 * password given with -Dphone and -Dpassword, then a dialog shows what the screen handed on.
 * Run: mvn -q test -Dtest=LoginExample -Dphone=13800138000 -Dpassword=secret
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {

    /** The app's own login screen: it only keeps what the library's checks let through. */
    public static class Login extends ActLogin {
        String handedOn;

        public void login(String phoneNum, String password) { handedOn = phoneNum; }
        public void register(String phoneNum, String password, String code) { }
        public void sendCode(String phoneNum) { }
    }

    @Test
    public void run() {
        Login screen = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_edit_account)).setText(System.getProperty("phone", "13800138000"));
        ((EditText) screen.findViewById(R.id.login_edit_password)).setText(System.getProperty("password", "secret"));
        screen.findViewById(R.id.login_btn).performClick();
        System.out.println("login screen: account=" + screen.accountEdit.getText() + ", toast="
                + ShadowToast.getTextOfLatestToast() + ", handed on=" + screen.handedOn);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OkCancelDialog dialog = new OkCancelDialog(host);
        dialog.show();
        dialog.setTitleText("登录");
        dialog.setContentText(screen.handedOn != null ? "欢迎 " + screen.handedOn : "登录失败: " + ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("dialog: title=" + ((TextView) dialog.findViewById(R.id.uniform_dialog_title)).getText()
                + ", content=" + ((TextView) dialog.findViewById(R.id.uniform_dialog_content)).getText()
                + ", buttons=" + ((TextView) dialog.findViewById(R.id.uniform_dialog_cancelBtn)).getText()
                + "/" + ((TextView) dialog.findViewById(R.id.uniform_dialog_okBtn)).getText());
    }
}
