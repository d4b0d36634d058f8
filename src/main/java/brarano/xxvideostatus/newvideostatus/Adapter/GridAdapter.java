/*
 * Feeds a BaseAdapter-backed view from two parallel sources, a list of titles and an array of
 * drawable resource ids. For each position getView inflates main_adapter, writes the title into
 * txt_title and sets the icon at the same index. The inflater it uses is obtained once in the
 * constructor.
 */
package brarano.xxvideostatus.newvideostatus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.R;

public class GridAdapter extends BaseAdapter {


     private  Context g_context;
     LayoutInflater layoutInflater;
    private ArrayList<String> array_list = new ArrayList<String>();
    int [] imgCat;


    /**
     * imgCat needs an entry for every title, because getCount uses only array_list's size: with 6
     * titles and 5 ids, position 5 throws ArrayIndexOutOfBoundsException.
     */
    public GridAdapter (Context g_context , ArrayList<String> array_list, int[] imgCat)
    {

       this.g_context=g_context;
       this.array_list=array_list;
       this.imgCat=imgCat;
       layoutInflater=(LayoutInflater)g_context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return array_list.size();
    }

    @Override
    public Object getItem(int i) {
        return array_list.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {

        // With a null parent, the row's root layout parameters are not resolved against the grid,
        // and a fresh row is inflated for every position.
        View view1=layoutInflater.inflate(R.layout.main_adapter,null);

        TextView txt_title=(TextView)view1.findViewById(R.id.txt_title);
        ImageView img_title_icon=(ImageView)view1.findViewById(R.id.img_title_icon);
         txt_title.setText(array_list.get(i));
        img_title_icon.setImageResource(imgCat[i]);


        return view1;
    }
}
