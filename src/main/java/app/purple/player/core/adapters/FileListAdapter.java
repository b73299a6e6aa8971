/*
 * Shows each StorageHelper entry's name in a row. A tap passes the row's holder and current
 * position to the listener, which looks up the entry in its own list. The list is kept by
 * reference, so the owner changes it and then notifies the adapter.
 */
package app.purple.player.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import apkukrebrands.ixsalin.R;
import app.dialogs.StorageHelper;

import java.util.List;

/**
 * One row per storage entry in the folder picker; a click reports the row to the listener.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {
    private final Context context;
    private final List<StorageHelper.Entry> entries;
    /**
     * Called without a null check on every click, so it must be set.
     */
    private final OnItemClickListener listener;

    public FileListAdapter(Context context, List<StorageHelper.Entry> entries, OnItemClickListener listener) {
        this.context = context;
        this.entries = entries;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textName.setText(entries.get(position).getName());
        // The position is read at click time, not at bind time, so it stays right after rows move.
        // It is NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, int position);
    }
}
