// Stand-in for PanelList's ColumnBean (sysu.zyb:PanelList): one row title of the left column, with an optional icon.
package sysu.zyb.panellistlibrary;

public class ColumnBean {
    private String column;
    private int iconId;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    /** A drawable shown after the text; 0 for none. */
    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
