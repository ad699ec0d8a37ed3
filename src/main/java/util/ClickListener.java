package util;

import android.view.View;

/**
 * A click listener whose clicks arrive in onViewClick.
 */
public abstract class ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // onClick only forwards the view unchanged; subclasses implement onViewClick.
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
