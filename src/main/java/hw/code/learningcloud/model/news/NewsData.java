/*
 * Serializable holder for one news item's identifier, image string and path string; setters store
 * their arguments unchanged and getters return null until set.
 */
package hw.code.learningcloud.model.news;

import java.io.Serializable;

/**
 * 资讯发现的实体类
 *
 */

public class NewsData implements Serializable {

    /**
     * Keep this value fixed so instances serialized earlier still deserialize.
     */
    private static final long serialVersionUID = 8158944523033629229L;


    private String FtpPath;
    private String newsId;
    private String newsImg;


    public String getFtpPath() {
        return FtpPath;
    }

    public void setFtpPath(String ftpPath) {
        this.FtpPath = ftpPath;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsImg(String newsImg) {
        this.newsImg = newsImg;
    }

    public String getNewsImg() {
        return newsImg;
    }

}
