/*
 * Holds one category card's icon, title text and card container, looked up once by id in the
 * inflated view. Each field is null if the layout lacks that id, because findViewById returns
 * null.
 */
package brarano.xxvideostatus.newvideostatus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CategoryViewHolderView extends RecyclerView.ViewHolder {
    public TextView txt_title;
    public ImageView img_title_icon;
    public RelativeLayout rel_cardList;

    public CategoryViewHolderView(View itemView) {
        super(itemView);

        img_title_icon = (ImageView) itemView.findViewById(R.id.img_title_icon);
        txt_title = (TextView) itemView.findViewById(R.id.txt_title);

        rel_cardList = (RelativeLayout) itemView.findViewById(R.id.rel_cardList);

    }
}
