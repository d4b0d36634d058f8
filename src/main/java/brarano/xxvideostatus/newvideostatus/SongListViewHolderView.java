/*
 * Holds one song-list row's icon, title text and card layout, so they can be set for each bound
 * item without repeated lookups.
 */
package brarano.xxvideostatus.newvideostatus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SongListViewHolderView extends RecyclerView.ViewHolder {
    public ImageView img_icon;
    public TextView txt_songs_title;
    public RelativeLayout rel_cardList;
    /**
     * Each view is looked up once by id inside the given row; an id missing from the row's layout
     * leaves that field null.
     */
    public SongListViewHolderView(View itemView) {
        super(itemView);

        img_icon = (ImageView)itemView.findViewById(R.id.img_icon);
        txt_songs_title = (TextView)itemView.findViewById(R.id.txt_songs_title);
        rel_cardList = (RelativeLayout) itemView.findViewById(R.id.rel_cardList);

    }
}
