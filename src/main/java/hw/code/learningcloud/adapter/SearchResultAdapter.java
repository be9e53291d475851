/*
 * Shows search results as rows with a title, an HTML-rendered description and a cover image loaded
 * by Glide, using a holder stored in each row's tag for reuse. Empty or null title and content are
 * shown as empty text, so no row keeps another item's text.
 */
package hw.code.learningcloud.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hw.code.learningcloud.R;
import hw.code.learningcloud.model.Course.SearchResultData;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    private Context                context;
    private List<SearchResultData> list;
    private final int TYPEMOOC = 1;
    private final int TYPEEL = 2;
    private final int TYPEFACE = 3;
    private final int TYPENEWS = 4;

    public SearchResultAdapter(Context context, List<SearchResultData> list) {
        this.context = context;
        this.list = list;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionHolder holder = null;
        if (convertView == null) {
            holder = new CollectionHolder();
            // Rows use the item_coursedeflutlistview layout, inflated without a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coursedeflutlistview, null);
            holder.title = (TextView) convertView.findViewById(R.id.news_title_name);
            holder.headImg = (ImageView) convertView.findViewById(R.id.news_head_pic);
            holder.desc = (TextView) convertView.findViewById(R.id.news_desc_name);
            convertView.setTag(holder);
        } else {
            holder = (CollectionHolder) convertView.getTag();

        }


        // Text is set in both branches so a recycled row never shows the previous item's title;
        // TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(list.get(position).getTitle())) {
            holder.title.setText("");
        } else {
            holder.title.setText(list.get(position).getTitle());
        }

        // Content is parsed as HTML only when non-empty; otherwise the description is cleared.
        if (TextUtils.isEmpty(list.get(position).getContent())) {
            holder.desc.setText("");
        } else {
            holder.desc.setText(Html.fromHtml(list.get(position).getContent()));
        }

        // A null cover URL becomes the string "null"; Glide shows the default picture while
        // loading, and dontAnimate skips the fade-in.
        Glide.with(context).load("" + list.get(position).getCoverImgUrl()).dontAnimate()
                .placeholder(R.drawable.pic_picload_defult).into(holder.headImg);


        switch (list.get(position).getTypestyle()) {
            case TYPEMOOC:
                break;
            case TYPEEL:
                break;
            case TYPEFACE:
                break;
            case TYPENEWS:
                break;
        }
        return convertView;

    }

    /**
     * Non-static inner holder for the three row views, kept in the row's tag.
     */
    class CollectionHolder {
        public TextView  title;
        public TextView  desc;
        public ImageView headImg;
    }
}
