/*
 * Supplies a BaseAdapter over folder names, one download_adapter row per name with the name shown
 * in txt_fldr_title. The inflater is fetched once from the system service in the constructor and
 * reused by every getView call.
 */
package brarano.xxvideostatus.newvideostatus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.R;

public class DownloadAdapter extends BaseAdapter {


     private  Context d_context;
     LayoutInflater layoutInflater;
    private ArrayList<String> arrayList_fldr = new ArrayList<String>();


    /**
     * d_context must be non-null, because the constructor calls getSystemService on it straight
     * away.
     */
    public DownloadAdapter(Context d_context , ArrayList<String> arrayList_fldr)
    {

       this.d_context=d_context;
       this.arrayList_fldr=arrayList_fldr;
       layoutInflater=(LayoutInflater)d_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return arrayList_fldr.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList_fldr.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {

        // With null as the parent, the row is inflated unattached and its root layout parameters
        // are not resolved against the list, and a new row is built on every call.
        View view1=layoutInflater.inflate(R.layout.download_adapter,null);

        TextView txt_fldr_title=(TextView)view1.findViewById(R.id.txt_fldr_title);

         txt_fldr_title.setText(arrayList_fldr.get(i));


        return view1;
    }
}
