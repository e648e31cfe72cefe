/*
 * Feeds a list view with rows built from the record list, and each item is cast to ProjectModel.
 * getView inflates a new row when no recycled view is offered, and rebinds the recycled row
 * otherwise. Both routes go through bindRecord, which fills the row's update time, upload time,
 * code, remarks and state labels. fallbackView is the shared result whenever the preconditions for
 * building or binding a row fail, and it may be null.
 */
package com.talnotra.xumnew.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.ProjectModel;

import java.util.List;

public class RecordListAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;  
	protected List items=null;
	// Returned whenever no item view can be built or bound.
	protected View fallbackView=null;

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
		// The id is the position itself, so an item's id shifts when items before it are inserted
		// or removed, and it cannot serve as a stable key.
		return position;
	}

	/**
	 * The list is kept by reference and is not copied, and the inflater is created once from the
	 * given context.
	 */
	public RecordListAdapter(Context context,List items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	private View newItemView(int position)
	{ 
		// A row is inflated only when the inflater, the context and a non-empty list are all
		// present; otherwise fallbackView is returned as it stands.
		if(inflater!=null && this.context != null && this.items != null && this.items.size() > 0)
		{
			View base = inflater.inflate(R.layout.module_record_listadapter, null); 
			if(base==null){
				base=fallbackView;
			}
			else{
				bindRecord(base, (ProjectModel) this.items.get(position)); 
			}
			return base;
		} 
		return fallbackView;
	}

	private View bindView(View base,int position)
	{
		if(base!=null && this.items != null && this.items.size() >0){
			bindRecord(base, (ProjectModel) this.items.get(position));
		}
		else{
			base=fallbackView;
		}
		return base;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = null;

		// A null convertView means no row is available for reuse, so a fresh one is inflated;
		// otherwise the recycled row is refilled in place.
		if (convertView==null){
			result=newItemView(position);
		}
		else{
			result=bindView(convertView, position);
		}
		return result;
	}

	protected void bindRecord(View base, ProjectModel item)
	{
		if(base==null ||item==null){
			return;
		}

		TextView updatetime = (TextView) base.findViewById(R.id.record_update_time);
		TextView files = (TextView) base.findViewById(R.id.record_files_num);
		TextView uploadtime = (TextView) base.findViewById(R.id.record_upload_time);
		TextView uploadcontent = (TextView) base.findViewById(R.id.record_upload_content);
		TextView state = (TextView) base.findViewById(R.id.record_state);

		// A recycled row still holds the previous item's values, so each field is either set or
		// cleared, and the update-time block is made visible again in case an earlier item hid it.
		if(item.getUpdateTime()!=null && item.getUpdateTime().length() > 0){
			updatetime.setText(item.getUpdateTime());
			base.findViewById(R.id.updatetime_layout).setVisibility(View.VISIBLE);
		}
		else{
			View back = base.findViewById(R.id.updatetime_layout);
			back.setVisibility(View.GONE);
		}

		if(item.getUploadTime()!=null && item.getUploadTime().length() > 0){
			uploadtime.setText(item.getUploadTime());
		}
		else{
			uploadtime.setText("");
		}
		
		// Only a positive code is shown: a code of 42 displays as "42", while a null, zero or
		// negative code leaves the label empty.
		if(item.getProjectCode()!=null && item.getProjectCode() > 0){
			files.setText(item.getProjectCode().toString());
		}
		else{
			files.setText("");
		}

		if(item.getRemarksInfo()!=null && item.getRemarksInfo().length() > 0){
			uploadcontent.setText(item.getRemarksInfo());
		}
		else{
			uploadcontent.setText("");
		}
		
		// Each bind sets a new listener, which replaces any listener left on a recycled row.
		state.setOnClickListener(new RecordClickListener(this));
		// Maps the flow code to its label; unknown codes show as posted.
		switch(item.getFlowId()) {
			case 0: state.setText(context.getString(R.string.flowcode_posted)); break;
			case 1: state.setText(context.getString(R.string.flowcode_conned)); break;
			case 2: state.setText(context.getString(R.string.flowcode_shouli)); break;
			case 3: state.setText(context.getString(R.string.flowcode_pizhuan)); break;
			case 4: state.setText(context.getString(R.string.flowcode_shanchu)); break;
			case 5: state.setText(context.getString(R.string.flowcode_zhuxiao)); break;
			case 6: state.setText(context.getString(R.string.flowcode_lian)); break;
			case 7: state.setText(context.getString(R.string.flowcode_paiqian)); break;
			case 8: state.setText(context.getString(R.string.flowcode_chuzhi)); break;
			case 9: state.setText(context.getString(R.string.flowcode_chuzhifankui)); break;
			case 10: state.setText(context.getString(R.string.flowcode_hecha)); break;
			case 11: state.setText(context.getString(R.string.flowcode_daijiean)); break;
			case 12: state.setText(context.getString(R.string.flowcode_jiean)); break;
			default: state.setText(context.getString(R.string.flowcode_posted)); break;
		}
	}
}
