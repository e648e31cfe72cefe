/*
 * List adapter for CityModel rows that shows each city's name, with a letter header above the
 * first row of each initial. getView recycles rows through an AlphaViewHolder kept in the row tag.
 * It decides on the header by comparing the row's initial with the previous row's, so the list
 * must be sorted by initial for each group to get exactly one header.
 */
package com.talnotra.xumnew.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.CityModel;

import java.util.List;

public class AlphaListAdapter extends BaseAdapter {

    private LayoutInflater inflater;// 动态布局映射
    private List items;

    public AlphaListAdapter(Context context, List items){

        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        AlphaViewHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_item, null);
            holder = new AlphaViewHolder(this);
            holder.alphaText = (TextView)convertView.findViewById(R.id.alpha);
            holder.nameText = (TextView)convertView.findViewById(R.id.name);
            convertView.setTag(holder);

        }else {

            holder = (AlphaViewHolder)convertView.getTag();
        }

        // 返回一个指定索引（position）的数据对象
        // 之后可以使用setTag()和getTag()
        // 来存放和取得与列表表项有关的对象引用
        holder.nameText.setText(((CityModel)items.get(position)).getName());
        String currentStr = ((CityModel)items.get(position)).getInitial();
        // Row 0 compares against a single space, so it shows a header unless its own initial is a
        // space. For example, initials A, A, B show headers at rows 0 and 2 only.
        String previousStr = (position - 1) >= 0 ? ((CityModel)items.get(position - 1)).getInitial() : " ";
        if (previousStr.equals(currentStr)) {

            holder.alphaText.setVisibility(View.GONE);
        }else {

            holder.alphaText.setVisibility(View.VISIBLE);
            holder.alphaText.setText(currentStr);
        }

        return convertView;
    }
}
