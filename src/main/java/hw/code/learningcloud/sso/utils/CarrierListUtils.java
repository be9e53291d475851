/*
 * Shows a dialog that lists carriers in two expandable groups and lets the user pick one. On
 * confirm it saves the pick's identity and code to preferences and starts an auto-login through
 * SSOHelper, which reports back through the ISSOResult overrides here. The constructor must group
 * the data with parseData before initDialog builds the adapter over it. clickPosition and
 * lastPosition are shared by the OK button and the adapter's row binding. Success closes the
 * dialog and posts an event; a failure removes the saved carrier and resets lastPosition.
 */
package hw.code.learningcloud.sso.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.circle.AddAreaActivity;
import hw.code.learningcloud.sso.model.CarrierList1stData;
import hw.code.learningcloud.sso.model.GetCarrierListData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.MPSWaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The class is its own ISSOResult and passes itself to SSOHelper in the constructor, so login and
 * user-info outcomes arrive in the overrides below.
 */
public class CarrierListUtils implements ISSOResult {
    private Context context;

    private Dialog carrierDialog;
    private RecyclerView listView;

    private ArrayList<MultiItemEntity> list;

    private BaseMultiItemQuickAdapter multiItemQuickAdapter;
    /**
     * This flag is true from construction until the first row tap. While it is true, row binding
     * force-checks the saved carrier and records its index in lastPosition.
     */
    private boolean isInit;
    /**
     * Both are indexes into listDatas, with -1 meaning none. clickPosition is the user's pick.
     * lastPosition is the saved carrier, found during the first render and cleared when a login
     * fails.
     */
    private int clickPosition = -1;
    private int lastPosition = -1;

    private MPSWaitDialog mDialog;
    private SSOHelper ssoHelper;
    private List<GetCarrierListData> listDatas;

    public void show() {
        if (carrierDialog != null) {
            if (!carrierDialog.isShowing()) {
                carrierDialog.show();
            }
        }
    }

    public void dismiss() {
        if (carrierDialog != null) {
            if (carrierDialog.isShowing()) {
                carrierDialog.dismiss();
            }
        }
    }

    public CarrierListUtils(final Context context, List<GetCarrierListData> listDatas) {
        this.context = context;
        this.listDatas = listDatas;
        list = new ArrayList<>();

        // parseData must fill list before initDialog hands it to the adapter and calls expandAll.
        // In the reverse order, expandAll would find no groups to expand.
        parseData();

        initDialog();
        isInit = true;

        // mDialog and ssoHelper are created after the dialog's listeners. The OK listener only
        // reads them on a tap, which cannot happen before the constructor returns.
        mDialog = new MPSWaitDialog(context,
                context.getResources().getString(R.string.Loading), true, null);
        ssoHelper = new SSOHelper(context, this);
    }

    /**
     * This is the shared failure path for both login and user-info errors. It posts
     * GetUserInfoError for other screens, removes the carrier keys the OK button wrote, and resets
     * lastPosition so that confirming any tapped row starts a new login.
     */
    private void errorOpt() {
        //回调让主页知道，并提示网络异常
        EventBus.getDefault().post(new MessageEvent("GetUserInfoError"));
        PreferenceUtil.removeKey("CarrierName");
        PreferenceUtil.removeKey("CarrierCode");
        lastPosition = -1;
        ToastUtil.show(context, R.string.MsgNetworkException);
    }

