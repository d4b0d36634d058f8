/*
 * Shows Model items in a RecyclerView. Each row inflates songs_list_adapter into a
 * SongListViewHolderView, takes the item's video title as its text and has Glide load the item's
 * image URL into the holder's icon. Glide is bound to the context passed to the constructor, so
 * its requests follow that context's lifecycle.
 */
package brarano.xxvideostatus.newvideostatus.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.Model.Model;
import brarano.xxvideostatus.newvideostatus.R;
import brarano.xxvideostatus.newvideostatus.SongListViewHolderView;

public class SongsListAdapter extends RecyclerView.Adapter<SongListViewHolderView> {


    private Context s_context;
    LayoutInflater layoutInflater;
    private ArrayList<Model> arrayList_song = new ArrayList<Model>();


    /**
     * With this form s_context stays null and the list empty, so no row is bound and Glide is
     * never called with the null context.
     */
    public SongsListAdapter()
    {

    }

    public SongsListAdapter(Context context, ArrayList<Model> arrayList_song)
    {
        this.s_context = context;
        this.arrayList_song = arrayList_song;

    }


    @Override
    public SongListViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.songs_list_adapter,parent,false);
        return new SongListViewHolderView(view);
    }

    @Override
    public void onBindViewHolder(SongListViewHolderView holder, int position) {

        holder.txt_songs_title.setText(arrayList_song.get(position).getVideo_title());
        // The noimg drawable shows while the image loads. Holders are reused across positions, and
        // into() replaces any request still pending on that ImageView, so an older image cannot
        // land in a rebound row.
        Glide.with(s_context).load(arrayList_song.get(position).getImage_url()).apply(new RequestOptions().placeholder(R.drawable.noimg)).into(holder.img_icon);


    }

    @Override
    public int getItemCount() {

        return arrayList_song.size();
    }
}
