package library.common.framework.ui.adapter.page;

/**
 * One paged source: load(pageIndex, pageSize) starts the request for a page; its result comes
 * back to PageWrapper.finishLoad.
 */
public abstract class Page1 {

    public abstract void load(int pageIndex, int pageSize);

    protected int getPageSize() {
        return 10;
    }

    protected int getStartPageIndex() {
        return 1;
    }
}
