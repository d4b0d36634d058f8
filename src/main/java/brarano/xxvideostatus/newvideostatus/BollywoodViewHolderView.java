/*
 * Holds one category row's title text and card container, found once by id in the row view so the
 * adapter can bind rows without repeated lookups.
 */
package brarano.xxvideostatus.newvideostatus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BollywoodViewHolderView extends RecyclerView.ViewHolder {
    public TextView txt_title;
    public RelativeLayout rel_cardList;

    public BollywoodViewHolderView(View itemView) {
        super(itemView);


        txt_title = (TextView) itemView.findViewById(R.id.txt_title);

        rel_cardList = (RelativeLayout) itemView.findViewById(R.id.rel_cardList);

    }
}
