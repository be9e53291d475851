/*
 * A single callback receives a List of Activitys together with the isLoadMore flag.
 */
package hw.code.learningcloud.zone.presenter;

import hw.code.learningcloud.zone.pojo.Activitys;

import java.util.List;

public interface IVideoMainPresenter {
   void getDataSuccess(List<Activitys> activitys, boolean isLoadMore);
}
