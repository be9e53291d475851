package hw.code.learningcloud.adapter;

import android.content.Context;

import hw.code.learningcloud.model.HomeCategoryModel;
import hw.code.learningcloud.model.UserAboutEntity;
import hw.code.learningcloud.model.UserAboutModel;

import java.util.List;

/**
 * The image-and-text tiles of UserBboutAdapter for the home shortcuts. The list is shown by
 * reference, so changes to it show after notifyDataSetChanged.
 */
public class IndexShortCutAdapter extends UserBboutAdapter {

    public IndexShortCutAdapter(Context context, List<HomeCategoryModel> list) {
        super(context, wrap(list), 1);
    }

    @SuppressWarnings("unchecked")
    private static UserAboutEntity wrap(List<? extends UserAboutModel> list) {
        UserAboutEntity entity = new UserAboutEntity();
        entity.setUserAboutModels((List<UserAboutModel>) list);
        return entity;
    }
}
