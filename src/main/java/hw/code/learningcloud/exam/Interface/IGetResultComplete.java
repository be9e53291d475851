/*
 * Callback interface that receives a finished exam request's result as a string.
 */
package hw.code.learningcloud.exam.Interface;

public interface IGetResultComplete {
    public void getResultComplete(String examResult);
}
