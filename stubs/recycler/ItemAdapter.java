// Stand-in for the list-adapter library's adapter, shown by a plain ListView.
package recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ItemAdapter extends BaseAdapter {
    public abstract ItemHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ItemHolder holder, int position);

    public abstract int getItemCount();

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = convertView == null ? onCreateViewHolder(parent) : (ItemHolder) convertView.getTag();
        holder.itemView.setTag(holder);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
