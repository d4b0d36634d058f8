/*
 * Binds a list of names and a parallel array of drawable resource ids to RecyclerView rows built
 * from the main_adapter layout. The name and the icon at the same index go into one
 * CategoryViewHolderView, and the row count comes from the name list alone.
 */
package brarano.xxvideostatus.newvideostatus.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.CategoryViewHolderView;
import brarano.xxvideostatus.newvideostatus.R;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolderView> {



    Context context;
    LayoutInflater layoutInflater;
    private ArrayList<String> array_list = new ArrayList<String>();
    int [] imgCat;



    /**
     * Leaves imgCat null and the list empty; with zero rows, binding never reads the array.
     */
    public CategoryAdapter()
    {

    }

    public CategoryAdapter(Context context, ArrayList<String> array_list,  int [] imgCat)
    {
        this.context = context;
        this.array_list = array_list;
        this.imgCat=imgCat;

    }


    @Override
    public CategoryViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_adapter,parent,false);
        return new CategoryViewHolderView(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolderView holder, int position) {

        holder.txt_title.setText(array_list.get(position));
        // imgCat must hold at least as many entries as array_list: with 5 names, positions 0 to 4
        // index the array, and a 4-entry array throws ArrayIndexOutOfBoundsException at position
        // 4.
        holder.img_title_icon.setImageResource(imgCat[position]);

    }

    @Override
    public int getItemCount() {

        return array_list.size();
    }
}
