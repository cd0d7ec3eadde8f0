/*
 * Base of the payment lists: a subclass supplies each item's text, and every row is a centred
 * TextView holding it.
 */
package co.jaldera.game.payment.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list of items shown as one line of text each.
 */
abstract class ItemAdapter<T> extends BaseAdapter {
	protected final Context context;
	/**
	 * Not final, so HistoryAdapter can replace the list.
	 */
	protected List<T> items;

	ItemAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	protected abstract CharSequence getText(T item);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView; any other gets a new one.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		// These values are pixels, not dp.
		view.setPadding(8, 24, 8, 24);
		view.setText(getText(getItem(position)));
		return view;
	}
}
