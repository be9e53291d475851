/*
 * Scans QR codes with ZXingView and opens zone details for a valid zone link. onStart opens the
 * camera and starts detection, while onStop and onDestroy release it. Each result must parse as a
 * URI with a scheme, an authority containing the portal host, and a query that has zoneid and
 * areaname. The area name is looked up among the carriers. A matching carrier code opens
 * ZoneDetailsActivity; a different one shows the wait dialog, stops detection and saves that
 * carrier as current. The checkbox toggles the flashlight.
 */
package hw.code.learningcloud.zone;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import hw.code.learningcloud.R;
import hw.code.learningcloud.sso.model.GetCarrierListData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.MPSWaitDialog;

public class ScanActivity extends AppBaseActivity implements QRCodeView.Delegate, CompoundButton.OnCheckedChangeListener {
    private ZXingView mZXingView;
    private MPSWaitDialog mDialog;
    /**
     * Read once when the activity is created; doChangArea writes the preferences but does not
     * update these fields.
     */
    private String carrierCode = PreferenceUtil.getString("CarrierCode","");
    private String carrierName = PreferenceUtil.getString("CarrierName","");

    /**
     * Saves the scanned area's identity and code as the current carrier in preferences.
     */
    private void doChangArea(final String zoneId, final GetCarrierListData areaBean){
        PreferenceUtil.commitString("CarrierName",areaBean.getCarrierIdentity());
        PreferenceUtil.commitString("CarrierCode",areaBean.getCarrierCode());
    }

    /**
     * FLAG_TRANSLUCENT_STATUS exists only from API 19, and the caller checks the API level first.
     */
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

    @Override
    protected void initVariables() {
        // Status bar tinting is applied only up to Marshmallow, and the translucent flag only from
        // API 19.
        if(Build.VERSION.SDK_INT <=Build.VERSION_CODES.M){
            if (Build.VERSION.SDK_INT >= 19) {

                setTranslucentStatus(true);
            }
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.black);//通知栏所需颜色
            tintManager.setStatusBarAlpha(100);
        }
        // A single wait dialog is created here and shown when a scan switches carrier.
        mDialog = new MPSWaitDialog(this, getResources().getString(R.string.Loading), true, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan);
        mZXingView = (ZXingView) findViewById(R.id.zxingview);
        if (mZXingView != null) {
            mZXingView.setDelegate(this);
        }
        CheckBox mFlashCheckBox = (CheckBox) findViewById(R.id.scan_flash_checkbox);
        mFlashCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopCamera in onStop, so the camera is held only while the screen is
        // visible.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();// 显示扫描框，并开始识别
    }


    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(500);
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        // Text that is not a URI with a scheme and a query, such as plain words, fails the check
        // below and shows the error toast.
        Uri uri = Uri.parse(result);
        String host = uri.getAuthority();
        String scheme = uri.getScheme();
        String data = uri.getQuery();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(scheme) || !host.contains("scanportal.example") || TextUtils.isEmpty(data)) {
            ToastUtil.show(this, "二维码信息错误");
        } else {
            final String zoneId = uri.getQueryParameter("zoneid");
            String areaName = uri.getQueryParameter("areaname");
            if(TextUtils.isEmpty(areaName)||TextUtils.isEmpty(zoneId)){
                ToastUtil.show(this, "二维码信息错误");
            }else{
                // A null result means the area is not among the user's carriers.
                GetCarrierListData areaBean = PublicTools.getCarrierData(areaName);
                if(areaBean!=null){
                    // Compares against the carrier code read at creation, not the current
                    // preference.
                    if(areaBean.getCarrierCode().equals(carrierCode)){
                        startIntent(zoneId);
                    }else{
                        mDialog.show();
                        mZXingView.stopSpot();// 停止识别
                        doChangArea(zoneId,areaBean);
                    }

                }else{
                    ToastUtil.show(this, "没有加入域");
                }
            }


        }
        // Every result, valid or not, vibrates and restarts detection after 2000 ms, which also
        // resumes detection after the stopSpot call in the switch branch.
        vibrate();
        mZXingView.startSpotDelay(2000);
    }

    private void startIntent(String zoneId){
        Intent newIntent = new Intent(ScanActivity.this, ZoneDetailsActivity.class);
        newIntent.putExtra("Id", zoneId);
        newIntent.putExtra("ImageURL", "");
        // The image URL is empty and the object type is fixed at 1 for a scanned zone.
        newIntent.putExtra("ObjectType",1);
        startActivity(newIntent);
    }



    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera open failure is only logged, and the user is not told.
        Log.e("", "打开相机出错");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mZXingView.openFlashlight();// 打开闪光灯
        } else {
            mZXingView.closeFlashlight();// 关闭闪光灯
        }
    }
}
