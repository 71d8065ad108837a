/*
 * Stand-in for belka.us.androidtoggleswitch.widgets.BaseToggleSwitch, a library that no registry
 * reached here serves: a horizontal RadioGroup with one RadioButton per label.
 */
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

public class BaseToggleSwitch extends RadioGroup {

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    private OnToggleSwitchChangeListener onToggleSwitchChangeListener;

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLabels(ArrayList<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setText(labels.get(i));
            // Only a tap reaches the listener, not setCheckedTogglePosition.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onToggleSwitchChangeListener != null) {
                        onToggleSwitchChangeListener.onToggleSwitchChangeListener(position, true);
                    }
                }
            });
            addView(button);
        }
    }

    public void setCheckedTogglePosition(int position) {
        check(getChildAt(position).getId());
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        onToggleSwitchChangeListener = listener;
    }
}
