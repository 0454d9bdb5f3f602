/*
 * Shows several item kinds as consecutive sections of one list: holders and spans are parallel
 * lists indexed by view type, and datas holds each type's items. A flat position is mapped to a
 * type and an index inside it by walking the sections in order, subtracting each size. With
 * showDefault on, a default holder set and no items in any bound section, the list becomes one
 * TYPE_DEFAULT row bound with the last error. setData, addDataAll and onError refresh the whole
 * list, while remove notifies one removed item.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表适配器. Each bound IViewHolder is one section; its type is the order it was bound in
 * (0, 1, ...), and setData(type, list) fills that section. Sections show one after another. While
 * every section is empty the default holder (if set and shown) shows the last error.
 */
public class XRecyclerViewAdapter extends RecyclerView.Adapter<XViewHolder> {
    /**
     * Negative so it never collides with bound types, which start at 0.
     */
    private static final int TYPE_DEFAULT = -1;
    private final List<IViewHolder> holders = new ArrayList<>();
    private final List<Integer> spans = new ArrayList<>();
    /**
     * May hold more sections than there are holders, since setData and getData create a section
     * for any type; sections without a holder are left out of counts and display.
     */
    private final List<List> datas = new ArrayList<>();
    private BaseDefaultHolder defaultHolder;
    private boolean showDefault = true;
    /**
     * Set by onError and cleared by setData and addDataAll; null means the list is simply empty.
     */
    private Throwable error;
    private OnRefreshListener onRefreshListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 绑定一种条目, as the next type
     */
    public void bindHolder(IViewHolder holder) {
        bindHolder(holder, 0);
    }

    /**
     * @param span 网格布局中占几列, 0 for the holder's own getSpan()
     */
    public void bindHolder(IViewHolder holder, int span) {
        // indexOf compares with equals, so binding the same holder again keeps its type and only
        // replaces its span.
        int index = holders.indexOf(holder);
        if (index < 0) {
            holders.add(holder);
            spans.add(span);
        } else {
            spans.set(index, span);
        }
        notifyDataSetChanged();
    }

    /**
     * 只用这一种条目
     */
    public void setHolder(IViewHolder holder) {
        // Section data is kept, so existing data for type 0 shows with the new holder.
        holders.clear();
        spans.clear();
        bindHolder(holder);
    }

    public void setDefaultHolder(BaseDefaultHolder defaultHolder) {
        this.defaultHolder = defaultHolder;
        notifyDataSetChanged();
    }

    public void setShowDefault(boolean showDefault) {
        this.showDefault = showDefault;
        notifyDataSetChanged();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * 重新加载 (the default holder's reload button)
     */
    public void onRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /**
     * The list is kept (not copied), so a caller changing it and calling notifyDataSetChanged sees the change.
     */
    public void setData(int type, List list) {
        error = null;
        // Pads datas with empty lists up to type so set stays in range; setData(2, list) with no
        // sections adds three and replaces the last.
        section(type);
        // A null list becomes a new empty ArrayList, so addDataAll can append to it later.
        datas.set(type, list == null ? new ArrayList() : list);
        notifyDataSetChanged();
    }

    /**
     * A section of one row (a header): it holds just this item.
     */
    public void setData(int type, Object item) {
        List list = new ArrayList();
        list.add(item);
        setData(type, list);
    }

    public void addDataAll(int type, List list) {
        error = null;
        if (list != null) {
            // Appends to the very list given to setData, so that list must accept addAll.
            getData(type).addAll(list);
        }
        notifyDataSetChanged();
    }

    public List getData(int type) {
        section(type);
        return datas.get(type);
    }

    /**
     * 所有分组的数据, in display order
     */
    public List getList() {
        List all = new ArrayList();
        for (int type = 0; type < Math.min(datas.size(), holders.size()); type++) {
            all.addAll(datas.get(type));
        }
        return all;
    }

    /**
     * 删除一条 by its position in the list
     */
    public void remove(int position) {
        int type = getItemViewType(position);
        if (type != TYPE_DEFAULT) {
            // List.remove(int) drops by index, and sectionPosition turns the flat position into
            // that index.
            datas.get(type).remove(sectionPosition(position));
            notifyItemRemoved(position);
        }
    }

    /**
     * 加载出错, shown by the default holder while the list is empty
     */
    public void onError(Throwable e) {
        error = e;
        notifyDataSetChanged();
    }

    private void section(int type) {
        while (datas.size() <= type) {
            datas.add(new ArrayList());
        }
    }

    private int dataCount() {
        int count = 0;
        for (int i = 0; i < Math.min(datas.size(), holders.size()); i++) {
            count += datas.get(i).size();
        }
        return count;
    }

    private boolean isShowDefault() {
        // The default row needs all three: showing enabled, a default holder, and no items in any
        // bound section.
        return showDefault && defaultHolder != null && dataCount() == 0;
    }

    @Override
    public int getItemCount() {
        return isShowDefault() ? 1 : dataCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowDefault()) {
            return TYPE_DEFAULT;
        }
        // With section sizes 2 and 3, position 3 is not below 2, becomes 1, and falls in type 1.
        for (int type = 0; type < Math.min(datas.size(), holders.size()); type++) {
            if (position < datas.get(type).size()) {
                return type;
            }
            position -= datas.get(type).size();
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    /**
     * 条目在其分组中的位置
     */
    private int sectionPosition(int position) {
        // Same walk as getItemViewType but returns the leftover index: with sizes 2 and 3,
        // position 3 gives 1.
        for (int type = 0; type < datas.size(); type++) {
            if (position < datas.get(type).size()) {
                return position;
            }
            position -= datas.get(type).size();
        }
        return position;
    }

    @NonNull
    @Override
    public XViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_DEFAULT only comes from isShowDefault, which requires defaultHolder to be set.
        IViewHolder holder = viewType == TYPE_DEFAULT ? defaultHolder : holders.get(viewType);
        // The holder factory inflates its layout into parent and runs initView, and the adapter is
        // passed on to the new item.
        return holder.create(parent, this);
    }

    @Override
    public void onBindViewHolder(@NonNull XViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DEFAULT) {
            // The default row gets the last error, or null when the list is just empty, at
            // position 0.
            holder.onBindItemData(error, 0);
        } else {
            int index = sectionPosition(position);
            // Items receive their index inside their own section, not the flat list position.
            holder.onBindItemData(datas.get(getItemViewType(position)).get(index), index);
        }
    }

    /**
     * Grid layouts take each item's span from its holder.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_DEFAULT) {
                        return grid.getSpanCount();
                    }
                    // A span above 0 from bindHolder wins over the holder's getSpan, and the
                    // result is clamped to 1..spanCount: with 4 columns, a span of 6 becomes 4 and
                    // a getSpan of 0 becomes 1.
                    int span = spans.get(type) > 0 ? spans.get(type) : holders.get(type).getSpan();
                    return Math.min(Math.max(span, 1), grid.getSpanCount());
                }
            });
        }
    }
}
