// Stand-in for BreadcrumbsView's DefaultBreadcrumbsCallback: told when the user taps back to an earlier breadcrumb.
package moe.feng.common.view.breadcrumbs;

public abstract class DefaultBreadcrumbsCallback<T> {
    /** The user tapped the earlier breadcrumb at position; the items after it have been removed. */
    public abstract void onNavigateBack(T item, int position);

    /** The breadcrumb at changedPosition now shows a different location. */
    public abstract void onNavigateNewLocation(T newItem, int changedPosition);
}
