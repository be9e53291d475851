/*
 * Reuses the live list of HistoryFragment as a home tab. The only change is that an argument
 * bundle always exists before the parent builds its view. An empty bundle is created only when
 * none was supplied, so arguments set by a caller are left as they are.
 */
package hw.code.learningcloud.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hw.code.learningcloud.live.view.HistoryFragment;

/**
 * The Live tab: the live list of HistoryFragment, opened as from a room (a running live plays).
 */
public class LiveFragment extends HistoryFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // HistoryFragment reads its arguments; the tab gets none from HomeFragment.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        // The parent runs only after the bundle check, so getArguments() never returns null inside
        // its onCreateView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
