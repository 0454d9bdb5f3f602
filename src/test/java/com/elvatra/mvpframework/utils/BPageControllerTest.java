/*
 * Tests BPageController driving an XRecyclerView whose adapter binds strings into
 * simple_list_item_1 rows through NameHolder. The request lambda records each page number it is
 * asked for and answers synchronously with two items, out of two pages in total. refresh loads
 * page 1 into the adapter's first data list. A load-more then appends page 2 and returns true.
 * Another load-more on the last page returns false without requesting anything.
 */
package com.elvatra.mvpframework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A paged list: pull to refresh loads page 1, load-more appends until the last page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
public class BPageControllerTest {

    /**
     * Sets each item as the text of its row; initView does nothing because the root of
     * simple_list_item_1 is itself a TextView.
     */
    static class NameHolder extends IViewHolder {
        @Override
        protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
            return new XViewHolder<String>(itemView, adapter) {
                @Override
                protected void initView(View itemView) {
                }

                @Override
                protected void onBindData(String itemData) {
                    ((TextView) itemView).setText(itemData);
                }
            };
        }

        @Override
        public int getLayout() {
            return android.R.layout.simple_list_item_1;
        }
    }

    private final List<Integer> requested = new ArrayList<>();

    /**
     * Builds a successful envelope (code 200) for one page. totalPages is always 2, and items are
     * named after the page, so page 2 gives p2a and p2b.
     */
    private CommonEntity<PageEntity<String>> page(int page) {
        PageEntity<String> data = new PageEntity<>();
        data.setPage(page);
        data.setTotalPages(2);
        data.setData(new ArrayList<>(Arrays.asList("p" + page + "a", "p" + page + "b")));
        CommonEntity<PageEntity<String>> entity = new CommonEntity<>();
        entity.setCode(200);
        entity.setData(data);
        return entity;
    }

    @Test
    public void refreshThenLoadMoreUntilLastPage() {
        XRecyclerView list = new XRecyclerView(RuntimeEnvironment.getApplication());
        XRecyclerViewAdapter adapter = list.getAdapter();
        adapter.bindHolder(new NameHolder());
        BPageController controller = new BPageController(list);
        // Calling onNext and onComplete inline makes each request finish before refresh or
        // load-more returns, so the assertions need no waiting.
        controller.setRequest((page, observer) -> {
            requested.add(page);
            observer.onNext(page(page));
            observer.onComplete();
        });

        controller.refresh();
        assertEquals(Arrays.asList(1), requested);
        assertEquals(Arrays.asList("p1a", "p1b"), adapter.getData(0));
        // The refreshing state is cleared once page 1 has been delivered.
        assertFalse(list.isRefreshing());

        assertTrue(controller.onBGARefreshLayoutBeginLoadingMore(list));
        assertEquals(Arrays.asList("p1a", "p1b", "p2a", "p2b"), adapter.getData(0));
        assertEquals(4, adapter.getItemCount());

        // Page 2 equals totalPages, so no third request is made and load-more reports false.
        assertFalse(controller.onBGARefreshLayoutBeginLoadingMore(list));
        assertEquals(Arrays.asList(1, 2), requested);
    }
}
