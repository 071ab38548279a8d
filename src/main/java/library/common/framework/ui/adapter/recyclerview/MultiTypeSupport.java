/*
 * Maps items to row types and row types to layouts.
 */
package library.common.framework.ui.adapter.recyclerview;

public interface MultiTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(T item, int position);
}
