/*
 * Relays a ViewRank selection, with its shown text and url, to a handler on a
 * CircleForumFragment$3 instance.
 */
package hw.code.learningcloud.circle;

import hw.code.learningcloud.view.ExpandTabView.ViewRank;

final class CircleForumFragment3SelectListener implements ViewRank.OnSelectListener {
    private final Object target;

    private void invoke(String showText, String url) {
        ((CircleForumFragment$3) this.target)._lambda$_hw_code_learningcloud_circle_CircleForumFragment$3_12805(showText, url);
    }

    public CircleForumFragment3SelectListener(Object obj) {
        this.target = obj;
    }

    /**
     * Called by ViewRank; both arguments pass through in the same order, unchanged.
     */
    @Override
    public final void getValue(String showText, String url) {
        invoke(showText, url);
    }
}
