/*
 * Generic single-method callback that hands one result of type T to its listener.
 */
package hw.code.learningcloud.com.liuhuang.Interface;

public interface NoteCallBack<T> {
    void callBack(T pData);
}
