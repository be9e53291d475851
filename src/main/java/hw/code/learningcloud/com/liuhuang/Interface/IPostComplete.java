/*
 * Callback delivering a CourseRoot result with its code, then a completion hook.
 */
package hw.code.learningcloud.com.liuhuang.Interface;

import hw.code.learningcloud.com.liuhuang.AllInfo.CourseRoot;

public interface IPostComplete {
    void postCompelete(CourseRoot pData, int code);

    void onAfter();
}
