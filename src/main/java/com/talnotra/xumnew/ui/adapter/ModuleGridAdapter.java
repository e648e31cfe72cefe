/*
 * Grid adapter that turns MenuItem entries into cells with an icon, a title and a numeric badge.
 * When no cell is recycled, getView inflates a new one and tags it with a GridViewHolder;
 * otherwise it rebinds the recycled cell from its tag. Both paths fill the views through
 * bindGridItem. A shared blank emptyView stands in whenever the list is null or empty or inflation
 * fails.
 */
package com.talnotra.xumnew.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.ui.menu.MenuItem;

import java.util.List;

//模块化GridAdapter
public class ModuleGridAdapter extends BaseAdapter {

    protected LayoutInflater inflater = null;
    protected List items = null;
    protected Context context = null;
    // 当无法装载布局时显示的视图
    protected View emptyView = null;

    public ModuleGridAdapter(Context context, List items){

        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        this.emptyView = new View(context);
    }

    private View createView(int position){

        View itemLayout = null;
        // A missing dependency or an empty list returns the shared placeholder instead of a real
        // cell.
        if((inflater == null) || (context == null) || (items == null) || (items.size() <= 0))
            return emptyView;

        // 以预映射的方法插入一个布局文件
        itemLayout = inflater.inflate(R.layout.module_gridview_item, null);
        if(itemLayout == null)
            return emptyView;

        GridViewHolder holder = new GridViewHolder(this);
        holder.icon = (ImageView) itemLayout.findViewById(R.id.img_gridview_item);
        holder.tips = (TextView) itemLayout.findViewById(R.id.img_tips_gridview_item);
        holder.text = (TextView) itemLayout.findViewById(R.id.txt_gridview_item);
        itemLayout.setTag(holder);
        bindGridItem(holder, (MenuItem)items.get(position));

        return itemLayout;
    }

    private View bindView(View convertView, int position){

        if((convertView == null) || (items == null) || (items.size() <= 0))
            return emptyView;

        // Assumes the recycled cell was produced by createView, so its tag holds a GridViewHolder.
        GridViewHolder holder = (GridViewHolder)convertView.getTag();
        bindGridItem(holder, (MenuItem)items.get(position));

        return convertView;
    }

    /**
     * Each of the three parts is shown only when its view exists and the item's resource value is
     * positive. Otherwise it is hidden with INVISIBLE, which keeps its space in the cell layout.
     */
    protected void bindGridItem(GridViewHolder holder, MenuItem menuItem){

        if((holder == null) || (menuItem == null))
            return;

        if((holder.icon != null) && (menuItem.getIconRes() > 0)){

            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(menuItem.getIconRes());
        }else {

            if(holder.icon != null){

                holder.icon.setVisibility(View.INVISIBLE);
            }
        }

        if((holder.text != null)&&(menuItem.getTitleRes() > 0)) {

            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(menuItem.getTitleRes());
        }else {

            if(holder.text != null) {

                holder.text.setVisibility(View.INVISIBLE);
            }
        }

        if((holder.tips != null)&&(menuItem.getExtraRes() > 0)) {

            holder.tips.setVisibility(View.VISIBLE);
            // The extra value is shown as a number, not looked up as a string resource; for
            // example, 5 displays as "5".
            holder.tips.setText(String.valueOf(menuItem.getExtraRes()));
        }else {

            if(holder.tips != null) {

                holder.tips.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null) {

            return createView(position);
        }else {

            return bindView(convertView, position);
        }

    }
}
