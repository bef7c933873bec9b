// Stand-in for PanelList's PanelHorizontalScrollView (sysu.zyb:PanelList): a HorizontalScrollView that reports its scrolling.
package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class PanelHorizontalScrollView extends HorizontalScrollView {
    private OnHorizontalScrollListener listener;

    public PanelHorizontalScrollView(Context context) {
        super(context);
    }

    public PanelHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHorizontalScrollListener(OnHorizontalScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onHorizontalScrolled(this, l, t, oldl, oldt);
        }
    }

    public interface OnHorizontalScrollListener {
        void onHorizontalScrolled(PanelHorizontalScrollView view, int x, int y, int oldx, int oldy);
    }
}
