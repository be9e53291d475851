/*
 * Mutable bean for one search result: content text, cover image URL, creation time string, title,
 * a count, a style code and an id, each kept in a field with a getter and setter. No getter
 * supplies a fallback, so unset strings read as null and unset ints as 0.
 */
package hw.code.learningcloud.model.Course;

public class SearchResultData {

    private String Content;
    private String CoverImgUrl;
    private String Createdatetime;
    private String title;
    private int TotalCount;
    private int Typestyle;
    private String UrlId;

    public String getContent() {
        return Content;
    }

    public String getCoverImgUrl() {
        return CoverImgUrl;
    }

    public String getCreatedatetime() {
        return Createdatetime;
    }

    /**
     * title is the only lowercase field name, yet its accessors still follow the getTitle and
     * setTitle pattern.
     */
    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public int getTypestyle() {
        return Typestyle;
    }

    public String getUrlId() {
        return UrlId;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCoverImgUrl(String CoverImgUrl) {
        this.CoverImgUrl = CoverImgUrl;
    }

    public void setCreatedatetime(String Createdatetime) {
        this.Createdatetime = Createdatetime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setTypestyle(int Typestyle) {
        this.Typestyle = Typestyle;
    }

    public void setUrlId(String UrlId) {
        this.UrlId = UrlId;
    }
}
