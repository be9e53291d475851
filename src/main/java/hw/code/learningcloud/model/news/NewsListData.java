/*
 * Id, image, title and publish date of one news entry, all strings with getters only, so they stay
 * null unless deserialization fills them.
 */
package hw.code.learningcloud.model.news;

/**
 * One row of the news list.
 */
public class NewsListData {

    private String NewsId;
    private String NewsImg;
    private String NewsTitle;
    private String PublishDate;

    public String getNewsId() {
        return NewsId;
    }

    public String getNewsImg() {
        return NewsImg;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public String getPublishDate() {
        return PublishDate;
    }
}
