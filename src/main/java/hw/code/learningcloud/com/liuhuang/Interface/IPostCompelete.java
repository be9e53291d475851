/*
 * Callback contract that passes a CourseRoot and an int to its implementer.
 */
package hw.code.learningcloud.com.liuhuang.Interface;

import hw.code.learningcloud.com.liuhuang.AllInfo.CourseRoot;

public interface IPostCompelete {
    void postCompelete(final CourseRoot course, int which);
}
