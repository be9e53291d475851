/*
 * Operations a zone detail screen exposes to the code driving it: view pager setup and refresh,
 * banner, start button, collect state, default page, note and discussion flags, and toasts.
 */
package hw.code.learningcloud.zone.view;

public interface IZoneDetailView {
    void setupViewPager();

    void startActivity();

    //设置开始按钮文字
    void setStartBtnText(String text);

    void setBannerImage(String bannerImage);

    void isColect(boolean isColected);

    //刷新viewPager
    void reFreshViewPager();

    /**
     * 设置按钮是否消失
     *
     * @param type 按钮类型
     */
    void setLinearVisable(int type);

    void getPriseType(int priseType);

    //设置默认显示页面
    void setCurrType(int currType);

    void setIsShowNote(boolean isShowNote);

    void setIsDiscuss(boolean isDiscuss);

    void initNote();
    void initClassMate();
    void initDiscussion();
    //显示toast
    void showToast(String content);
}
