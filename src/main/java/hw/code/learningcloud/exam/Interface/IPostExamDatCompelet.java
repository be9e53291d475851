/*
 * Callback interface that receives posted exam content together with the server's message code.
 */
package hw.code.learningcloud.exam.Interface;

import hw.code.learningcloud.exam.examPaperInfo.ResultData;

public interface IPostExamDatCompelet {
    public void postExamDatCompelet(ResultData result, String msgCode);
}
