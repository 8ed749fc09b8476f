/*
 * Fragment that shows the ColorListAdapter presets in a grid whose column count follows the screen
 * width. The fragment is itself the adapter's click listener and reports the tapped position to
 * its host. In onAttach the host context must implement OnGradientSelectedListener.
 */
package app.gradient;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

public class GradientTemplatesFragment extends Fragment implements View.OnClickListener {
    public OnGradientSelectedListener listener;

    public interface OnGradientSelectedListener {
        void onGradientSelected(int position);
    }

    @Override
    public final void onClick(View v) {
        // ColorListAdapter sets each swatch's tag to an Integer position in onBindViewHolder.
        this.listener.onGradientSelected(((Integer) v.getTag()).intValue());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(new ColorListAdapter(this));
        // This value is kept only when the reported screen width is 0.
        int columnCount = 3;
        FragmentActivity activity = getActivity();
        int columnWidth = activity.getResources().getDimensionPixelSize(R.dimen.gradient_colom_width);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        if (screenWidth != 0) {
            // Integer division, so any remainder is dropped: 1080 px over a 300 px column width
            // gives 3 columns.
            columnCount = screenWidth / columnWidth;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(activity, columnCount));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // When the host does not implement the interface, the cast fails and the exception is
            // rethrown with the activity named in its message.
            this.listener = (OnGradientSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gradient_tamplates_fragment, container, false);
    }
}
