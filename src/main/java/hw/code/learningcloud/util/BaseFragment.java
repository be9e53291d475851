/*
 * Gives fragments one loadData hook, called from onActivityCreated after the view exists; by
 * default it does nothing.
 */
package hw.code.learningcloud.util;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: loadData runs once the subclass has built its views.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    public void loadData() {
    }
}
