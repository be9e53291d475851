/*
 * Loads a questionnaire in two requests behind one loading dialog. The first request fetches the
 * info list through GetMainData. Only when the first entry's valid state is neither 1 nor 3 and
 * its test paper count is above zero does a second request fetch the detail JSON. That JSON is
 * parsed into a QuestionRootBean, and the info list and raw JSON reach the caller's
 * IQuestDataResponse only when the bean's code is 100000.
 */
package hw.code.learningcloud.questionnaire;

import android.content.Context;

import com.google.gson.Gson;

import hw.code.learningcloud.R;
import hw.code.learningcloud.questionnaire.model.QuestionInfoData;
import hw.code.learningcloud.questionnaire.model.QuestionRootBean;
import hw.code.learningcloud.questionnaire.view.GetMainData;
import hw.code.learningcloud.questionnaire.view.IQuestionData;
import hw.code.learningcloud.questionnaire.view.IQuestionMain;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.MPSWaitDialog;

import java.util.List;

public class GetQuesDataHelper {
    private Context context;
    /**
     * Created once in the constructor, so every getData call on this helper shows and dismisses
     * the same dialog.
     */
    private MPSWaitDialog mDialog;
    public GetQuesDataHelper(Context context){
        this.context=context;
        initView();
    }
    private void initView(){
        mDialog = new MPSWaitDialog(context, context.getResources().getString(R.string.Loading), true, new MPSWaitDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {
            }
        });
    }
    /**
     * With no network it returns at once, showing no dialog and never calling qResponse; the same
     * coursewareId and infoId go to both requests.
     */
    public void getData(String coursewareId,String infoId, final IQuestDataResponse qResponse) {
        if (!PublicTools.isNetworkOk()) {
            return;
        }
        mDialog.show();
        new GetMainData().getQuestionData(new IQuestionMain() {
            @Override
            public void getResultComplete(final List<QuestionInfoData> questionInfoDatas) {
                // Only the first info entry decides the flow: states 1 and 3 show their own toast
                // and stop, and any other state goes on.
                if(questionInfoDatas.get(0).getValidState()==1) {
                    ToastUtil.show(context, R.string.SurveyNotStart);
                    mDialog.dismiss();
                }else if(questionInfoDatas.get(0).getValidState()==3){
                    ToastUtil.show(context, R.string.SurveyFinished);
                    mDialog.dismiss();
                }else {
                    // A test paper count of zero or less ends quietly, closing the dialog with no
                    // toast and no callback.
                    if (questionInfoDatas.get(0).getTestPaperCount() > 0) {
                        new GetMainData().getQuestionDetailData(new IQuestionData() {
                            @Override
                            public void getResultComplete(final String json) {
                                try {
                                    QuestionRootBean questionRootBean = new Gson().fromJson(json, QuestionRootBean.class);
                                    // qResponse gets the raw json string next to the info list;
                                    // the parsed bean is used here only for the code check.
                                    if (questionRootBean.getCode() == 100000) {
                                        qResponse.getResultComplete(questionInfoDatas, json);
                                    } else {
                                        ToastUtil.show(context, R.string.MsgNetworkException);
                                    }
                                    mDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void onAfter() {
                            }
                        }, coursewareId, infoId);
                    } else {
                        mDialog.dismiss();
                    }
                }

            }
            @Override
            public void onError() {
                // A failed info request closes the dialog and shows the network error toast, while
                // a failed detail request only closes the dialog.
                mDialog.dismiss();
                ToastUtil.show(context, R.string.MsgNetworkException);
            }

        }, coursewareId, infoId);
    }


}
