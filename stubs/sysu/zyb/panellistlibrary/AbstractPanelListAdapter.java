// Stand-in for PanelList's AbstractPanelListAdapter (sysu.zyb:PanelList): builds a scrollable table in a PanelListLayout.
package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain table: the title cell at top left, the header row (row data) to its right, the row
 * titles (column data) down the left, and the app's content ListView fed by getContentAdapter().
 * The header row and the content scroll sideways together; each content row's children are given
 * the header cells' widths so the columns line up.
 */
public abstract class AbstractPanelListAdapter {
    private final Context context;
    private final PanelListLayout panelListLayout;
    private final ListView contentListView;

    private String title = "";
    private int titleWidthDp = 60;
    private int titleHeightDp = 40;
    private int titleColor = Color.WHITE;
    private int rowColor = Color.WHITE;
    private int columnColor = Color.WHITE;
    private List<SpannableString> rowDataList = new ArrayList<>();
    private List<ColumnBean> columnDataList = new ArrayList<>();
    private final List<Integer> itemWidthList = new ArrayList<>();
    private int rowHeight;

    private PanelHorizontalScrollView headerScroll;
    private PanelHorizontalScrollView contentScroll;
    private ListView columnListView;
    private final ColumnAdapter columnAdapter = new ColumnAdapter();
    private ContentAdapter contentAdapter;

    private PanelListAdapterInitCompleteListener initCompleteListener;
    private FloatHorizontalScrollListener floatHorizontalScrollListener;
    private boolean initDone;
    private boolean initCompleteReported;

    public AbstractPanelListAdapter(Context context, PanelListLayout panelListLayout, ListView contentListView) {
        this.context = context;
        this.panelListLayout = panelListLayout;
        this.contentListView = contentListView;
    }

    /** The adapter for the content rows; called once, when the table is built. */
    protected abstract BaseAdapter getContentAdapter();

    public void setTitle(String title) {
        this.title = title;
    }

    /** Width of the title cell and of the row-title column, in dp. */
    public void setTitleWidth(int titleWidthDp) {
        this.titleWidthDp = titleWidthDp;
    }

    /** Height of the title cell and of the header row, in dp. */
    public void setTitleHeight(int titleHeightDp) {
        this.titleHeightDp = titleHeightDp;
    }

    public void setTitleColor(String color) {
        this.titleColor = Color.parseColor(color);
    }

    public void setRowColor(String color) {
        this.rowColor = Color.parseColor(color);
    }

    public void setColumnColor(String color) {
        this.columnColor = Color.parseColor(color);
    }

    /** The header row's cells, one per content column. */
    public void setRowDataList(List<SpannableString> rowDataList) {
        this.rowDataList = rowDataList;
    }

    /** The row titles down the left, one per content row. */
    public void setColumnDataList(List<ColumnBean> columnDataList) {
        this.columnDataList = columnDataList;
    }

    /** Pixel width of each header cell (and content column), known once the table is built. */
    public List<Integer> getItemWidthList() {
        return itemWidthList;
    }

    public BaseAdapter getColumnAdapter() {
        return columnAdapter;
    }

