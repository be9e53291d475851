/*
 * Two-method contract letting a panel view be told to show or hide.
 */
package hw.code.learningcloud.view.ExpandTabView;

public interface ViewBaseAction {

	// 显示
	void show();

	// 隐藏
	void hide();

}
