/*
 * Runs the login screen, which has two sign-in paths. The password path checks the account,
 * password and area code fields, picks an API host from the area code's first digit and starts the
 * login with a wait dialog open; the outcome comes back as bus events. The third-party path sets
 * thirdType, then authorizes through ShareSDK and posts the platform user id to the server. A
 * "DoBind" event opens a prompt, then a dialog that binds an account to the stored third-party id.
 * Every successful path stores the returned token and finishes this screen.
 */
package hw.code.learningcloud.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.mob.tools.utils.UIHandler;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.AppMainActivity;
import hw.code.learningcloud.R;
import hw.code.learningcloud.WelcomeActivity;
import hw.code.learningcloud.activity.user.HWLoginActivity;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.DialogCallback;
import hw.code.learningcloud.model.user.Login.LoginData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.LoginUtil;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.SharePreferenceUtil;
import hw.code.learningcloud.view.ClearableEditText;
import hw.code.learningcloud.view.MPSAlert2BDialog;
import hw.code.learningcloud.view.MPSAlertInterface;
import hw.code.learningcloud.view.MPSWaitDialog;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserLoginActivity extends Activity implements PlatformActionListener, Handler.Callback, View.OnClickListener {

  // Handler message codes for third-party authorization feedback
  private static final int MSG_AUTH_CANCEL = 2;
  private static final int MSG_AUTH_ERROR = 3;
  private static final int MSG_AUTH_COMPLETE = 4;
  private static final int MSG_USERID_FOUND = 5;

  private ClearableEditText accountEditText;
  private ClearableEditText pswEditText;
  private TextView fotget;
  private ImageView hwImage;
  private ImageView googleImage;
  private ImageView faceImage;
  private ImageView sinaImage;
  private ImageView QQImage;
  private Button LoginButton;
  private MPSWaitDialog mDialog;
  private ClearableEditText areaCodeEdit;
  /**
   * Filled by getEditTextInfo; validated by checkedText before changeArea reads its first
   * character.
   */
  private String areaCode;
  private String account;
  private String password;
  private String lang;
  private Handler handler;
  /**
   * Platform code sent as "type" to the server: 2 QQ, 3 Facebook, 4 Google, 5 Weibo. It must be
   * set in onClick before authorize, since ThirdLogin and BindAccount read it later.
   */
  private int thirdType;
  /**
   * Built once by initDialog and reused; its submit button is routed to onClick under
   * id_bind_submit.
   */
  private Dialog bindDialog;
  private EditText accountDialog;
  private EditText pswDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_userlogin);
    // initVariables must run first because initView reads lang and initDialog has to exist before
    // any bind event arrives.
    initVariables();
    initView();
    loadData();
  }

  protected void initVariables() {
    // Registration is paired with the unregister in onDestroy so the bus never delivers events to
    // a finished activity.
    EventBus.getDefault().register(this);
    ShareSDK.initSDK(this);
    SharePreferenceUtil sp = new SharePreferenceUtil(SampleApplicationLike.getContext(), "spnoclear");
    lang = sp.getLanguage();
    handler = new Handler(this);
    // Shown when a password login starts and dismissed only by a "success" or "fail" event; the
    // cancel callback does nothing.
    mDialog = new MPSWaitDialog(this, getResources().getString(R.string.login_wait), true, new MPSWaitDialog.OnDialogCancelListener() {
      @Override
      public void onCancel()
      {
      }
    });

    // The translucent status flag only exists from API 19, so older devices keep the default bar
    // and get just the tint.
    if(Build.VERSION.SDK_INT >= 19){
      setTranslucentStatus(true);
    }

    SystemBarTintManager tintManager = new SystemBarTintManager(this);
    tintManager.setStatusBarTintEnabled(true);
    tintManager.setStatusBarTintResource(R.color.no_color);
    tintManager.setStatusBarAlpha(100);
    initDialog();
  }

  protected void initView() {
    QQImage = (ImageView)this.findViewById(R.id.qq_login_btn);
    QQImage.setOnClickListener(this);
    hwImage = (ImageView)this.findViewById(R.id.huawei_login_btn);
    hwImage.setOnClickListener(this);
    sinaImage = (ImageView)this.findViewById(R.id.sina_login_btn);
    sinaImage.setOnClickListener(this);
    faceImage = (ImageView)this.findViewById(R.id.face_login_btn);
    faceImage.setOnClickListener(this);
    googleImage = (ImageView)this.findViewById(R.id.google_login_btn);
    googleImage.setOnClickListener(this);

    accountEditText = (ClearableEditText) this.findViewById(R.id.id_userlogin_account_editText);
    pswEditText = (ClearableEditText)this.findViewById(R.id.id_userlogin_password_editText);
    areaCodeEdit = (ClearableEditText)this.findViewById(R.id.id_userlogin_arearcode_editText);
    LoginButton = (Button)this.findViewById(R.id.login_btn);
    LoginButton.setOnClickListener(OnLoginButtonClick);

    // "zh" shows the QQ and Weibo buttons and "en" shows Facebook and Google; any other language
    // leaves all four at their layout visibility.
    if (lang.equals("zh")) {
      QQImage.setVisibility(View.VISIBLE);
      sinaImage.setVisibility(View.VISIBLE);
    } else if (lang.equals("en")) {
      faceImage.setVisibility(View.VISIBLE);
      googleImage.setVisibility(View.VISIBLE);
    }
  }

  protected void loadData() {
  }

  /**
   * Skips the network round trip when the platform already has valid auth and a user id: it stores
   * the id, shows a toast and logs in directly. Otherwise it asks the platform for the user's
   * profile, and the answer arrives in onComplete, onError or onCancel.
   */
  private void authorize(Platform plat) {
    if (plat != null) {
      if (plat.isAuthValid()) {
        String userId = plat.getDb().getUserId();
        // Stored before the null check because BindAccount later reads "third_open_id" back as the
        // openId to bind.
        PreferenceUtil.commitString("third_open_id",userId);
        if (userId != null) {
          UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
          ThirdLogin(thirdType,userId);
          return;
        }
      }
      // The listener must be set before showUser, or the profile callbacks would not reach this
      // activity.
      plat.setPlatformActionListener(this);
      plat.SSOSetting(false);
      plat.showUser(null);
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_AUTH_CANCEL: {
        Toast.makeText(this, getResources().getString(R.string.login_cancel_authorization), Toast.LENGTH_SHORT).show();
      }
      break;
      case MSG_AUTH_ERROR: {
        Toast.makeText(this, getResources().getString(R.string.login_failed_authorization), Toast.LENGTH_SHORT).show();
      }
      break;
      case MSG_AUTH_COMPLETE: {
        Toast.makeText(this, getResources().getString(R.string.login_success_authorization), Toast.LENGTH_SHORT).show();
      }
      break;
      case MSG_USERID_FOUND: {
        Toast.makeText(this, getResources().getString(R.string.login_userid_found), Toast.LENGTH_SHORT).show();
      }
      break;
    }
    return false;
  }

  public View.OnClickListener OnRegisterClick = new View.OnClickListener(){
    @Override
    public void onClick(View v) {
    }
  };
  /**
   * Field values are read fresh on every click, and the login only starts after checkedText
   * passes. The host change and the "CarrierCode" commit happen before LoginUtil.UserLogin so that
   * the request can use them.
   */
  public View.OnClickListener OnLoginButtonClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      getEditTextInfo();
      if(checkedText()) {
        changeArea();
        PreferenceUtil.commitString("CarrierCode", areaCode);
        mDialog.show();
        LoginUtil.UserLogin(account, password);
      }
    }
  };

  public void getEditTextInfo() {
    account = accountEditText.getText().toString();
    password = pswEditText.getText().toString();
    areaCode = areaCodeEdit.getText().toString();
  }

  /**
   * Accepts only non-empty fields with an area code of at least five characters starting with 1, 2
   * or 3. For example, "12345" passes, while "4567" fails on length and "45678" fails on the first
   * digit. The length check runs first, so substring never runs on an empty string.
   */
  private boolean checkedText() {
    boolean ifCorrect = false;
    if(account.equals("") || password.equals("") || areaCode.equals("")){
      Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.name_psss_notempty), Toast.LENGTH_SHORT).show();
    }else if(areaCode.length() < 5){
      Toast.makeText(UserLoginActivity.this, R.string.area_code_toast, Toast.LENGTH_SHORT).show();
    }else if(!areaCode.substring(0,1).equals("1")&&!areaCode.substring(0,1).equals("2")&&!areaCode.substring(0,1).equals("3")){
      Toast.makeText(UserLoginActivity.this, R.string.area_code_toast, Toast.LENGTH_SHORT).show();
    }else{
      ifCorrect = true;
    }
    return ifCorrect;
  }

  /**
   * First digit "1" or "2" each commits its own API host. "3" commits nothing, so the previously
   * stored host, or the default used by readers, stays in effect.
   */
  private void changeArea(){
    String area = areaCode.substring(0,1);
    if(area.equals("1")){
      PreferenceUtil.commitString(CommConstant.APIHOST, "https://api-cn.service.example");
    }
    else if(area.equals("2")){
      PreferenceUtil.commitString(CommConstant.APIHOST, "https://api.service.example");
    }
  }

  @TargetApi(19)
  private void setTranslucentStatus(boolean on) {
    Window win = getWindow();
    WindowManager.LayoutParams winParams = win.getAttributes();
    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    if (on) {
      winParams.flags |= bits;
    } else {
      winParams.flags &= ~bits;
    }
    win.setAttributes(winParams);
  }

  public void  initDialog(){

    // The null guard makes repeated calls reuse the same dialog and views instead of inflating new
    // ones.
    if (bindDialog == null){
      View view  = getLayoutInflater().inflate(R.layout.layout_blindaccount_dialog,null);
      accountDialog = (EditText) view.findViewById(R.id.id_bind_account_editText);
      pswDialog = (EditText) view.findViewById(R.id.id_bind_psw_editText);
      Button button = (Button) view.findViewById(R.id.id_bind_submit);
      bindDialog = new Dialog(this,R.style.Custom_Dialog_Theme);
      bindDialog.setCanceledOnTouchOutside(true);
      accountDialog.setOnClickListener(this);
      pswDialog.setOnClickListener(this);
      button.setOnClickListener(this);
      bindDialog.setContentView(view);
    }
  }

  /**
   * Does nothing when PublicTools reports no network. Otherwise it posts openId and type to the
   * stored API host, falling back to the default host if none is saved. On a response it saves the
   * token and hands off to WelcomeActivity with "fromLogin" set.
   */
  public void  ThirdLogin(int type,String openid){
    if(PublicTools.isNetworkOk()) {
      String url = PreferenceUtil.getString(CommConstant.APIHOST, "https://api.service.example") + "/api/UserOperation/ThirdAccountLogin";
      OkHttpUtils.post(url).params("openId",openid).params("type",type+"").execute(new DialogCallback<LoginData>(this, LoginData.class) {
        @Override
        public void onResponse(boolean isFromCache, LoginData data, Request request, @Nullable Response response) {
          // DialogCallback parses the body into LoginData; the token saved here is the session
          // credential that later requests read back.
          PreferenceUtil.commitString("token",data.getStatus_token());
          Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
          Intent intent = new Intent(UserLoginActivity.this,WelcomeActivity.class);
          intent.putExtra("fromLogin", true);
          startActivity(intent);
          finish();
        }

      });
    }

  }
  /**
   * Two-button prompt raised by a "DoBind" event: the positive button swaps to the bind dialog
   * from initDialog, and the negative button only closes the prompt.
   */
  private void getPopWindow(){


    MPSAlert2BDialog.Builder builder = new MPSAlert2BDialog.Builder(this);
    builder.setTitle(getResources().getString(R.string.bind_hint_title));
    builder.setMessage(getResources().getString(R.string.bind_hint_content));
    builder.setOnPositiveClickListener(getResources().getString(R.string.bind_goto_bind), new MPSAlertInterface.PositiveClickListener(){
      @Override
      public void onPositiveClick(Dialog dialog) {
        dialog.dismiss();
        bindDialog.show();
      }
    });
    builder.setOnNegativeClickListener(getResources().getString(R.string.bind_cancel), new MPSAlertInterface.NegativeClickListener(){
      @Override
      public void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
      }
    });
    builder.create().show();
  }

  /**
   * Links the typed account and password to the third-party id saved by authorize and the current
   * thirdType. On success it stores the token and opens AppMainActivity directly rather than
   * WelcomeActivity.
   */
  public void BindAccount(String account,String psw){
    if(PublicTools.isNetworkOk()) {
      // Falls back to an empty id when authorize never stored one.
      String openId = PreferenceUtil.getString("third_open_id","");
      System.out.println("account===" + account + "openId==" + openId + "type==" + thirdType);
      String url = PreferenceUtil.getString(CommConstant.APIHOST, "https://api.service.example") + "/api/UserOperation/BindingAccount";
      OkHttpUtils.post(url).params("UserName", account)
              .params("Password", psw)
              .params("openId", openId)
              .params("type", thirdType + "").execute(new DialogCallback<LoginData>(this, LoginData.class) {
        @Override
        public void onResponse(boolean isFromCache, LoginData data, Request request, @Nullable Response response) {
          PreferenceUtil.commitString("token",data.getStatus_token());
          Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
          startActivity(new Intent(SampleApplicationLike.getContext(), AppMainActivity.class));
          finish();

        }
      });
    }
  }

  @Override
  public void onComplete(Platform platform, int action,
                         HashMap<String, Object> res) {
    if (action == Platform.ACTION_USER_INFOR) {
      Message msg = new Message();
      msg.what = 4;
      handler.sendMessage(msg);
      PreferenceUtil.commitString("third_login_type",platform.getName());
      String userId = platform.getDb().getUserId();
      ThirdLogin(thirdType,userId);
    }
  }

  @Override
  public void onError(Platform platform, int action, Throwable t) {
    if (action == Platform.ACTION_USER_INFOR) {
      handler.sendEmptyMessage(3);
    }
    t.printStackTrace();

  }

  @Override
  public void onCancel(Platform platform, int action) {
    if (action == Platform.ACTION_USER_INFOR) {
      handler.sendEmptyMessage(2);
    }

  }
  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.qq_login_btn:
        thirdType = 2;
        Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
        authorize(qq);
        break;
      case R.id.huawei_login_btn:
        startActivity(new Intent(this,HWLoginActivity.class));
        break;
      case R.id.sina_login_btn:
        thirdType = 5;
        Platform weibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        authorize(weibo);
        break;
      case R.id.face_login_btn:
        thirdType = 3;
        Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
        authorize(facebook);
        break;
      case R.id.google_login_btn:
        thirdType = 4;
        Platform google =ShareSDK.getPlatform(GooglePlus.NAME);
        authorize(google);
        break;
      // The dialog's EditTexts are also wired to this listener, but only the submit button's id
      // has a case here.
      case R.id.id_bind_submit:
        String account = accountDialog.getText().toString();
        String psw = pswDialog.getText().toString();
        BindAccount(account,psw);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void  onEventMainThread(MessageEvent event){
    if(event.getEvent().equals("success")){
      mDialog.dismiss();
      Toast.makeText(this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
      Intent intent = new Intent(UserLoginActivity.this,WelcomeActivity.class);
      intent.putExtra("fromLogin", true);
      startActivity(intent);
      finish();
    }
    if(event.getEvent().equals("fail")) {
      Toast.makeText(this, R.string.login_error, Toast.LENGTH_SHORT).show();
      mDialog.dismiss();
    }
    if(event.getEvent().equals("OK")){
      finish();
    }
    // Reached when the server reports that the third-party account needs linking; it starts the
    // two-step prompt and then the bind dialog.
    if(event.getEvent().equals("DoBind")){
      getPopWindow();
    }
  }
}
