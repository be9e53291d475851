/*
 * Shows a list of activities with saved resources, read from the local database on a background
 * thread. initVariables creates the adapter and starts GetDataTask, which loads each
 * ActivityCourse, then its courses, then each course's coursewares. On the UI thread,
 * onPostExecute drops courses without wares and activities left without courses, refills the
 * shared list and refreshes the adapter. Tapping a row sends that ActivityCourse to
 * DownListActivity as the Serializable extra "data".
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.AllInfo.ActivityCourse;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.AllInfo.ResultData;
import hw.code.learningcloud.com.liuhuang.DownloadDataTable.orm.OrmHelper;
import hw.code.learningcloud.util.AppBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class TotalDownloadListActivity extends AppBaseActivity {
    /**
     * Read by both the adapter and the click listener. It is only refilled in place, so the
     * adapter always reads this same list object.
     */
    List<ActivityCourse> list = new ArrayList<>();
    private BaseAdapter adapter;
    private RelativeLayout activityTotalDownlist;
    private ListView lvDownloadActivityList;

    @Override
    protected void initVariables() {
        // The adapter must exist before the task runs, because onPostExecute calls
        // notifyDataSetChanged on it.
        adapter = new Adapter();
        new GetDataTask().execute();  //执行异步获取数据任务，从数据库读取已下载的资源，涉及IO操作所以放到后台线程
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_total_downlist);
        activityTotalDownlist = (RelativeLayout) findViewById(R.id.activity_total_downlist);
        lvDownloadActivityList = (ListView) findViewById(R.id.lv_download_activity_list);
        lvDownloadActivityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TotalDownloadListActivity.this, DownListActivity.class);
                // position indexes list directly, which matches the rows because getItem and
                // getView read list at the same index.
                intent.putExtra("data", list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // If the task has not finished yet, the list shows empty until onPostExecute fills list
        // and notifies the adapter.
        lvDownloadActivityList.setAdapter(adapter);
    }

    /**
     * Ends this activity; v is not read.
     */
    public void back(View v) {
        finish();
    }

    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids shift when earlier items are removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemview;
            // Reuses a recycled row when one is given. The cast below relies on the root of
            // simple_list_item_1 being a TextView.
            if (convertView == null) {
                itemview = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            } else {
                itemview = convertView;
            }
            TextView t = (TextView) itemview;
            // On API 17 and later the icon is first set as the start drawable. The next call then
            // sets it as the left drawable on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                t.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(TotalDownloadListActivity.this,R.drawable.cicle_pdf2),null,null,null);
            }
            t.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(TotalDownloadListActivity.this,R.drawable.cicle_pdf2),null,null,null);
            // Only the activity name is shown; its courses and wares go with the item to the next
            // screen.
            t.setText(list.get(position).getActivityName());


            return itemview;
        }
    }

    /**
     * Builds the three-level tree off the UI thread, with one query for the activities, one per
     * activity for its courses and one per course for its wares.
     */
    class GetDataTask extends AsyncTask<Void, Void, List<ActivityCourse>> {

        @Override
        protected List<ActivityCourse> doInBackground(Void... params) {
            OrmHelper ormHelper = OrmHelper.getInstance();
            // Example: 2 activities with 3 courses each cost 1 + 2 + 6 = 9 queries.
            List<ActivityCourse> list = ormHelper.queryActivity();  //返回所有的需要的数据
            for (int i = 0; i < list.size(); i++) {
                List<ResultData> courses = ormHelper.queryCourse(list.get(i).getActivityId());
                for (int j = 0; j < courses.size(); j++) {
                    List<Courseware> wares = ormHelper.queryCourseWare(courses.get(j).getCourseId());
                    courses.get(j).setWareList(wares);

                }
                list.get(i).setCourseList(courses);

            }
            return list;
        }

        @Override
        protected void onPostExecute(List<ActivityCourse> activityCourses) {
            // Runs on the UI thread and prunes the loaded objects in place before publishing them.
            // Example: an activity whose courses have 0 and 2 wares keeps one course, while one
            // whose courses all have 0 wares is removed.
            Iterator<ActivityCourse> iterator = activityCourses.listIterator();
            while (iterator.hasNext()) {
                ActivityCourse next = iterator.next();           //获取下一次数据
                List<ResultData> courseList = next.getCourseList();
                ListIterator<ResultData> listIterator = courseList.listIterator();
                while (listIterator.hasNext()) {
                    ResultData next1 = listIterator.next();
                    // A null ware list counts as empty, so a course with no ware list is removed
                    // too.
                    if (next1.getWareList() == null || next1.getWareList().size() == 0) {
                        listIterator.remove();
                    }
                }
                if (courseList.size() == 0) {      //其所有的课程和ware都删完
                    iterator.remove();          //就删除这个父级课程
                }
            }
            // Clears and refills rather than reassigning, so the adapter keeps reading the same
            // list object.
            list.clear();
            list.addAll(activityCourses);
            adapter.notifyDataSetChanged();
        }
    }
}
