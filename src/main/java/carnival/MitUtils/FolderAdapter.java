/*
 * A list adapter fed by setFolders. Each bind loads the first image's path into the thumbnail
 * through the shared loader, shows the folder's name and image count, and passes the tapped folder
 * to the callback.
 */
package carnival.MitUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import exito.photo.frame.firework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's folder list: each folder with its newest image, name and count; a tap opens it.
 */
public class FolderAdapter extends BaseRecyclerAdapter<FolderAdapter.FolderViewHolder> {

    public final FolderSelectCallback callback;
    /**
     * Starts empty, so getItemCount returns 0 before setFolders is first called.
     */
    public List<ImageFolder> folders = new ArrayList<>();

    public FolderAdapter(Context context, ImageLoader loader, FolderSelectCallback callback) {
        super(context, loader);
        this.callback = callback;
    }

    public void setFolders(List<ImageFolder> folders) {
        // The given list is kept by reference; later changes to it show only after the next
        // notify.
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(getInflater().inflate(R.layout.imagepicker_item_folder, parent, false));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        final ImageFolder folder = folders.get(position);
        // get(0) requires every folder to hold at least one image; an empty folder throws
        // IndexOutOfBoundsException here.
        getImageLoader().load(folder.getImages().get(0).getPath(), holder.thumbnail);
        holder.name.setText(folder.getName());
        // The count shown is the size of the folder's image list at bind time.
        holder.count.setText(String.valueOf(folder.getImages().size()));
        // A new listener on every bind captures this position's folder, so a recycled row never
        // reports the folder it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onFolderClick(folder);
            }
        });
    }

    /**
     * Static, so holders keep no reference to the adapter. Views are looked up once per holder,
     * not on every bind.
     */
    static class FolderViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final TextView name;
        public final TextView count;

        FolderViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.folder_thumbnail);
            name = itemView.findViewById(R.id.folder_name);
            count = itemView.findViewById(R.id.folder_count);
        }
    }
}