    private void initDialog() {
        if (carrierDialog == null) {
            View carrierView = LayoutInflater.from(context).inflate(R.layout.layout_carrierlist, null);

            listView = (RecyclerView) carrierView.findViewById(R.id.carrier_list);
            listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            multiItemQuickAdapter = new CarrierListRAdapter(list);
            listView.setAdapter(multiItemQuickAdapter);

            multiItemQuickAdapter.expandAll();

            Button btnOk = (Button) carrierView.findViewById(R.id.id_carrier_list_ok);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A login starts only when a row has been tapped and it differs from the saved
                    // carrier found at first render. For example, if the saved carrier is at index
                    // 2 and the user taps index 2 again, 2 != 2 is false, so the dialog just
                    // closes. With no tap (clickPosition is -1) the dialog also just closes.
                    if (lastPosition != clickPosition && clickPosition != -1) {
                        mDialog.show();
                        // Both keys are written before doAutoLogin starts, and errorOpt removes
                        // them if the login or the info fetch fails.
                        PreferenceUtil.commitString("CarrierName", listDatas.get(clickPosition).getCarrierIdentity());
                        PreferenceUtil.commitString("CarrierCode", listDatas.get(clickPosition).getCarrierCode());
                        ssoHelper.doAutoLogin();
                    } else {
                        carrierDialog.dismiss();
                    }
                }
            });
            Button btnCancel = (Button) carrierView.findViewById(R.id.id_carrier_list_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    carrierDialog.dismiss();
                }
            });

            TextView addArea = (TextView) carrierView.findViewById(R.id.add_area_text);
            addArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, AddAreaActivity.class));
                }
            });

            carrierDialog = new Dialog(context, R.style.Custom_Dialog_Theme);
            carrierDialog.setCanceledOnTouchOutside(true);
            carrierDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            carrierDialog.setContentView(carrierView);

            // This runs after setContentView, so the centering and width settings apply to the
            // dialog's window once its content is in place.
            CarrierListUtils.setDialogWindowAttr(carrierDialog, context);
        }


    }

    /**
     * Splits listDatas into two header groups: carrier codes 10000, 20000, 30000 and 40000 go
     * under "Public WebSite", and every other code goes under "Private WebSite". Each item is
     * given its index in listDatas through setPosition, so a row can map back to listDatas. Both
     * headers are always added, even when a group gets no items. A null carrier code would throw
     * at equals.
     */
    private void parseData() {
        CarrierList1stData carrierList1stData1 = new CarrierList1stData();
        CarrierList1stData carrierList1stData2 = new CarrierList1stData();
        for (int i = 0; i < listDatas.size(); i++) {
            //0是公有站点
            if (listDatas.get(i).getCarrierCode().equals("10000")
                    || listDatas.get(i).getCarrierCode().equals("30000")
                    || listDatas.get(i).getCarrierCode().equals("20000")
                    || listDatas.get(i).getCarrierCode().equals("40000")) {
                GetCarrierListData d = listDatas.get(i);
                d.setPosition(i);
                carrierList1stData1.addSubItem(d);
                // The title is set again for every item, so a group that receives no items keeps
                // whatever title CarrierList1stData starts with.
                carrierList1stData1.setTitle("Public WebSite");
            } else {
                GetCarrierListData d = listDatas.get(i);
                d.setPosition(i);
                carrierList1stData2.addSubItem(d);
                carrierList1stData2.setTitle("Private WebSite");
            }
        }
        list.add(carrierList1stData1);
        list.add(carrierList1stData2);
    }

    /**
     * Centers the dialog and sets its width to 70% of the screen width in pixels. For example, a
     * 1080 px screen gives (int) 756.0 = 756 px. The height is left unchanged.
     */
    public static void setDialogWindowAttr(Dialog dlg, Context mContext) {
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.width = (int) (width * 0.7);
        dlg.getWindow().setAttributes(lp);
    }

    /**
     * Hides the wait dialog before running the shared failure path. The carrier list stays open,
     * so another carrier can be picked.
     */
    @Override
    public void onLoginError() {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        errorOpt();
    }

    @Override
    public void onLoginErrorDismiss() {

    }

    /**
     * Unlike onLoginError, this does not dismiss the wait dialog itself.
     */
    @Override
    public void onGetInfoError() {
        errorOpt();
    }

    @Override
    public void onGetInfoAfter() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    /**
     * Closes the carrier list and tells other screens the info fetch finished. The wait dialog is
     * closed in onGetInfoAfter, not here.
     */
    @Override
    public void onGetInfoSuccess() {
        carrierDialog.dismiss();
        //回调让主页知道
        EventBus.getDefault().post(new MessageEvent("GetUserInfoIsOver"));
    }

    /**
     * This is a non-static inner class, so row binding reads and writes the outer clickPosition,
     * lastPosition, isInit and listDatas directly.
     */
    public class CarrierListRAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>{


        public static final int TYPE_LEVEL_0 = 0;
        public static final int TYPE_LEVEL_1 = 1;
        /**
         * The saved carrier name is read once, when the adapter is created. A carrier saved later
         * by the OK button does not change it.
         */
        String carrierName = PreferenceUtil.getString("CarrierName","");

        public CarrierListRAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_LEVEL_0, R.layout.layout_carrierlist_item_header);
            addItemType(TYPE_LEVEL_1, R.layout.layout_carrierlist_item);
        }

        @Override
        protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case TYPE_LEVEL_0:
                    final CarrierList1stData data1 = (CarrierList1stData) item;
                    helper.setText(R.id.carrier_list_title_text, data1.getTitle());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at tap time rather than captured at bind time,
                            // because expanding or collapsing a group shifts the rows below it.
                            int pos = helper.getAdapterPosition();
                            if (data1.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        }
                    });
                    break;

                case TYPE_LEVEL_1:
                    GetCarrierListData data2 = (GetCarrierListData) item;
                    // This is the index into listDatas set by parseData, not the adapter row. That
                    // lets clickPosition be used directly with listDatas.get in the OK handler.
                    final int position = data2.getPosition();
                    if (PublicTools.getLanguageType2().equals("zh-CN")) {
                        helper.setText(R.id.carrierlist_name, data2.getCarrierCnName());
                    } else {
                        helper.setText(R.id.carrierlist_name, data2.getCarrierEnName());
                    }

                    RadioButton radioButton = (RadioButton) helper.getView(R.id.carrier_list_radiobtn);

                    // The check state is set both ways on every bind because RecyclerView reuses
                    // row views. Without the explicit false, a recycled row could show a stale
                    // check.
                    if (clickPosition == position) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the pick and clears isInit so the saved carrier is no longer
                            // force-checked. It then rebinds every row so only the tapped row
                            // shows checked.
                            clickPosition = position;
                            isInit = false;
                            notifyDataSetChanged();
                        }
                    });
                    // This runs after the clickPosition check. During first render, before any
                    // tap, it therefore checks the row whose identity matches the saved name, and
                    // stores that row's index for the OK button to compare against.
                    if (listDatas.get(position).getCarrierIdentity().equals(carrierName) && isInit) {
                        lastPosition = position;
                        radioButton.setChecked(true);
                    }
                    break;
            }
        }
    }
}
