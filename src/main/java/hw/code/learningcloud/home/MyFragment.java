/*
 * onViewCreated builds the rows from three parallel arrays and wires the row and header clicks.
 * loadData, an override from BaseFragment, refreshes the name, the avatar and the unread count.
 * The count lives in the static MessageUtils.count and is copied into the entity the adapter draws
 * from, so a fetch updates both and redraws. Pending requests carry this fragment as their tag and
 * are cancelled when its view is destroyed.
 */
package hw.code.learningcloud.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.user.MyCollectionActivity;
import hw.code.learningcloud.activity.user.UserInfoActivity;
import hw.code.learningcloud.adapter.UserBboutAdapter;
import hw.code.learningcloud.com.liuhuang.Activity.TotalDownloadListActivity;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.OnRecItemClickListener;
import hw.code.learningcloud.model.UserAboutEntity;
import hw.code.learningcloud.model.UserAboutModel;
import hw.code.learningcloud.userabout.discuss.MyQAActivity;
import hw.code.learningcloud.userabout.exam.MyExamActivity;
import hw.code.learningcloud.userabout.learning.MyLearningActivity;
import hw.code.learningcloud.userabout.message.GMessageCountModel;
import hw.code.learningcloud.userabout.message.MyMessageActivity;
import hw.code.learningcloud.userabout.questionnaire.MyQuestionnaireList;
import hw.code.learningcloud.util.BaseFragment;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.MessageUtils;
import hw.code.learningcloud.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The My tab: the user's avatar and name (opening the profile) above the rows of the user's own
 * screens; row 4, the messages, carries the unread count.
 */
public class MyFragment extends BaseFragment implements OnRecItemClickListener {
    // Row i shows TEXTS[i] with ICONS[i] and opens SCREENS[i].
    private static final int[] TEXTS = {R.string.MyLearning, R.string.Favorite, R.string.MyExam, R.string.MyQuestion,
            R.string.MyMessage, R.string.MyEvaluation, R.string.userabout_offline};
    /**
     * Must be at least as long as TEXTS, because the loop in onViewCreated reads ICONS with the
     * same index.
     */
    private static final int[] ICONS = {R.drawable.pic_my_learning, R.drawable.pic_my_favorite, R.drawable.pic_my_exam,
            R.drawable.pic_my_qa, R.drawable.pic_my_message, R.drawable.pic_my_questionnaire, R.drawable.pic_my_download};
    /**
     * Indexed directly by the clicked position, so a row added to TEXTS needs its screen in the
     * same slot here.
     */
    private static final Class[] SCREENS = {MyLearningActivity.class, MyCollectionActivity.class, MyExamActivity.class,
            MyQAActivity.class, MyMessageActivity.class, MyQuestionnaireList.class, TotalDownloadListActivity.class};

    private ImageView headImg;
    private TextView nameTv;
    /**
     * Shared model holding the rows and the unread count. The adapter reads it, so changes appear
     * only after notifyDataSetChanged.
     */
    private UserAboutEntity entity;
    private UserBboutAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<UserAboutModel> rows = new ArrayList<>();
        // TEXTS decides the row count; for example, 7 texts give 7 rows, and row i uses icon i.
        for (int i = 0; i < TEXTS.length; i++) {
            UserAboutModel row = new UserAboutModel();
            row.setText(getString(TEXTS[i]));
            row.setImageviewId(ICONS[i]);
            rows.add(row);
        }
        entity = new UserAboutEntity();
        entity.setUserAboutModels(rows);
        // Starts from the last known count, so the messages row shows a number before the fetch
        // returns.
        entity.setCount(MessageUtils.count);
        adapter = new UserBboutAdapter(getContext(), entity, 1);
        adapter.setOnItemClickLitener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.my_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        headImg = (ImageView) view.findViewById(R.id.my_head_img);
        nameTv = (TextView) view.findViewById(R.id.my_name_tv);
        // The whole header layout opens the profile, not only the avatar.
        view.findViewById(R.id.my_header_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), UserInfoActivity.class));
            }
        });
    }

    @Override
    public void loadData() {
        // showUser writes to views, so loadData must not run before onViewCreated has set headImg
        // and nameTv.
        showUser();
        getUnreadCount();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes SCREENS directly, so rows and screens must stay aligned one to one.
        startActivity(new Intent(getContext(), SCREENS[position]));
    }

    /** Shows the stored avatar and name. */
    public void showUser() {
        // Shows an empty name when no nick name is stored.
        nameTv.setText(PreferenceUtil.getString("nick_name", ""));
        // dontAnimate skips Glide's fade, so reloading the avatar on each loadData does not flash.
        Glide.with(this).load(PreferenceUtil.getString("icon", "")).dontAnimate().placeholder(R.drawable.pic_header).into(headImg);
    }

    /** Fetches the number of unread messages into MessageUtils.count and the messages row. */
    public void getUnreadCount() {
        // The URL is built from the host stored under CommConstant.GAPIHOST, and the request is
        // tagged with this fragment so onDestroyView can cancel it.
        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/Message/GetUnReadCount")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // Gson returns null for an empty body. A null or unsuccessful model leaves
                        // the old count unchanged.
                        GMessageCountModel model = new Gson().fromJson(s, GMessageCountModel.class);
                        if (model != null && model.isSuccess()) {
                            // Writes the static value first, so other code reading
                            // MessageUtils.count sees the same number as this row.
                            MessageUtils.count = model.getData();
                            entity.setCount(MessageUtils.count);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling pending requests stops onResponse from touching the adapter after the view is
        // gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
