/*
 * Holds one news item's title, content, image, publisher, publish date, praise and collection
 * counts, and a collected flag, each read and written through a plain getter and setter with no
 * checks, so unset strings stay null, the counts stay 0 and the flag stays false.
 */
package hw.code.learningcloud.userabout.news.model;

/**
 * 新闻数据
 */

public class NewsDetailData {
    /**
     * Getter and setter for this field drop the field's capital letter and are named getCollection
     * and setCollection, not the Java bean form of the name.
     */
    private int Collection;
    private boolean IsCollected;
    private String NewsContent;
    private String NewsImg;
    private String NewsTitle;
    private int Praise;
    private String PublishDate;
    private String Publisher;

    public int getCollection() {
        return Collection;
    }

    public void setCollection(int collection) {
        Collection = collection;
    }

    public String getNewsContent() {
        return NewsContent;
    }

    public void setNewsContent(String NewsContent) {
        this.NewsContent = NewsContent;
    }

    public String getNewsImg() {
        return NewsImg;
    }

    public void setNewsImg(String NewsImg) {
        this.NewsImg = NewsImg;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String NewsTitle) {
        this.NewsTitle = NewsTitle;
    }

    public int getPraise() {
        return Praise;
    }

    public void setPraise(int Praise) {
        this.Praise = Praise;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String PublishDate) {
        this.PublishDate = PublishDate;
    }

    public String getPublisher() {
        return Publisher;
    }

    public void setPublisher(String Publisher) {
        this.Publisher = Publisher;
    }

    /**
     * The boolean field IsCollected is exposed as isCollected and setCollected, which is the form
     * bean-style tools look for.
     */
    public boolean isCollected() {
        return IsCollected;
    }

    public void setCollected(boolean collected) {
        IsCollected = collected;
    }
}
