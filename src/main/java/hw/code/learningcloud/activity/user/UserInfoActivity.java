/*
 * Shows the signed-in user's profile as a list with an email header and a logout footer, and
 * handles editing it. Taps lead to a nickname editor, the password screen, cache clearing,
 * language and about screens, or a photo dialog. The avatar goes from a camera or gallery pick
 * through a crop step to photoPickedWithCrop, which saves a local JPEG. postFile uploads that JPEG
 * as Base64, and on success postSSOFile registers the returned path. Shared state lives in
 * PreferenceUtil keys such as "icon", "nick_name" and "sex", which the list rows, Glide loads and
 * upload callbacks all read or write. initView depends on isActivate, the adapter and the dialogs
 * that initVariables sets up.
 */
package hw.code.learningcloud.activity.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.AboutActivity;
import hw.code.learningcloud.activity.ChangeLanguageActivity;
import hw.code.learningcloud.adapter.UserInfoAdapter;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.exam.dialog.ASimpleDialog;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.cache.CacheManager;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.model.UserItemInfoModel;
import hw.code.learningcloud.model.zone.GEntity;
import hw.code.learningcloud.sso.SSOLoginActivity;
import hw.code.learningcloud.tools.ACache;
import hw.code.learningcloud.tools.ImageChooseTools;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.MessageUtils;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.ScreenManager;
import hw.code.learningcloud.util.support.Base64;
import hw.code.learningcloud.view.MPSAlert2BDialog;
import hw.code.learningcloud.view.MPSWaitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both click interfaces so one onClick serves the header, the footer button and both
 * dialogs' option views, and onItemClick serves the list rows.
 */
