/*
 * List adapter for AddressModel rows on striped backgrounds. Rows are recycled through a
 * ProcedureViewHolder stored in the row tag. In that holder, operatorText shows the province,
 * phaseText the city, opinionText the district and timeText the street.
 */
package com.talnotra.xumnew.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.AddressModel;

import java.util.List;

public class ProcedureListAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	private List items;
	/**
	 * 当无法装载布局时显示的视图
	 */
	protected View emptyView = null;
	
	public ProcedureListAdapter(Context context, List items){
		
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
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
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The holder comes either from a fresh inflation or from the tag of a recycled row created
		// here.
		ProcedureViewHolder holder = null;
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.module_procedures_item, null);
			holder = new ProcedureViewHolder();
			holder.operatorText = (TextView)convertView.findViewById(R.id.operator);
			holder.phaseText = (TextView)convertView.findViewById(R.id.phase);
			holder.opinionText = (TextView)convertView.findViewById(R.id.opinion);
			holder.timeText = (TextView)convertView.findViewById(R.id.time);
			convertView.setTag(holder);
			
		}else {
			
			holder = (ProcedureViewHolder)convertView.getTag();
		}
		
		// This check runs after inflation, so with no items a bare inflated row is returned, not
		// emptyView.
		if ((null == items)||(items.size() == 0)||(null == inflater)){
			
			return convertView;
		}
		
		AddressModel addressModel = (AddressModel) items.get(position);
		
		// Even positions get color_procedures_bg_one and odd ones color_procedures_bg_two. The
		// color is reset on every bind, so a recycled row follows its new position.
		if(position % 2 == 0){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.color_procedures_bg_one));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.color_procedures_bg_two));
		}
		
		// Each missing or empty address part clears its view, so recycled rows show no stale text.
		if((addressModel.getProvince() != null) && (addressModel.getProvince().length() > 0)){
			
			holder.operatorText.setText(addressModel.getProvince());
		}else {
			
			holder.operatorText.setText("");
		}
		if((addressModel.getCity() != null) && (addressModel.getCity().length() > 0)){
			
			holder.phaseText.setText(addressModel.getCity());
		}else {
			
			holder.phaseText.setText("");
		}
		if((addressModel.getDistrict() != null) && (addressModel.getDistrict().length() > 0)){
			
			holder.opinionText.setText(addressModel.getDistrict());
		}else {
			
			holder.opinionText.setText("");
		}
		if((addressModel.getStreet() != null) && (addressModel.getStreet().length() > 0)){
			
			holder.timeText.setText(addressModel.getStreet());
		}else {
			
			holder.timeText.setText("");
		}
		
		return convertView;
	}

}
