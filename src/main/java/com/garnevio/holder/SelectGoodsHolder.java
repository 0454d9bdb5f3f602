/*
 * Shows selectable guide goods as rows with a logo and a name, and lets the user toggle them up to
 * a limit. onClick keeps two records of the selection in step. One is the selected flag on each
 * GuideShopEntity, which onBindData turns into a highlighted border and a check mark. The other is
 * the shared list in SelectNum, whose size is checked against SelectNum's allowed total before
 * another item may be added.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.GuideShopEntity;
import com.garnevio.ui.publish.selectGuides.SelectNum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGoodsHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.holder_select_goods;
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    public class ViewHolder extends XViewHolder<GuideShopEntity> {

        protected ImageView imgLogo;
        protected TextView tvName;
        private RelativeLayout lineBg;
        private ImageView imgSelect;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgLogo = rootView.findViewById(R.id.img_logo);
            tvName = rootView.findViewById(R.id.tv_name);
            lineBg = rootView.findViewById(R.id.line_bg);
            imgSelect = rootView.findViewById(R.id.img_select);
        }

        @Override
        protected void onBindData(GuideShopEntity data) {
            tvName.setText(data.getGoodsName());
            X.image().loadRoundImage(mContext, data.getGoodsLogo(), imgLogo, 0, 4);
            // Both branches set the background and the check mark, so a recycled row never keeps
            // the state of the previous item.
            if (data.isSelect()) {
                lineBg.setBackgroundResource(R.drawable.bg_0b69ff_stroke_1_radius_5);
                imgSelect.setVisibility(View.VISIBLE);
            } else {
                lineBg.setBackgroundResource(R.drawable.bg_ffffff_radius_5);
                imgSelect.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (itemData.isSelect()) {
                itemData.setSelect(false);
                // Unselecting drops the shared-list entry with the same id and writes the list
                // back, so the count used for the limit goes down again.
                List<GuideShopEntity> list = SelectNum.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(itemData.getId())) {
                        list.remove(i);
                    }
                }
                SelectNum.setList(list);
            } else {
                // Adding is refused once the list has reached the limit; with a limit of 3 and
                // three items chosen, a fourth tap shows a toast naming 3 and leaves the item
                // unselected.
                if (SelectNum.getList().size() < SelectNum.getSelectAllNum()) {
                    itemData.setSelect(true);
                    SelectNum.getList().add(itemData);
                } else {
                    XToastUtil.showToast("只能选择" + SelectNum.getSelectAllNum() +
                            "个导购商品");
                }
            }
            // Refreshes the list so the changed selection state is redrawn.
            notifyDataetChanged();
        }
    }

    private boolean isAllowChoice = true;
    private int num = 0;

    Map<String, String> map = new HashMap<>();

    public void setMap(Map<String, String> map) {
        // A null map is replaced by an empty one, so getMap does not return null after this call.
        if (map == null) {
            this.map = new HashMap<>();
        } else {
            this.map = map;
        }
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setAllowChoice(boolean allowChoice) {
        isAllowChoice = allowChoice;
    }

    public void setSelectNum(int num) {
        this.num = num;
    }

}
