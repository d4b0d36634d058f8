/*
 * Adapts a list of strings to a RecyclerView. Each row is inflated from the bollywood_adapter
 * layout into a BollywoodViewHolderView. Binding writes the string at that position into the
 * holder's title at 18 sp. The row count is the size of the list given to the constructor.
 */
package brarano.xxvideostatus.newvideostatus.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.BollywoodViewHolderView;
import brarano.xxvideostatus.newvideostatus.R;

public class BollywoodAdapter extends RecyclerView.Adapter<BollywoodViewHolderView> {

    Context context;
    LayoutInflater layoutInflater;
    private ArrayList<String> array_list = new ArrayList<String>();


    /**
     * Leaves the list empty, so the adapter reports zero rows and nothing is ever bound.
     */
    public BollywoodAdapter()
    {

    }

    public BollywoodAdapter(Context context, ArrayList<String> array_list )
    {
        this.context = context;
        this.array_list = array_list;

    }


    @Override
    public BollywoodViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the layout's own layout
        // parameters and leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bollywood_adapter,parent,false);
        return new BollywoodViewHolderView(view);
    }

    @Override
    public void onBindViewHolder(BollywoodViewHolderView holder, int position) {

        holder.txt_title.setText(array_list.get(position));
        holder.txt_title.setTextSize(18f);

    }

    @Override
    public int getItemCount() {

        return array_list.size();
    }
}
