/*
 * Stand-in for belka.us.androidtoggleswitch.widgets.ToggleSwitch, a library that no registry
 * reached here serves (see BaseToggleSwitch).
 */
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleSwitch extends BaseToggleSwitch {

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
