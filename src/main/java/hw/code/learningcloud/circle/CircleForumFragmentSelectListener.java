/*
 * Relays a ViewRank selection's shown text and url to a handler method of the CircleForumFragment
 * held here.
 */
package hw.code.learningcloud.circle;

import hw.code.learningcloud.view.ExpandTabView.ViewRank;

final class CircleForumFragmentSelectListener implements ViewRank.OnSelectListener {
    private final Object target;

    private void invoke(String showText, String url) {
        ((CircleForumFragment) this.target)._lambda$_hw_code_learningcloud_circle_CircleForumFragment_7447(showText, url);
    }

    /**
     * Any object is accepted; a target that is not a CircleForumFragment fails at the first
     * selection.
     */
    public CircleForumFragmentSelectListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void getValue(String showText, String url) {
        invoke(showText, url);
    }
}
