/*
 * Package-private click listener that passes each click, with the clicked view, to the fragment it
 * was built with.
 */
package hw.code.learningcloud.home;

import android.view.View;

/**
 * Click on the home search bar: opens the course search of the given fragment.
 */
final class HomeSearchBarListener implements View.OnClickListener {
    private final HomeFragment target;

    HomeSearchBarListener(HomeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.openCourseSearch(view);
    }
}
