/*
 * Shows a registration form with account, password, repeated password and email fields, and checks
 * them when the submit button is tapped. Each failed check shows a toast and stops at the first
 * problem. The screen registers with EventBus in initVariables and unregisters in onDestroy, and
 * shows each MessageEvent's text as a long toast while registered. The "phone" extra from the
 * starting Intent is kept in a field.
 */
package hw.code.learningcloud.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserRegisterInfoActivity extends AppBaseActivity {

 /*
  * 传递过来的数据
  */
    private String phone;
   /*
    * 注册信息相关的变量定义
    */

    private ImageView backImageView;
    private TextView title_tv;

    private EditText accountEditView;
    private EditText pswEditView;
    private EditText repswEditView;
    private EditText emailEditView;

    private String account;
    private String password;
    private String repassword;
    private String email;

    private Button registerButton;
    /**
     * Runs getEditTextData when the submit button is tapped; initView attaches it.
     */
    public View.OnClickListener OnRegisterButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 获取实际的值
            getEditTextData();
        }
    };


    /**
     * Checks the fields in a fixed order: empty account, both passwords empty, empty email,
     * passwords differ, then email format. Only the first failure is reported.
     */
    public void getEditTextData() {
        account = accountEditView.getText().toString();
        password = pswEditView.getText().toString();
        repassword = repswEditView.getText().toString();
        email = emailEditView.getText().toString();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(password) && TextUtils.isEmpty(repassword)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (!password.equals(repassword)) {
            Toast.makeText(this, "两次密码输入不一致.请重新输入", Toast.LENGTH_SHORT).show();
            return;
        } else if (!PublicTools.emailValidation(email)) {
            Toast.makeText(this, "邮箱格式不正确，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    @Override
    protected void initVariables() {
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        phone = getIntent().getStringExtra("phone");
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_userregisterinfo);

        backImageView = (ImageView) findViewById(R.id.header_titlebar_back);
        backImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_tv = (TextView) findViewById(R.id.id_defulttitle_textview);
        title_tv.setText("注册");

        accountEditView = (EditText) findViewById(R.id.id_userregisterinfo_account_editText);
        pswEditView = (EditText) findViewById(R.id.id_userlogininfo_psw_editText);
        repswEditView = (EditText) findViewById(R.id.id_userlogininfo_repsw_editText);
        emailEditView = (EditText) findViewById(R.id.id_userlogininfo_email_editText);
        registerButton = (Button) findViewById(R.id.id_userregisterinfo_submit_button);
        registerButton.setOnClickListener(OnRegisterButtonClick);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the text of each MessageEvent posted while registered as a long toast.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        Toast.makeText(UserRegisterInfoActivity.this, event.getEvent(), Toast.LENGTH_LONG).show();
    }

}
