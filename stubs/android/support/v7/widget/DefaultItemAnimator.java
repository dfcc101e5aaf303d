/*
 * Stand-in for the support library's DefaultItemAnimator: the RecyclerView in stubs/ keeps it and
 * animates nothing.
 */
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
