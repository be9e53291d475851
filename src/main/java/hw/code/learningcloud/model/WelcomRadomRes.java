/*
 * Stores three int ids, for header, body and footer, each with its own getter and setter. No
 * method here generates a random value, so callers fill them in.
 */
package hw.code.learningcloud.model;

/**
 * 动态加载欢迎界面中的覆盖的图片索取随机数用的
 */

public class WelcomRadomRes {

    private int headerId;
    private int bodyId;
    private int footerId;


    public int getBodyId() {
        return bodyId;
    }

    public int getFooterId() {
        return footerId;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setBodyId(int bodyId) {
        this.bodyId = bodyId;
    }

    public void setFooterId(int footerId) {
        this.footerId = footerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }
}