    /** Refreshes the row titles and the content rows. */
    public void notifyDataSetChanged() {
        columnAdapter.notifyDataSetChanged();
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    public void setOnPanelListAdapterInitCompleteListener(PanelListAdapterInitCompleteListener listener) {
        this.initCompleteListener = listener;
        if (initDone && !initCompleteReported && listener != null) {
            initCompleteReported = true;
            listener.initComplete();
        }
    }

    /** Told whenever the table's header row or content scrolls sideways. */
    public void setOnFloatHorizontalScrollListener(FloatHorizontalScrollListener listener) {
        this.floatHorizontalScrollListener = listener;
    }

    /** Scrolls the table sideways to follow another scroll view (x in pixels). */
    public void scrollFromHorizontalScroll(PanelHorizontalScrollView source, int x, int y, int oldx, int oldy) {
        if (headerScroll != null && headerScroll != source) {
            headerScroll.scrollTo(x, 0);
        }
        if (contentScroll != null && contentScroll != source) {
            contentScroll.scrollTo(x, 0);
        }
    }

    private int dp(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Called by PanelListLayout.setAdapter. */
    void initAdapter() {
        int titleWidth = dp(titleWidthDp);
        int titleHeight = dp(titleHeightDp);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setBackgroundColor(titleColor);
        header.addView(titleView, new LinearLayout.LayoutParams(titleWidth, titleHeight));

        headerScroll = new PanelHorizontalScrollView(context);
        headerScroll.setHorizontalScrollBarEnabled(false);
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(rowColor);
        itemWidthList.clear();
        int totalWidth = 0;
        for (CharSequence text : rowDataList) {
            TextView cell = new TextView(context);
            cell.setText(text);
            cell.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            cell.setPadding(dp(10), 0, dp(10), 0);
            cell.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(titleHeight, View.MeasureSpec.EXACTLY));
            int width = Math.max(cell.getMeasuredWidth(), dp(80));
            itemWidthList.add(width);
            totalWidth += width;
            rowLayout.addView(cell, new LinearLayout.LayoutParams(width, titleHeight));
        }
        headerScroll.addView(rowLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, titleHeight));
        header.addView(headerScroll, new LinearLayout.LayoutParams(0, titleHeight, 1f));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight));

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.HORIZONTAL);
        columnListView = new PanelListView(context);
        columnListView.setBackgroundColor(columnColor);
        columnListView.setDivider(contentListView.getDivider());
        columnListView.setDividerHeight(contentListView.getDividerHeight());
        columnListView.setVerticalScrollBarEnabled(false);
        columnListView.setAdapter(columnAdapter);
        body.addView(columnListView, new LinearLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentScroll = new PanelHorizontalScrollView(context);
        contentScroll.setHorizontalScrollBarEnabled(false);
        if (contentListView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentListView.getParent()).removeView(contentListView);
        }
        contentAdapter = new ContentAdapter(getContentAdapter());
        contentListView.setAdapter(contentAdapter);
        contentScroll.addView(contentListView, new ViewGroup.LayoutParams(totalWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        body.addView(contentScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        panelListLayout.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        PanelHorizontalScrollView.OnHorizontalScrollListener sync = new PanelHorizontalScrollView.OnHorizontalScrollListener() {
            @Override
            public void onHorizontalScrolled(PanelHorizontalScrollView view, int x, int y, int oldx, int oldy) {
                scrollFromHorizontalScroll(view, x, y, oldx, oldy);
                if (floatHorizontalScrollListener != null) {
                    floatHorizontalScrollListener.onHorizontalScrolled(view, x, y, oldx, oldy);
                }
            }
        };
        headerScroll.setOnHorizontalScrollListener(sync);
        contentScroll.setOnHorizontalScrollListener(sync);

        // When the content list scrolls by itself (not inside a ScrollView), the row titles follow.
        contentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first = view.getChildAt(0);
                if (first != null && columnListView != null) {
                    columnListView.setSelectionFromTop(firstVisibleItem, first.getTop());
                }
            }
        });

        initDone = true;
        panelListLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!initCompleteReported && initCompleteListener != null) {
                    initCompleteReported = true;
                    initCompleteListener.initComplete();
                }
            }
        });
    }

    /** Row titles; each cell is as tall as the tallest content row seen. */
    private class ColumnAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return columnDataList == null ? 0 : columnDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return columnDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            ColumnBean bean = columnDataList.get(position);
            cell.setText(bean.getColumn());
            cell.setGravity(Gravity.CENTER);
            cell.setCompoundDrawablePadding(dp(4));
            cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, bean.getIconId(), 0);
            int height = rowHeight > 0 ? rowHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return cell;
        }
    }

    /** Wraps the app's content adapter and sizes each row's cells to the header cells. */
    private class ContentAdapter extends BaseAdapter {
        private final BaseAdapter inner;

        ContentAdapter(BaseAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = inner.getView(position, convertView, parent);
            int total = 0;
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() == itemWidthList.size()) {
                ViewGroup group = (ViewGroup) row;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    if (lp == null) {
                        lp = new LinearLayout.LayoutParams(itemWidthList.get(i), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    lp.width = itemWidthList.get(i);
                    if (lp instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) lp).weight = 0;
                    }
                    child.setLayoutParams(lp);
                    total += itemWidthList.get(i);
                }
            }
            if (total > 0) {
                row.measure(View.MeasureSpec.makeMeasureSpec(total, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int height = row.getMeasuredHeight();
                if (height > rowHeight) {
                    rowHeight = height;
                    panelListLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            columnAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
            return row;
        }
    }

    public interface PanelListAdapterInitCompleteListener {
        void initComplete();
    }

    public interface FloatHorizontalScrollListener {
        void onHorizontalScrolled(PanelHorizontalScrollView horizontalScrollView, int x, int y, int oldx, int oldy);
    }
}
