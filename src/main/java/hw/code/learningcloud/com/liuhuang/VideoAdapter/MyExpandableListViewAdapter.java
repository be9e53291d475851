/*
 * Binds a two-level course list: each group row shows a course's name, date range and credit
 * total, and each child row shows one courseware item with its type icon, progress ring, length
 * and score. Group data come from group_list and child data from item_list, where index i of
 * item_list holds the children of group i. setSelectedItem records one chosen child, and
 * getChildView paints that row in the theme color the next time it is bound. When built with
 * isFromZone true, child rows get a rating button that opens one shared PopupWindow holding a
 * RatingBar. Picking stars stores the level on the item, tints the button and posts the rating to
 * the server's AddStars path.
 */
package hw.code.learningcloud.com.liuhuang.VideoAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.AllInfo.ResultData;
import hw.code.learningcloud.com.liuhuang.service.interaction.PostGetServiceData;
import hw.code.learningcloud.com.liuhuang.ui.RatingBar;
import hw.code.learningcloud.com.liuhuang.utils.DrawColor;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Created on the first rating-button tap and reused for every later tap, so one adapter never
     * holds more than one popup.
     */
    private PopupWindow mPopWindow;

    /**
     * Taken from the popup's content view when the popup is built, so it stays null until
     * showPopWindow has run once.
     */
    RatingBar ratingBar;

    private Context context;

    //记录是否是从学习专区获取数据
    private boolean isFromZone;

    /**
     * One entry per group row; getGroupCount uses its size and index i pairs with index i of
     * item_list.
     */
    private List<ResultData> group_list;

    /**
     * getChildrenCount and getChild read this list by group index, so it needs a list at every
     * index that group_list has.
     */
    private List<List<Courseware>> item_list;

    /**
     * Child position that was last marked selected, or -1 before any selection; setSelectedItem
     * uses it to clear the previous flag.
     */
    int old = -1;

    /**
     * Group of the selected child, or -1 before any selection.
     */
    int parentPosition = -1;

    /**
     * Course id joined with the ware id of the selected child; it stays null until setSelectedItem
     * runs.
     */
    private String clickId;

    /**
     * Flags are keyed by child position only, so position 4 reads true in every group;
     * parentPosition and clickId narrow the match in getChildView.
     */
    SparseBooleanArray selected;

    /**
     * Stores the given list references as they are, so later changes to those lists show once the
     * list view redraws.
     */
    public MyExpandableListViewAdapter(Context context, List<ResultData> list, List<List<Courseware>> item_list, boolean isFromZone) {
        this.isFromZone = isFromZone;
        this.context = context;
        this.group_list = list;
        this.item_list = item_list;
        selected = new SparseBooleanArray();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return item_list.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions inside their group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        item_list.get(groupPosition).get(childPosition).getUrl();
        final ItemHolder holder;
        // A new row is inflated only when there is no recycled view; a recycled row reuses the
        // ItemHolder kept in its tag, so every view state below has to be set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.courselist_rcvitem_,
                    parent, false);
            holder = new ItemHolder();
            holder.tv_CourseList_RclItem_Content_Time= (TextView) convertView.findViewById(R.id.tv_CourseList_RclItem_Content_Time);
            holder.tv_CourseList_RclItem_Content_Title= (TextView) convertView.findViewById(R.id.tv_CourseList_RclItem_Content_Title);
            holder.tv_CourseList_RclItem_Content_Text = (TextView) convertView.findViewById(R.id.tv_CourseList_RclItem_Content_Text);
            holder.tv_CourseList_RclItem_Score= (TextView) convertView.findViewById(R.id.tv_CourseList_RclItem_Score);
            holder.iv_CourseList_RclItem_Icon= (ImageView) convertView.findViewById(R.id.iv_CourseList_RclItem_Icon);
            holder.iv_CourseList_RclItem_Cicle= (ImageView) convertView.findViewById(R.id.iv_CourseList_RclItem_Cicle);
            holder.iv_Hide_Button_= (ImageView) convertView.findViewById(R.id.iv_Hide_Button_);
            holder.ll_content = convertView.findViewById(R.id.ll_content);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // In zone mode the rating button shows for every item except ware types 20 and 21; outside
        // zone mode it is always hidden.
        if(isFromZone){

            holder.iv_Hide_Button_.setVisibility(View.VISIBLE);

            // The type is read from the group's own ware list, cast to Courseware, at the same
            // child position.
            if(((Courseware) group_list.get(groupPosition).getWareList().get(childPosition)).getWareType()==20) {
                //如果是测验，则该按钮不可见
                holder.iv_Hide_Button_.setVisibility(View.INVISIBLE);
            }

            if(((Courseware) group_list.get(groupPosition).getWareList().get(childPosition)).getWareType()==21) {
                //如果是问卷，则该按钮不可见
                holder.iv_Hide_Button_.setVisibility(View.INVISIBLE);
            }

            // A star level of 0 tints the button gray and any other level uses the theme color;
            // because rows are recycled, the tint is set again on each bind.
            if(item_list.get(groupPosition).get(childPosition).getStarLevel()==0){
                drawEvaluationColor(holder.iv_Hide_Button_, Color.GRAY);
            }else {
                drawEvaluationColor(holder.iv_Hide_Button_, ContextCompat.getColor(context, R.color.appThems));
            }

            // Final copy so the click listener can read the row content's width when the tap
            // happens.
            final ItemHolder itemHolder = holder;

            holder.iv_Hide_Button_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The content width and the button height become the popup's size, so the
                    // popup covers the row content beside the button.
                    showPopWindow(v,itemHolder.ll_content.getWidth(),v.getHeight(),groupPosition,childPosition);
                }
            });
        }else {
            holder.iv_Hide_Button_.setVisibility(View.INVISIBLE);
        }

        // Concatenating with an empty string turns the name into a String, so a null name shows as
        // the text null.
        holder.tv_CourseList_RclItem_Content_Text.setText(""+item_list.get(groupPosition).get(childPosition).getWareName());

        holder.tv_CourseList_RclItem_Content_Title.setText(""+item_list.get(groupPosition).get(childPosition).getWareName());

        // Shown as earned/total, e.g. credit 3 and creditGet 1 give "1/3"; a credit of 0 or less
        // hides the view. Visibility is set to VISIBLE first because a recycled row may still have
        // it hidden.
        int score_0 = item_list.get(groupPosition).get(childPosition).getCredit();
        int score_1 = item_list.get(groupPosition).get(childPosition).getCreditGet();
        holder.tv_CourseList_RclItem_Score.setVisibility(View.VISIBLE);
        if (score_0 > 0) {
            holder.tv_CourseList_RclItem_Score.setText(String.format(Locale.US,"%d/%d",score_1,score_0));
        } else {
            holder.tv_CourseList_RclItem_Score.setVisibility(View.INVISIBLE);
        }

        // Built the same way as in setSelectedItem, so a row is highlighted only when the flag,
        // the group and the ids all match. For example, after setSelectedItem(1, 4), child 4 of
        // group 0 fails the parentPosition test.
        String checkId = group_list.get(groupPosition).getCourseId()
                + item_list.get(groupPosition)
                .get(childPosition).getWareId();
        // The flag and clickId are set together in setSelectedItem, so before any selection the
        // first test fails and clickId is never read.
        if (selected.get(childPosition) == true && parentPosition == groupPosition && clickId.equals(checkId)) {
            holder.tv_CourseList_RclItem_Content_Title.setTextColor(ContextCompat.getColor(context, R.color.appThems));
            holder.tv_CourseList_RclItem_Content_Time.setTextColor(ContextCompat.getColor(context,R.color.appThems));
            holder.tv_CourseList_RclItem_Score.setTextColor(ContextCompat.getColor(context,R.color.appThems));
        } else {

            holder.tv_CourseList_RclItem_Content_Title.setTextColor(Color.parseColor("#ff646464"));
            holder.tv_CourseList_RclItem_Content_Time.setTextColor(Color.parseColor("#ff646464"));
            holder.tv_CourseList_RclItem_Score.setTextColor(Color.parseColor("#ff646464"));

        }

        // Each known type picks its own icon and ring. A learnLong of 0 or less gives the first
        // ring; above 0 goes through setRecordImg, which picks by whether learnLong is exactly
        // 100. Types 1 and 2 also show a length, as pages or as minutes and seconds.
        switch (item_list.get(groupPosition).get(childPosition).getWareType()) {
            case 1:
                if (item_list.get(groupPosition).get(childPosition).getLearnLong() > 0) {

                    setRecordImg(groupPosition, childPosition, holder,
                            R.drawable.pdf_icon1, R.drawable.cicle_pdf2, R.drawable.cicle_pdf3);

                } else {

                    setNoRecordImg(holder,R.drawable.pdf_icon1, R.drawable.cicle_pdf1);

                }

                holder.tv_CourseList_RclItem_Content_Time.setVisibility(View.VISIBLE);
                holder.tv_CourseList_RclItem_Content_Time.setText(item_list.get(groupPosition).get(childPosition).
                        getWareLenght() + context.getString(R.string.Pages));
                break;

            case 2:

                holder.tv_CourseList_RclItem_Content_Time.setVisibility(View.VISIBLE);
                holder.tv_CourseList_RclItem_Content_Time.setText(
                        getString(item_list.get(groupPosition).get(childPosition).getWareLenght()));

                if (item_list.get(groupPosition).get(childPosition).getLearnLong() > 0) {

                    setRecordImg(groupPosition, childPosition, holder,
                            R.drawable.video_icon1, R.drawable.cicle_video2, R.drawable.cicle_video3);

                } else {

                    setNoRecordImg(holder,R.drawable.video_icon1, R.drawable.cicle_video1);

                }

                break;

            case 20:
                holder.tv_CourseList_RclItem_Content_Time.setVisibility(View.INVISIBLE);

                if (item_list.get(groupPosition).get(childPosition).getLearnLong() > 0) {

                    setRecordImg(groupPosition, childPosition, holder,
                            R.drawable.exam_icon1, R.drawable.cicle_exam2, R.drawable.cicle_exam3);

                } else {

                    setNoRecordImg(holder,R.drawable.exam_icon1, R.drawable.cicle_xeam1);

                }

                break;
            case 21:
                holder.tv_CourseList_RclItem_Content_Time.setVisibility(View.INVISIBLE);

                if (item_list.get(groupPosition).get(childPosition).getLearnLong() > 0) {

                    setRecordImg(groupPosition, childPosition, holder,
                            R.drawable.pic_questionnaire, R.drawable.cicle_question2, R.drawable.cicle_question3);

                } else {
                    setNoRecordImg(holder,R.drawable.pic_questionnaire, R.drawable.cicle_question1);

                }
                break;
            case 22:
                holder.tv_CourseList_RclItem_Content_Time.setVisibility(View.INVISIBLE);

                if (item_list.get(groupPosition).get(childPosition).getLearnLong() > 0) {

                    setRecordImg(groupPosition, childPosition, holder,
                            R.drawable.pic_elab, R.drawable.cicle_eleb3, R.drawable.cicle_eleb2);

                } else {
                    setNoRecordImg(holder,R.drawable.pic_elab, R.drawable.cicle_eleb1);

                }
                break;
            case 23:
                holder.tv_CourseList_RclItem_Content_Time.setVisibility(View.INVISIBLE);

                if (item_list.get(groupPosition).get(childPosition).getLearnLong() > 0) {

                    setRecordImg(groupPosition, childPosition, holder,
                            R.drawable.pic_weburl, R.drawable.cicle_weburl3, R.drawable.cicle_weburl2);

                } else {
                    setNoRecordImg(holder,R.drawable.pic_weburl, R.drawable.cicle_weburl1);

                }
                break;
            case 24:
                holder.tv_CourseList_RclItem_Content_Time.setVisibility(View.INVISIBLE);

                if (item_list.get(groupPosition).get(childPosition).getLearnLong() > 0) {

                    setRecordImg(groupPosition, childPosition, holder,
                            R.drawable.pic_richtext, R.drawable.cicle_richtext3, R.drawable.cicle_richtext2);

                }else {
                    setNoRecordImg(holder,R.drawable.pic_richtext, R.drawable.cicle_richtext1);
                }
                break;
            case 25:
                holder.tv_CourseList_RclItem_Content_Time.setVisibility(View.INVISIBLE);

                if (item_list.get(groupPosition).get(childPosition).getLearnLong() > 0) {

                    setRecordImg(groupPosition, childPosition, holder,
                            R.drawable.pic_ojt, R.drawable.circle_ojt3, R.drawable.circle_ojt2);

                } else {
                    setNoRecordImg(holder,R.drawable.pic_ojt, R.drawable.circle_ojt1);

                }
                break;
            case 26:
                holder.tv_CourseList_RclItem_Content_Time.setVisibility(View.INVISIBLE);

                if (item_list.get(groupPosition).get(childPosition).getLearnLong() > 0) {

                    setRecordImg(groupPosition, childPosition, holder,
                            R.drawable.pic_scrom, R.drawable.cicle_scrom3, R.drawable.cicle_scrom2);

                } else {
                    setNoRecordImg(holder,R.drawable.pic_scrom, R.drawable.cicle_scrom1);

                }
                break;
            // Other types set only the time text to the raw length; the icon, the ring and the
            // time visibility are not touched here.
            default:
                holder.tv_CourseList_RclItem_Content_Time.setText(""
                        + item_list.get(groupPosition).get(childPosition).getWareLenght());
                break;
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return item_list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        final GroupHolder holder;
        // Same recycling as child rows: a new row is inflated only without a convertView,
        // otherwise the GroupHolder comes from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.courselist_rcvitem_another,
                    parent, false);
            holder = new GroupHolder();

            holder.courseTitleTextview = (TextView) convertView.findViewById(R.id.course_title_textview);

            holder.tvCourseSETime = (TextView) convertView.findViewById(R.id.tv_Course_SE_Time);

            holder.tvCourseScore = (TextView) convertView.findViewById(R.id.tv_Course_Score);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.courseTitleTextview.setText(group_list.get(groupPosition).getCourseName());

        String startTime = TimeUtils.getTimeStringNotToLoc3(group_list.get(groupPosition).getStartTime());
        String endTime = TimeUtils.getTimeStringNotToLoc3(group_list.get(groupPosition).getEndTime());
        // Both times empty hides the range; if only one is empty the other still shows beside the
        // tilde, e.g. an end time alone gives "~end".
        if (endTime.equals("") && startTime.equals("")) {
            holder.tvCourseSETime.setVisibility(View.INVISIBLE);
        } else {
            holder.tvCourseSETime.setVisibility(View.VISIBLE);
            holder.tvCourseSETime.setText(String.format("%s~%s", startTime.equals("") ? "" : startTime,
                    endTime.equals("") ? "" : endTime));
        }

        // The total is compared as text, so a total of 0 clears the label and any other value
        // shows as the Credit label, a colon, then the value.
        String totalScore = String.valueOf(group_list.get(groupPosition).getTotalScore());
        String.valueOf(group_list.get(groupPosition).getMyScore());

        if (totalScore.equals("0")) {
            holder.tvCourseScore.setText("");
        } else {
            holder.tvCourseScore.setText(context.getResources().getString(R.string.Credit) + ":" + totalScore);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;//表示 id 不会改变
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;//表示可选中的
    }

    /**
     * Holds the group row's views in the row tag so a recycled row skips findViewById.
     */
    class GroupHolder {

        TextView courseTitleTextview;

        TextView tvCourseSETime;

        TextView tvCourseScore;
    }

    /**
     * Holds the child row's views in the row tag; ll_content also gives the popup its width.
     */
    public class ItemHolder {

        TextView tv_CourseList_RclItem_Content_Time;

        TextView tv_CourseList_RclItem_Content_Text;

        TextView tv_CourseList_RclItem_Content_Title;

        TextView tv_CourseList_RclItem_Score;

        ImageView iv_CourseList_RclItem_Icon;

        ImageView iv_CourseList_RclItem_Cicle;

        ImageView iv_Hide_Button_;

        View ll_content;
    }

    /**
     * Splits seconds into whole minutes and leftover seconds for the Duration format string, e.g.
     * 125 gives 2 and 5.
     */
    private String getString(long s) {
        long cs=s%60;
        long minute=s/60;
        return String.format(context.getString(R.string.Duration),minute,cs);
    }

    //根据type设置记录
    private void setRecordImg(int groupPosition, int childPosition, ItemHolder holder,int type, int i, int j){
        // A learnLong of exactly 100 selects ring i and any other value selects j. Callers reach
        // this only when learnLong is above 0, so 40 gives j.
        if(item_list.get(groupPosition).get(childPosition).getLearnLong()==100){
            setNoRecordImg(holder,type, i);
        }else{
            setNoRecordImg(holder,type, j);
        }
    }

    //根据type设置没有记录
    private void setNoRecordImg(ItemHolder holder,int type, int i){
        // Used by both the recorded and the unrecorded paths to set the type icon and the ring.
        holder.iv_CourseList_RclItem_Icon.setImageResource(type);
        holder.iv_CourseList_RclItem_Cicle.setImageResource(i);
    }

    /**
     * Looks up the Courseware through group_list's ware list and builds the rating URL from the
     * stored host preference. It then shows the shared popup to the left of the tapped button, or
     * moves it there if it is already showing.
     */
    private void showPopWindow(final View v, final int width, final int height, final int groupPosition, final int childPosition) {
        System.out.println(groupPosition+"--"+childPosition);
        final Courseware cs = (Courseware) group_list.get(groupPosition).getWareList().get(childPosition);
        final String url= PreferenceUtil.getString(CommConstant.GAPIHOST,"")+"/Star/AddStars";
        // Background, content, outside-touch dismissal and focus are set only on first use; later
        // calls reuse them.
        if (mPopWindow == null) {
            mPopWindow = new PopupWindow();
            mPopWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.pic_pingjiabg));
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_evaluation_content, null);
            ratingBar = (RatingBar) contentView.findViewById(R.id.ratingbar);
            mPopWindow.setContentView(contentView);
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setFocusable(true);
        }

        // The listener is replaced on every call, so the callback acts on this tap's button v and
        // item cs and not on an earlier one.
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount, boolean isFromUser) {
                System.out.println("评价等级="+ratingCount);
                //评分改变的回调
                if (ratingCount > 0) {
                    drawEvaluationColor(v, context.getResources().getColor(R.color.appThems));
                } else {
                    drawEvaluationColor(v, Color.GRAY);
                }
                v.postInvalidate();

                // Only changes made by the user are stored and posted; other changes just retint
                // the button.
                if (isFromUser) {
                    // Stored on the Courseware so the next bind of that row tints from the new
                    // level; the reply body is only printed.
                    cs.setStarLevel((int) ratingCount);
                    mPopWindow.dismiss();
                    Map<String,String> map=new HashMap<>();
                    map.put("SourceId",cs.getActivityWareId());
                    map.put("StarLevel",String.valueOf((int) ratingCount));
                    map.put("DataType","1");
                    PostGetServiceData.getInstance(context).postDate(url, null,
                            map, new StringCallback() {
                                @Override
                                public void onResponse(boolean isFromCache, String body, Request request,
                                                       @Nullable Response response) {
                                    System.out.println("--"+body);

                                }
                            });

                }
            }
        });

        // Loads the item's current level into the bar before showing it.
        int starNum=cs.getStarLevel();
        ratingBar.setstarNum(starNum);

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // The click handler passes v's own height as height, so diff is 0 there and the popup's
        // top lines up with the button's.
        int diff = (v.getHeight() - height) / 2;

        // A popup that is already showing is moved and resized in place; otherwise it is sized
        // first and then shown at the same spot.
        if (mPopWindow.isShowing()) {
            mPopWindow.update(location[0] - width, location[1] + diff, width, height);
        } else {
            mPopWindow.setHeight(height);
            mPopWindow.setWidth(width);
            mPopWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - width, location[1] + diff);
        }
    }

    /**
     * The view has to be an ImageView with a drawable. mutate() gives it its own drawable state,
     * so the tint does not spread to other views that share the same resource.
     */
    private void drawEvaluationColor(View view, int color) {
        ImageView iv = (ImageView) view;
        Drawable tintDrawable = DrawColor.tintDrawable(iv.getDrawable().mutate(), color);
        iv.setImageDrawable(tintDrawable);
    }

    /**
     * Example: setSelectedItem(0, 2) then setSelectedItem(1, 4) clears flag 2, sets flag 4 and
     * leaves parentPosition 1 and old 4. It does not redraw the list by itself.
     */
    public void setSelectedItem(int groupPosition, int childPosition) {
        parentPosition = groupPosition;

        if (old != -1) {
            selected.put(old, false);
        }
        selected.put(childPosition, true);

        old = childPosition;
        String target = group_list.get(groupPosition).getCourseId()
                + item_list.get(groupPosition)
                .get(childPosition).getWareId();
        clickId = target;
    }
}
