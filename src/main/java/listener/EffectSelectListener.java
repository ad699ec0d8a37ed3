/*
 * Callback with the picked effect and its list position; EditorActivity implements it.
 */
package listener;

import model.EffectItem;

public interface EffectSelectListener {
    void onEffectSelected(EffectItem item, int position);
}
