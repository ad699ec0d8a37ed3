/*
 * Callback with the picked filter and its list position; EditorActivity implements it.
 */
package listener;

import model.FilterItem;

public interface FilterSelectListener {
    void onFilterSelected(FilterItem item, int position);
}
