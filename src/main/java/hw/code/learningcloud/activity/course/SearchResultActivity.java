/*
 * Shows paged search results for a keyword passed in the starting intent and opens the matching
 * detail screen when a row is tapped. loadData shows a progress dialog and requests page 1.
 * getCourseList fetches a page of ten results, and praseDate appends it to the list shared with
 * the adapter, then refreshes the view. Coming to rest with the first row scrolled away asks for
 * the next page, guarded by the loading and noMoreData flags. A page with no results sets
 * noMoreData, and the footer text switches between loading and no-more-data messages.
 */
package hw.code.learningcloud.activity.course;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.SearchResultAdapter;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.model.Course.SearchResultData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.news.NewsActivity;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.zone.ZoneDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SearchResultActivity extends AppBaseActivity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener {
    private ListView                listView;
    /**
     * Also decides in praseDate whether the result-count header is written, which happens only
     * while it is 1.
     */
    private int                     pageCount = 1;
    private LinearLayout            footLayout;
    private List<SearchResultData>  list;
    private TextView                resultText,titleText,footerText;
    private String                  keyword;
    /**
     * Updated by onScroll; onScrollStateChanged reads it to tell whether the list is scrolled past
     * its first row.
     */
    private int                     firstVisibleItem;
    private SearchResultAdapter     adapter;
    private ProgressDialog          progressDialog;
    private ImageButton             backButton;
    /**
     * loading is true from a request's start until its callback runs, blocking overlapping page
     * requests; noMoreData is set once an empty page arrives and is never cleared.
     */
    private boolean                 loading, noMoreData;

    /**
     * Opens nextClass with the urlId of the list item at index str, stored under the extra key
     * ids; str must already be adjusted for the header row.
     */
    private void setIntent(Class nextClass,String ids,int str){
        Intent intent = new Intent();
        intent.setClass(this,nextClass);
        intent.putExtra(ids,list.get(str).getUrlId());
        startActivity(intent);
    }


    /**
     * 获取搜索列表
     * @param pageCount
     * @param keyWord
     */
    public void getCourseList(final int pageCount,String keyWord){
        // Without a network connection nothing is requested and a network message is shown.
        if (!PublicTools.isNetworkOk()) {
            progressDialog.dismiss();
            Toast.makeText(this,getResources().getString(R.string.MsgNetworkException),Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the request so that a scroll stop during the call does not start a second
        // request for the same page.
        loading = true;
        // The host comes from preferences with a fixed default; each call asks for one page of ten
        // type 0 results, and the JSON array is parsed into SearchResultData items through the
        // TypeToken.
        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://en.lms.example/mapi")
           + "/system/searchList")
          .params("pageIndex",""+pageCount)
          .params("keyword",keyWord)
          .params("pageSize","10")
          .params("type","0")
          .execute(new GJsonCallback<List<SearchResultData>>(new TypeToken<List<SearchResultData>>(){}.getType()) {
              @Override
              public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                  // Clearing loading lets the next scroll stop retry the same page, since
                  // pageCount was not advanced.
                  loading = false;
                  progressDialog.dismiss();
                  Toast.makeText(SearchResultActivity.this,getResources().getString(R.string.MsgNetworkException),Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onResponse(boolean isFromCache, List<SearchResultData> searchResultData, Request request, @Nullable Response response) {
                  loading = false;
                  if(searchResultData!=null){
                      // An empty page is the end signal: the footer keeps the loading text only
                      // while pages still contain rows.
                      if(searchResultData.size()>0){
                          footerText.setText(getResources().getString(R.string.Loading));
                      }else{
                          noMoreData = true;
                          footerText.setText(getResources().getString(R.string.NoMoreData));
                      }
                      // The page number is stored only after a successful response, so a failed
                      // request for page 3 leaves pageCount at 2 and the next attempt asks for
                      // page 3 again.
                      SearchResultActivity.this.pageCount = pageCount;
                      praseDate(searchResultData);
                  }
              }
          });
    }

    @Override
    protected void initVariables() {
        // The adapter built in initView holds this same list, so items appended in praseDate
        // appear after notifyDataSetChanged.
        list = new ArrayList<>();
        keyword = getIntent().getStringExtra("keyWord");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.Loading));
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.layout_searchresult);
        titleText = (TextView) findViewById(R.id.id_defulttitle_textview);
        titleText.setText(getResources().getString(R.string.SearchResult));
        backButton = (ImageButton) findViewById(R.id.header_titlebar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.searchresult_recyclerview);
        listView.setOnItemClickListener(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the list as parent but not attached, so the layout params suit the list
        // before addHeaderView and addFooterView add them.
        View header = inflater.inflate(R.layout.layout_searchresult_header, listView, false);
        View footer = inflater.inflate(R.layout.layout_listfoot, listView, false);
        listView.addHeaderView(header);
        // The footer is added as not selectable, so taps on it never reach onItemClick.
        listView.addFooterView(footer, null, false);
        footLayout = (LinearLayout) findViewById(R.id.id_listfoot_layout);
        adapter = new SearchResultAdapter(this,list);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        resultText = (TextView) findViewById(R.id.search_result_text);
        resultText.setClickable(true);
        footerText = (TextView) findViewById(R.id.id_foottext_textview);
    }

    @Override
    protected void loadData() {
        // The dialog stays up until praseDate or an error path dismisses it.
        progressDialog.show();
        getCourseList(pageCount,keyword);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions count the header row, so with one header a tap at position 3 maps to list
        // index 2.
        int num = i-listView.getHeaderViewsCount();
        // the header row has no data item
        if (num < 0) return;
        // types 1-3 open the zone details, type 4 opens a news item
        switch (list.get(num).getTypestyle()){
            case 1:
            case 2:
            case 3:
                Intent intent = new Intent();
                intent.setClass(this, ZoneDetailsActivity.class);
                // Zone details receive the item's id, its type number and its cover image URL.
                intent.putExtra("Id", list.get(num).getUrlId());
                intent.putExtra("ObjectType", list.get(num).getTypestyle());
                intent.putExtra("ImageURL", list.get(num).getCoverImgUrl());
                startActivity(intent);
                break;
            case 4:
                // News items pass only their urlId.
                setIntent(NewsActivity.class,"NewsId",num);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // The counts include the header and footer rows, so when everything fits on screen the
        // footer is hidden; for example a header, three results and the footer all visible gives 5
        // of 5.
        if((visibleItemCount==totalItemCount)){
            footLayout.setVisibility(View.GONE);
        }else{
            footLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Each stop with the top row out of view requests the next page, unless a request is
        // pending or no more data exists. pageCount counts pages received, not requests sent.
        if(i==SCROLL_STATE_IDLE){
            if(firstVisibleItem!=0 && !loading && !noMoreData){
                // Requests the page after the last one received, so pageCount 2 asks for page 3.
                getCourseList(pageCount+1,keyword);
            }
        }
    }

    public void praseDate(List<SearchResultData> searchResultData){
        // Only the first page sets the total, read from the first item's getTotalCount; an empty
        // first page shows 0. For example, page 1 whose first item reports 37 shows the
        // ResultCount text formatted with 37.
        if(pageCount==1){
            if(searchResultData.size()>0) {
                resultText.setText(String.format(getResources().getString(R.string.ResultCount), searchResultData.get(0).getTotalCount()));
            }else{
                resultText.setText(String.format(getResources().getString(R.string.ResultCount), 0));
            }
        }
        list.addAll(searchResultData);
        // The progress dialog is only shown by loadData, so this closes it once the first page
        // arrives.
        progressDialog.dismiss();
        adapter.notifyDataSetChanged();
    }
}
