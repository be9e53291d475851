/*
 * Shows the course description passed as the "Description" extra of the host activity's intent,
 * parsed as HTML with TextTagHandler given the tags that Html.fromHtml does not handle itself.
 */
package hw.code.learningcloud.com.liuhuang.VideoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.tools.TextTagHandler;

/**
 * 课程简介
 */
public class Introduction_Fragment extends Fragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_introduction, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = (TextView) view.findViewById(R.id.text);
        String description = getActivity().getIntent().getStringExtra("Description");
        // With no extra, the text view keeps the text from its layout.
        if (description != null)
            textView.setText(Html.fromHtml(description, null, new TextTagHandler()));
    }
}
