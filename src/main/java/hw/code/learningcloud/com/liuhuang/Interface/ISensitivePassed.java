package hw.code.learningcloud.com.liuhuang.Interface;

/**
 * Result callback of a sensitive-word check, along with the request code.
 */
public interface ISensitivePassed {

    /**
     * @param pResult 是否含有敏感字
     * @param code    请求的码
     */
    void sensitivePassed(boolean pResult, int code);
}