public class UserInfoActivity extends AppBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView titleText;
    private Button exitBtn;
    /**
     * 个人信息界面有关变量定义
     */
    private ListView userInfoListView;
    private CircleImageView userinfo_header_image;
    private String[] infoTitle;
    private String[] infoValue;
    /**
     * Backs userInfoAdapter with one row per title string; onActivityResult and setUserSex change
     * a row's value by list index and then refresh the adapter.
     */
    private List<UserItemInfoModel> list;
    private UserItemInfoModel userItemInfoModel;
    private UserInfoAdapter userInfoAdapter;
    /**
     * Row index with the header count removed; it is also the request code for the nickname
     * editor, so onActivityResult case 0 matches that row.
     */
    private int newPosition;
    private ImageView userinfo_back_imageView;

    private TextView emailTv;
    /**
     * Read once from the "email_is_activate" preference in initVariables; initView uses it to
     * choose between the activate button and the status text.
     */
    private boolean isActivate;
    private MPSWaitDialog waitDialog;
    private ACache mCache;
    /*
     * 预先查找并保存好sdk中所要使用的的回调的社交平台
     */
    private Platform qq;
    private Platform sina;
    private Platform google;
    private Platform facebook;
    private CacheManager cacheManager;

    private Dialog mDialog;
    private ImageChooseTools imageChooseTools;
    private Dialog showSexDialog;
    private ScreenManager screenManager;
    //当前上传图片地址
    private String servicePatch;

    /****************
     * 权限申请
     **********************/
    private void checkSelectFromPhonePermission() {
        // RxPermissions emits one combined boolean that is true only when both permissions are
        // granted; on denial nothing happens and the photo dialog stays open.
        RxPermissions.getInstance(this)
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        imageChooseTools.doGalleryPhoto(this);
                        mDialog.dismiss();
                    }
                });
    }

    private void checkTakePhotoPermission() {
        RxPermissions.getInstance(this)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        imageChooseTools.doTakePhoto(this);
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * 如果加载不成功,提醒用户重新加载
     *
     * @param filePath 服务器上存在的文件路径
     */
    private void postSSOFile(String filePath) {
        // With no network the upload is silently skipped, with no toast.
        if (!PublicTools.isNetworkOk()) {
            return;
        }
        // Sends the server path returned by the upload as imgUrl; the host comes from the GAPIHOST
        // preference, with a built-in default when it is unset.
        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://learning.example/mapi") + "/NewSsoService/avatar/save").params("imgUrl", filePath).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                Toast.makeText(UserInfoActivity.this, R.string.MsgUploadFailed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(boolean isFromCache, String response, Request request, @Nullable Response response1) {
                // A null body is ignored, with no toast.
                if (response == null) {
                    return;
                }
                Gson gson = new Gson();
                GEntity entity = gson.fromJson(response, GEntity.class);
                int code = entity.getCode();
                // Only code 100000 counts as success; any other value gets the failure toast.
                if (code != 100000) {
                    Toast.makeText(UserInfoActivity.this, R.string.MsgUploadFailed, Toast.LENGTH_SHORT).show();
                } else {
                    // Writes servicePatch rather than the filePath argument; postFile sets
                    // servicePatch to the same upload path it passes in here.
                    PreferenceUtil.commitString("icon", servicePatch);
                    Toast.makeText(UserInfoActivity.this, R.string.MsgUploadSuccess, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable String id, Call call, @Nullable Response response, @Nullable Exception e) {
            }
        });
    }

    /**
     * 发送邮箱激活邮件
     */
    private void sendActivateEmail() {
        // onAfter dismisses the wait dialog, so it is hidden however the request ends.
        waitDialog.show();
        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "")
                + "/NewSsoService/SendActivateEmail").execute(new StringCallback() {

            @Override
            public void onAfter(boolean isFromCache, @Nullable String id, Call call, @Nullable Response response, @Nullable Exception e) {
                waitDialog.dismiss();
            }

            @Override
            public void onResponse(boolean isFromCache, String response, Request request, @Nullable Response response1) {
                try {
                    JSONObject object = new JSONObject(response);
                    String msg = object.optString("Msg", "");
                    // Code defaults to 0, so a body without it takes the toast branch, which shows
                    // Msg or an empty string.
                    int Code = object.optInt("Code", 0);
                    if (Code == 100000) {
                        ASimpleDialog aSimpleDialog = new ASimpleDialog();
                        aSimpleDialog.getASimpleDialog(UserInfoActivity.this,
                                getString(R.string.Tip),
                                getResources().getString(R.string.MsgActiveEmailSent),
                                null)
                                .show();
                    } else {
                        Toast.makeText(UserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs out by dropping all four social platform accounts, clearing the local and network
     * caches and every preference, cancelling pending requests, and zeroing the message count.
     */
    public void LoginOutToken() {

        qq.removeAccount();
        sina.removeAccount();
        google.removeAccount();
        facebook.removeAccount();
        // 清理所有缓存
        mCache.clear();
        // 取消网络请求
        OkHttpUtils.getInstance().cancelAllTag();
        // 移除所有SharedPreferences
        PreferenceUtil.removeAll();
        // 将消息数量改为0
        MessageUtils.count = 0;
        //清除网络缓存
        cacheManager.clear();
        // Broadcasts "canFinish" to EventBus subscribers, then opens the login screen and closes
        // this one.
        EventBus.getDefault().post(new MessageEvent("canFinish"));
        startActivity(new Intent(this, SSOLoginActivity.class));
        finish();

    }

    /**
     * Asks for confirmation first; only the positive button runs LoginOutToken, and both buttons
     * dismiss the dialog.
     */
    public void doExit() {
        MPSAlert2BDialog.Builder builder =
                new MPSAlert2BDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Tip));
        builder.setMessage(getResources().getString(R.string.MsgConfirmLogOut));
        builder.setOnPositiveClickListener(getResources().getString(R.string.OK), dialog -> {
                            dialog.dismiss();
                            LoginOutToken();
                        });
        builder.setOnNegativeClickListener(getResources().getString(R.string.Cancel), dialog -> {
                            dialog.dismiss();
                        });
        builder.create().show();
    }

    @Override
    protected void initVariables() {
        // ShareSDK is initialised before the four getPlatform lookups below. intitDialog also runs
        // here, so the dialogs exist before any click can show them.
        imageChooseTools = new ImageChooseTools(this);
        //初始化社交平台 SDK
        ShareSDK.initSDK(this);
        intitDialog();
        //QQ平台
        qq = ShareSDK.getPlatform(this, QQ.NAME);
        //微博平台
        sina = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        google = ShareSDK.getPlatform(this, GooglePlus.NAME);
        facebook = ShareSDK.getPlatform(this, Facebook.NAME);
        list = new ArrayList<>();
        infoTitle = getResources().getStringArray(R.array.userinfo_list_title_array);
        // Creates one row per title. Only row 0 gets a value: the nickname, or the "username"
        // preference when the nickname is empty. For example, with nick_name "" and username "li",
        // row 0 shows "li".
        for (int i = 0; i < infoTitle.length; i++) {
            userItemInfoModel = new UserItemInfoModel();
            userItemInfoModel.setName(infoTitle[i]);

            if (i == 0) {
                String nickName = PreferenceUtil.getString("nick_name", "");
                if (TextUtils.isEmpty(nickName)) {
                    userItemInfoModel.setValue(PreferenceUtil.getString("username", ""));
                } else {
                    userItemInfoModel.setValue(nickName);
                }
            }
            list.add(userItemInfoModel);
        }

        userInfoAdapter = new UserInfoAdapter(this, list);
        mCache = ACache.get(this);
        cacheManager = CacheManager.INSTANCE;
        isActivate = PreferenceUtil.getBoolean("email_is_activate", false);
        waitDialog = new MPSWaitDialog(this, getResources().getString(R.string.Loading), true, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Uses the fields that initVariables set: isActivate, userInfoAdapter and the listeners
        // wired to this activity.
        setContentView(R.layout.layout_userinfo);
        userInfoListView = (ListView) findViewById(R.id.userinfo_listView);
        //添加个人资料的Header
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View userInfoHeaderView = layoutInflater.inflate(R.layout.item_userinfo_header, userInfoListView, false);
        // The header is added as not selectable. It still counts in getHeaderViewsCount, which
        // onItemClick subtracts from the tapped position.
        userInfoListView.addHeaderView(userInfoHeaderView, null, false);
        //邮箱View
        emailTv = (TextView) userInfoHeaderView.findViewById(R.id.userinfot_email_tv);
        emailTv.setText(PreferenceUtil.getString("email", ""));
        Button mailBtn = (Button) userInfoHeaderView.findViewById(R.id.userinfot_email_status_btn);

        TextView mailStatus = (TextView) userInfoHeaderView.findViewById(R.id.userinfot_email_status_tv);
        // An activated email hides the send button, shows the status text and aligns the address
        // to the end; otherwise the reverse.
        mailBtn.setVisibility(isActivate ? View.GONE : View.VISIBLE);
        mailStatus.setVisibility(isActivate ? View.VISIBLE : View.GONE);
        emailTv.setGravity(isActivate ? Gravity.END : Gravity.START);
        mailBtn.setOnClickListener(this);

        //添加Footer
        LayoutInflater layoutFootInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View userInfoFooterView = layoutFootInflater.inflate(R.layout.item_userinfo_footer, userInfoListView, false);
        userInfoListView.addFooterView(userInfoFooterView, null, false);

        exitBtn = (Button) findViewById(R.id.id_userinfo_exit);
        exitBtn.setOnClickListener(this);


        // Header and footer are added before setAdapter, which ListView requires on platforms
        // before API 19.
        userInfoListView.setAdapter(userInfoAdapter);
        userInfoListView.setOnItemClickListener(this);

        userinfo_header_image = (CircleImageView) findViewById(R.id.userinfo_header_image);
        userinfo_header_image.setOnClickListener(this);
        userinfo_back_imageView = (ImageView) findViewById(R.id.header_titlebar_back);
        userinfo_back_imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText = (TextView) findViewById(R.id.id_defulttitle_textview);
        titleText.setText(getResources().getString(R.string.MyProfile));
    }


    /**
     * Each dialog is built only while its field is null, so repeated calls reuse the existing
     * dialogs. Their option views route clicks to this activity's onClick.
     */
    public void intitDialog() {
        if (mDialog == null) {
            View v = getLayoutInflater().inflate(R.layout.dialog_select_lanuage,
                    null);
            TextView zh = (TextView) v
                    .findViewById(R.id.select_takephoto);
            TextView en = (TextView) v.findViewById(R.id.select_fromphone);
            mDialog = new Dialog(
                    this, R.style.Custom_Dialog_Theme);
            mDialog.setCanceledOnTouchOutside(true);
            zh.setOnClickListener(this);
            en.setOnClickListener(this);
            mDialog.setContentView(v);
        }

        if (showSexDialog == null) {
            View v = getLayoutInflater().inflate(R.layout.dialog_select_sex, null);
            TextView sexMan = (TextView) v.findViewById(R.id.select_man);

            TextView sexWoman = (TextView) v.findViewById(R.id.select_woman);

            showSexDialog = new Dialog(this, R.style.Custom_Dialog_Theme);
            showSexDialog.setCanceledOnTouchOutside(true);
            sexMan.setOnClickListener(this);
            sexWoman.setOnClickListener(this);
            showSexDialog.setContentView(v);
        }

    }

    @Override
    protected void loadData() {
        //加载头像
        Glide.with(this)
                .load(PreferenceUtil.getString("icon", ""))
                .into(userinfo_header_image);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This switch runs whatever the result code is. A null data Intent for request 0 throws
        // inside the try, the exception is printed, and the adapter refresh is skipped.
        try {
            switch (requestCode) {
                case 0://修改昵称 index=0
                    String come = data.getStringExtra("come");
                    PreferenceUtil.commitString("nick_name", come);
                    // Request code 0 doubles as the list index of the nickname row.
                    list.get(requestCode).setValue(come);
                    EventBus.getDefault().post(new MessageEvent("nameIsOK"));
                    break;
                default:
                    break;
            }
            userInfoAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only RESULT_OK results go on to the photo steps below.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 116: //拍照
                // 116 is the camera result; the photo at the camera URL goes to the crop step,
                // whose result comes back as 118.
                ImageChooseTools.doCropPhoto(this, imageChooseTools.getTakePhotosUrl(), true);

                break;
            case 117: //从相册选择
                ImageChooseTools.doCropPhoto(this, ImageChooseTools.getGalleryUrl(this, data), true);
                break;
            // 118 is the crop result, which is saved and uploaded.
            case 118://裁剪完成
                photoPickedWithCrop(data);
                break;
            default:
                break;
        }
        // Runs after every RESULT_OK result, including the nickname request, so the avatar is
        // reloaded from "icon" and "headerIsOK" is posted each time.
        Glide.with(this)
                .load(PreferenceUtil.getString("icon", ""))
                .into(userinfo_header_image);
        EventBus.getDefault().post(new MessageEvent("headerIsOK"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_takephoto:
                checkTakePhotoPermission();
                break;
            case R.id.select_fromphone:
                checkSelectFromPhonePermission();
                break;
            case R.id.select_man:
                setUserSex(R.string.Male, 1);
                break;
            case R.id.select_woman:
                setUserSex(R.string.Female, 1);
                break;
            case R.id.id_userinfo_exit:
                doExit();
                break;
            case R.id.userinfo_header_image:
                // A tap on the avatar opens the take-photo or choose-from-gallery dialog built in
                // intitDialog.
                mDialog.show();
                break;
            case R.id.userinfot_email_status_btn:
                sendActivateEmail();
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long arg3) {


        // Removes the header rows from the position. With one header, a tap at position 1 gives
        // newPosition 0, the nickname row.
        newPosition = position - userInfoListView.getHeaderViewsCount();
        Intent intent = null;
        switch (newPosition) {
            case 0: //昵称
                intent = new Intent(UserInfoActivity.this, UpdateUserinfoActivity.class);
                String nickName = PreferenceUtil.getString("nick_name", "");
                intent.putExtra("content", TextUtils.isEmpty(nickName) ? PreferenceUtil.getString("username", "") : nickName);
                // newPosition is 0 here, so the result comes back to onActivityResult case 0.
                startActivityForResult(intent, newPosition);
                break;
            case 1: //修改密码
                intent = new Intent(UserInfoActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            // Index 2 has no case and falls through to default, so tapping it does nothing.
            case 3:
                ASimpleDialog dialog = new ASimpleDialog();
                dialog.getASimpleDialog(this,
                        getResources().getString(R.string.Tip), getString(R.string.ClearCache),
                        (dialog1, which) -> {
                            // Clearing the cache empties only the network CacheManager, not ACache
                            // or preferences.
                            cacheManager.clear();
                            dialog1.dismiss();
                        }, null)
                        .show();
                break;
            case 4:
                startActivity(new Intent(this, ChangeLanguageActivity.class));
                break;
            case 5:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:


                break;
        }

    }


    /**
     * 获取相机、相册的地址 进行图片的裁剪
     */
    public void photoPickedWithCrop(Intent picdata) {

        // Starts from the bitmap that the crop tool extracts from the result Intent.
        Bitmap bitmap = imageChooseTools.getCropBitmap(picdata);
        // The current time in milliseconds keeps each saved avatar file name distinct.
        String fileName = Environment.getExternalStorageDirectory()+ "/acme/LearningCloud/cache/tamp/" +  System.currentTimeMillis() + ".jpg";
        // Applies from API 25 upward; only this branch wraps the work in a try and may replace the
        // bitmap.
        if(android.os.Build.VERSION.SDK_INT > 24){
            try {
                if(picdata.getData() != null){
                    // When the result carries a data URI, the file at its path replaces the crop
                    // bitmap.
                    bitmap = BitmapFactory.decodeFile(picdata.getData().getPath());
                }
                File file = new File(Environment.getExternalStorageDirectory()+ "/acme/LearningCloud/cache/tamp/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                //在本地加载头像作为临时性显示
                PreferenceUtil.commitString("icon","file://"+fileName);
                //保存路径下的Bitmap供网络上传使用
                ImageChooseTools.saveJPGE_After(bitmap,100,fileName);
                postFile(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            File file = new File(Environment.getExternalStorageDirectory()+ "/acme/LearningCloud/cache/tamp/");
            if (!file.exists()) {
                file.mkdirs();
            }
            //在本地加载头像作为临时性显示
            PreferenceUtil.commitString("icon","file://"+fileName);
            //保存路径下的Bitmap供网络上传使用
            ImageChooseTools.saveJPGE_After(bitmap,100,fileName);
            postFile(fileName);
        }


    }

    /**
     * Reads the whole JPEG into a Base64 string and posts it with TypeName "jpg". An exception
     * from the encoding is caught by the outer catch, so nothing is sent.
     */
    public void postFile(String fileName) {
        if (!PublicTools.isNetworkOk()) {
            return;
        }
        try{
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "")
                    + "/file/uploadheadimage")
                    .params("Base64", Base64.encodeBase64File(fileName))
                    .params("TypeName", "jpg").execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    Toast.makeText(UserInfoActivity.this,
                            R.string.MsgUploadFailed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(boolean isFromCache, String response, Request request, @Nullable Response response1) {
                    if (response == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.optString("Msg", "");
                        int code = jsonObject.optInt("Code", 0);
                        String data = jsonObject.optString("Data", "");
                        // On code 100000, Data holds the server path of the uploaded image.
                        if (code == 100000) {
                            // 上传成功后更改sso上信息
                            postSSOFile(data);
                            // servicePatch is assigned after postSSOFile has started;
                            // postSSOFile's success handler reads this field.
                            servicePatch = data;
                            PreferenceUtil.commitString("icon", data);
                        } else {
                            Toast.makeText(UserInfoActivity.this,
                                    R.string.MsgUploadFailed, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 修改性别
     *
     * @param index
     */
    public void setUserSex(int content, int index) {

        PreferenceUtil.commitString("sex", getResources().getString(content));
        // Reads the value back from preferences, so the row matches what was just committed.
        list.get(index).setValue(PreferenceUtil.getString("sex", ""));
        showSexDialog.dismiss();
        userInfoAdapter.notifyDataSetChanged();
    }

}
