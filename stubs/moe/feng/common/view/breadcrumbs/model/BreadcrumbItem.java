// Stand-in for BreadcrumbsView's BreadcrumbItem: one breadcrumb with its displayed name.
package moe.feng.common.view.breadcrumbs.model;

public class BreadcrumbItem {
    private final String mTitle;

    private BreadcrumbItem(String title) {
        mTitle = title;
    }

    public static BreadcrumbItem createSimpleItem(String title) {
        return new BreadcrumbItem(title);
    }

    public String getSelectedItem() {
        return mTitle;
    }

    @Override
    public String toString() {
        return mTitle;
    }
}
