// Stand-in for PanelList's PanelListLayout (sysu.zyb:PanelList): the FrameLayout the table is built in.
package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelListLayout extends FrameLayout {
    public PanelListLayout(Context context) {
        super(context);
    }

    public PanelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the table (title, header row, row titles and content) from the adapter. */
    public void setAdapter(AbstractPanelListAdapter adapter) {
        adapter.initAdapter();
    }
}
