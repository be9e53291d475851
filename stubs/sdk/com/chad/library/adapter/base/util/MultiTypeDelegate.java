// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiTypeDelegate: maps each item to a view type
// and each view type to a row layout.
package com.chad.library.adapter.base.util;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T entity);

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** Used by the adapter: the view type of an item. */
    public final int typeOf(T item) {
        return getItemType(item);
    }

    /** Used by the adapter: the layout registered for a view type. */
    public final int layoutOf(int type) {
        // An unregistered type gives 0 here, unlike the library's delegate, which gives
        // TYPE_NOT_FOUND.
        return layouts.get(type);
    }
}
