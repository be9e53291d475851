/*
 * Relays a ViewRank selection's shown text and url to a handler method of the ZoneFragment held
 * here.
 */
package hw.code.learningcloud.circle;

import hw.code.learningcloud.view.ExpandTabView.ViewRank;

final class ZoneFragmentSelectListener implements ViewRank.OnSelectListener {
    private final Object target;

    private void invoke(String showText, String url) {
        ((ZoneFragment) this.target)._lambda$_hw_code_learningcloud_circle_ZoneFragment_9662(showText, url);
    }

    public ZoneFragmentSelectListener(Object obj) {
        this.target = obj;
    }

    /**
     * Both strings pass through in order and unchecked, so null values reach the fragment.
     */
    @Override
    public final void getValue(String showText, String url) {
        invoke(showText, url);
    }
}
