/*
 * A constructor over MainFragmentAdapter that forwards the fragment manager, the page list and the
 * title list, and passes null as the fourth argument.
 */
package hw.code.learningcloud.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * MainFragmentAdapter without tab images: page i is fragments[i] with titles[i] as its title.
 * Both lists are kept by reference, so pages added to them show after notifyDataSetChanged.
 */
public class FragmentAdapter extends MainFragmentAdapter {

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles, null);
    }
}
