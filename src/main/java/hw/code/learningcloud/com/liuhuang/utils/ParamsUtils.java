/*
 * Builds the string-to-string request parameter maps for listing questions, listing replies,
 * posting a reply and asking a question, with numbers and flags turned into strings. Free text
 * typed by the user goes through cleanString before it is put in a map, which removes opening and
 * closing script tags. Each call returns a new HashMap.
 */
package hw.code.learningcloud.com.liuhuang.utils;

import java.util.HashMap;
import java.util.Map;

public class ParamsUtils
{

    /**
     * 问题列表请求参数
     *
     * @param sourceID
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public Map<String, String> getQuestionListParams(String sourceID, int pageIndex, int pageSize)
    {
        Map<String, String> param = new HashMap<>();
        // The question id is fixed at 0 and sorting at 1 for this listing.
        param.put("QuestionId", String.valueOf(0));
        param.put("SourceID", sourceID);
        param.put("SortBy", "1");
        param.put("PageIndex", String.valueOf(pageIndex));
        param.put("PageSize", String.valueOf(pageSize));
        return param;
    }

    /**
     * 回答列表请求参数
     *
     * @param pageIndex
     * @param pageSize
     * @param questionId
     * @return
     */
    public Map<String, String> getReplyParams(int pageIndex, int pageSize, String questionId)
    {
        Map<String, String> params = new HashMap<>();
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize", String.valueOf(pageSize));
        // String.valueOf(false) sends the literal text false.
        params.put("SortDirection", String.valueOf(false));
        params.put("QuestionId", questionId);
        return params;
    }

    /**
     * 创建回答请求参数
     *
     * @param questionInfoId
     * @param replyContent
     * @return
     */
    public Map<String, String> getCreateReplyParams(String questionInfoId, String replyContent)
    {
        Map<String, String> params = new HashMap<>();
        params.put("QuestionInfoId", questionInfoId);
        // A null reply content throws NullPointerException inside cleanString.
        params.put("ReplyContent", cleanString(replyContent));
        params.put("TerminalType", String.valueOf(1));
        return params;
    }

    /**
     * 去除script标签
     *
     * @param returnStr
     * @return
     */
    public static String cleanString(String returnStr)
    {
        String previous;
        // Repeats until a pass changes nothing, so tags rebuilt by a removal also go:
        // <scr<script>ipt> becomes <script> after the first pass and an empty string after the
        // second, and the third pass stops the loop.
        do
        {
            previous = returnStr;
            // Case-insensitive; allows spaces after < and any attributes up to the first >, and
            // keeps the text between the tags.
            returnStr = returnStr.replaceAll("(?i)<\\s*script\\b[^>]*>", "");
            returnStr = returnStr.replaceAll("(?i)<\\s*/\\s*script\\b[^>]*>", "");
        }
        while (!returnStr.equals(previous));
        return returnStr;
    }

    /**
     * 提问请求参数
     *
     * @param sourceID
     * @param questionContent
     * @param questionTitle
     * @param atMetaIds
     * @param dataType
     * @return
     */
    public Map<String, String> getAskParams(String sourceID, String questionContent,
                                            String questionTitle, String atMetaIds,
                                            int dataType)
    {
        Map<String, String> param = new HashMap<>();
        param.put("QuestionContent", cleanString(questionContent));
        param.put("QuestionTitle", cleanString(questionTitle));
        param.put("SourceId", sourceID);                                //资源ID
        param.put("DataType", String.valueOf(dataType));                //资源类型
        param.put("TerminalType", String.valueOf(1));                   //默认1
        param.put("AtMetaIds", atMetaIds);
        param.put("AtMetaType", String.valueOf(2));
        param.put("VisibleRange", String.valueOf(0));
        return param;
    }
}
