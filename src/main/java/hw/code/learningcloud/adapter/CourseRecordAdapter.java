/*
 * Reuses MyLearningAdapter as it is, handing the context and the learning-record list to its
 * constructor.
 */
package hw.code.learningcloud.adapter;

import android.content.Context;

import hw.code.learningcloud.model.Course.LearningRecodeData;
import hw.code.learningcloud.userabout.learning.MyLearningAdapter;

import java.util.List;

/**
 * The learning-record rows of MyLearningAdapter, for the recent list on the search screen.
 */
public class CourseRecordAdapter extends MyLearningAdapter {

    public CourseRecordAdapter(Context context, List<LearningRecodeData> list, int type) {
        super(context, list);
    }
}
