/*
 * Read-only contract for one page of results, along with totals used for paging.
 */
package com.elvatra.mvpframework.model;

import java.util.List;

public interface IPage<T> {
	public List<T> getData();

	public int getTotal();

	public int getPage();

	public int getTotalPages();
}
