/*
 * Callback that lets a host open its left or right side menu.
 */
package hw.code.learningcloud.listener;

public interface ActivityActionListener {
    /**
     * 显示左侧菜单
     */
    void showLeftMenu();

    /**
     * 显示右侧菜单
     */
    void showRightMenu();
}
