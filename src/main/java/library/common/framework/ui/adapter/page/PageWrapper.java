package library.common.framework.ui.adapter.page;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;

/**
 * Page bookkeeping for a list: loadPage(true) asks for the first page, loadPage(false) for the one
 * after the last page that loaded records. finishLoad(true) marks the requested page as loaded.
 */
public class PageWrapper<T> {
    private final Page1 page;
    private int loadedPage;
    private int loadingPage;

    /**
     * The callers fill the adapter themselves from each page's result.
     */
    public PageWrapper(CommonAdapter<T> adapter, Page1 page) {
        this.page = page;
        this.loadingPage = page.getStartPageIndex();
        this.loadedPage = loadingPage - 1;
    }

    public void loadPage(boolean refresh) {
        loadingPage = refresh ? page.getStartPageIndex() : loadedPage + 1;
        page.load(loadingPage, page.getPageSize());
    }

    /**
     * success: the requested page brought records. Otherwise the next load asks for it again.
     */
    public void finishLoad(boolean success) {
        if (success) {
            loadedPage = loadingPage;
        }
    }

    /**
     * Whether the page requested last is the first page.
     */
    public boolean isFirstPage() {
        return loadingPage == page.getStartPageIndex();
    }
}
