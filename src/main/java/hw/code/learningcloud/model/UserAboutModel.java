/*
 * One entry with an int view id and its label text, both set only through the setters and returned
 * unchanged.
 */
package hw.code.learningcloud.model;

public class UserAboutModel {

    //这个对应的是 界面中的imageview的id
    private int imageviewId;
    //这个对应的是界面中对应的文字
    private String text;


    public int getImageviewId() {
        return imageviewId;
    }

    public String getText() {
        return text;
    }

    public void setImageviewId(int imageviewId) {
        this.imageviewId = imageviewId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
