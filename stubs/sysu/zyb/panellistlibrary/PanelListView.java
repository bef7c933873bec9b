// Stand-in for PanelList's PanelListView (sysu.zyb:PanelList): a ListView that shows all its rows inside a scrolling parent.
package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Inside a vertical ScrollView (unspecified height) it measures tall enough for every row; inside
 * a HorizontalScrollView (unspecified width) it takes its layout width when that is fixed.
 */
public class PanelListView extends ListView {

    public PanelListView(Context context) {
        super(context);
    }

    public PanelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                && getLayoutParams() != null && getLayoutParams().width > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
