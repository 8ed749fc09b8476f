/*
 * Shows the images saved in the app's own folder as a grid and opens one for viewing on tap.
 * LoadFilesTask lists that folder on a background thread into imagePaths, the list the grid's
 * ImageAdapter reads, and onPostExecute then attaches a fresh adapter on the main thread. A tap
 * sends the chosen path to PhotoviewActivity under request 12, and an OK result coming back clears
 * the list and runs the task again. The adapter keeps no copy of the paths, so imagePaths is the
 * single store and must be filled before the adapter is set.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import app.ui.listeners.PermissionActivity;
import utils.ImageLoader;
import utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MyWorkActivity extends PermissionActivity {


    public GridView gridView;
    /**
     * Full paths, folder plus file name, in the order the folder listing returned them; positions
     * here are the grid positions.
     */
    public final ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result triggers a reload. The grid lets go of the list while the task refills it,
        // and clearing first stops the task from appending a second copy of every entry.
        if (resultCode == RESULT_OK) {
            gridView.setAdapter(null);
            imagePaths.clear();
            (new LoadFilesTask()).execute(new Void[0]);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mywork);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.adContainer);

        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {
                Intent i1 = new Intent(MyWorkActivity.this,
                        PhotoviewActivity.class);
                // The grid position indexes imagePaths directly, which holds because getCount and
                // getItem read the same list.
                i1.putExtra("ImgUrl", imagePaths.get(i));
                i1.putExtra("isWork", true);
                startActivityForResult(i1, 12);
            }
        });


        (new LoadFilesTask()).execute(new Void[0]);
    }


    /**
     * Reads the outer activity's imagePaths live for count, items and images, and reuses recycled
     * cells through ViewHolder tags.
     */
    public final class ImageAdapter extends BaseAdapter {

        public final LayoutInflater inflater;

        public ImageAdapter(MyWorkActivity activity) {
            super();
            this.inflater = LayoutInflater.from(activity);
            new HashMap<>();
        }

        @Override
        public final int getCount() {
            return MyWorkActivity.this.imagePaths.size();
        }

        @Override
        public final Object getItem(int i) {
            return MyWorkActivity.this.imagePaths.get(i);
        }

        @Override
        public final long getItemId(int i) {
            // The id is the position itself.
            return i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewgroup) {
            MyWorkActivity.ViewHolder viewHolder2;
            // New cells are inflated once and tagged with their holder; recycled ones reuse it,
            // and either way the image is loaded again for the current position.
            if (view == null) {
                view = inflater.inflate(R.layout.my_work_adapter, viewgroup, false);
                viewHolder2 = new MyWorkActivity.ViewHolder();
                viewHolder2.imageView = (ImageView) view.findViewById(R.id.imglesson);
                view.setTag(viewHolder2);
            } else {
                viewHolder2 = (MyWorkActivity.ViewHolder) view.getTag();
            }
            ImageLoader.load(viewgroup.getContext(), viewHolder2.imageView, MyWorkActivity.this.imagePaths.get(i));
            return view;
        }
    }


    public static final class ViewHolder {

        public ImageView imageView;
    }


    /**
     * Shows a blocking Loading dialog, fills imagePaths off the main thread, then dismisses the
     * dialog and binds the grid; it returns no value.
     */
    public final class LoadFilesTask extends AsyncTask {

        public ProgressDialog progressDialog;

        @Override
        public final void onPostExecute(Object obj) {
            progressDialog.dismiss();
            gridView.setAdapter(new ImageAdapter(MyWorkActivity.this));
        }

        @Override
        public final void onPreExecute() {
            progressDialog = ProgressDialog.show(MyWorkActivity.this, "",
                    "Loading ...", true);
            progressDialog.show();
        }

        LoadFilesTask() {
            super();
        }

        @Override
        public final Object doInBackground(Object aobj[]) {
            // Any exception ends the scan early and returns null; onPostExecute still runs and
            // binds whatever paths were added by then.
            try {
                // Folder name is the app name with spaces removed, so "My App" gives "MyApp"; the
                // folder is created when absent.
                File file1 = new File(FileUtils.getDirectory(getString(R.string.app_name).replace(" ", "")));
                if (!file1.exists()) {
                    file1.mkdirs();
                }
                // Prefix for every entry, the folder's path plus a slash: /base/MyApp/ with
                // photo.png gives /base/MyApp/photo.png.
                String s = (new StringBuilder(String.valueOf(Uri.fromFile(file1).getPath()))).append("/").toString();
                if (file1.isDirectory()) {
                    // list() gives the bare names of every entry, not only images, and null on an
                    // I/O error, which leaves the list empty.
                    String subNote[] = file1.list();
                    if (subNote != null)
                    {
                        int subNote_count = subNote.length;
                        for (int i = 0; i < subNote_count; i++) {
                            String currentFile = subNote[i];
                            imagePaths.add(s + currentFile);
                        }
                    }

                    return null;
                }

            } catch (Exception e) {
                return null;
            }
            return null;
        }
    }

}
