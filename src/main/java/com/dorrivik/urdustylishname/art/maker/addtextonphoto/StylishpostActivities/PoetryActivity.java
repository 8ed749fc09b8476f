/*
 * Lists either poems or sayings from string-array resources and returns the tapped one to the
 * caller. The content extra picks the set: 0, also the default, gives the poetry array and title,
 * and any other value the quoto array. onItemClick puts the text in the poetry extra, sets
 * RESULT_OK and finishes.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import app.ui.listeners.PermissionActivity;
import adapters.PoetryAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoetryActivity extends PermissionActivity implements AdapterView.OnItemClickListener {

    public int contentType;
    public TextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        final FrameLayout adContainer = findViewById(R.id.adContainer);
        titleView = findViewById(R.id.title);
        contentType = getIntent().getIntExtra("content", 0);
        if (contentType == 0) {
            titleView.setText("Select Poetry");
        } else {
            titleView.setText("Select Aqual e Zareen");
        }
        ListView listView = findViewById(R.id.lvContent);
        int id = (contentType == 0) ? R.array.poetry : R.array.quoto;
        String[] stringArray = getResources().getStringArray(id);
        List<String> arrayItems = Arrays.asList(stringArray);
        // Copied into a resizable ArrayList; Arrays.asList alone is a fixed-size view over the
        // resource array.
        ArrayList<String> items = new ArrayList<String>(arrayItems);
        listView.setAdapter(new PoetryAdapter(this, items, contentType));
        listView.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String content = (String) parent.getItemAtPosition(position);
        if (contentType == 0) {
            content = content.replace("\u06d4", "\n");
        }

        Intent intent = new Intent();
        intent.putExtra("poetry", content);
        setResult(RESULT_OK, intent);
        finish();
    }
}
