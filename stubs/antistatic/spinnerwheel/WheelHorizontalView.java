// Stand-in for the unserved spinner wheel library (antistatic.spinnerwheel): a horizontal strip
// that scrolls the items laid in it. The app only binds it from its layouts.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class WheelHorizontalView extends HorizontalScrollView {

    public WheelHorizontalView(Context context) {
        super(context);
    }

    public WheelHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
