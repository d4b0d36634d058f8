/*
 * Lists videos from two parallel string lists, names and paths, through a BaseAdapter. Each
 * getView inflates video_list_adapter, shows the name at that index and asks Glide to load the
 * path at the same index into the icon. The count comes from the name list only.
 */
package brarano.xxvideostatus.newvideostatus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.R;

public class VideoListAdapter extends BaseAdapter {

    private Context v_context;
    LayoutInflater layoutInflater;
    private ArrayList<String> arrayList_name = new ArrayList<String>();
    private ArrayList<String> arrayList_path = new ArrayList<String>();

    /**
     * arrayList_path must be at least as long as arrayList_name: with 4 names and 3 paths,
     * getView(3) throws IndexOutOfBoundsException.
     */
    public VideoListAdapter(Context v_context,ArrayList<String> arrayList_name , ArrayList<String> arrayList_path)
    {
        this.v_context = v_context;
       this.arrayList_name=arrayList_name;
       this.arrayList_path=arrayList_path;
       layoutInflater=(LayoutInflater)v_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return arrayList_name.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList_name.size();
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {

        View view1=layoutInflater.inflate(R.layout.video_list_adapter,null);

        TextView txt_video_name =(TextView)view1.findViewById(R.id.txt_video_name);
        ImageView img_title_icon=(ImageView)view1.findViewById(R.id.img_title_icon);
         txt_video_name.setText(arrayList_name.get(i));

        // Glide is tied to v_context, so loads end with that context's lifecycle. No placeholder
        // is set, so a newly inflated icon stays empty until the load finishes.
        Glide.with(v_context).load(arrayList_path.get(i)).into(img_title_icon);


        return view1;
    }

}
