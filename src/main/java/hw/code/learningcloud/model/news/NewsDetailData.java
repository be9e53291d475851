/*
 * Carries the detail of one news item (title, image, body text, publisher, publish date and a
 * collected flag) as plain fields with no validation; the date is kept as a string and never
 * parsed here.
 */
package hw.code.learningcloud.model.news;

/**
 * 资讯详情的实体类
 *
 */

public class NewsDetailData {


    private String NewsTitle;
    private String NewsImg;
    private String NewsContent;
    private String PublishDate;
    private String Publisher;
    /**
     * Boxed Boolean, so it stays null when never set, and unboxing the result of getIsCollected
     * into a boolean would then throw NullPointerException.
     */
    private Boolean IsCollected;

    public void setNewsTitle(String newsTitle) {
        this.NewsTitle = newsTitle;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsImg(String newsImg) {
        this.NewsImg = newsImg;
    }

    public String getNewsImg() {
        return NewsImg;
    }

    public void setNewsContent(String newsContent) {
        this.NewsContent = newsContent;
    }

    public String getNewsContent() {
        return NewsContent;
    }

    public void setPublishDate(String publishDate) {
        this.PublishDate = publishDate;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublisher(String publisher) {
        this.Publisher = publisher;
    }

    public String getPublisher() {
        return Publisher;
    }

    public Boolean getIsCollected() {
        return IsCollected;
    }

    public void setIsCollected(Boolean isCollected) {
        IsCollected = isCollected;
    }
}
