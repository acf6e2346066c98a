/*
 * Point shop screen: it lists every id from PointItems with its cost and spends the balance
 * through PointManager. That balance lives in the points preferences shared by every PointManager
 * instance. Callers that want the picked item back use
 * createIntentToLaunchPreferencesActivity(int) and read the result with
 * PointItems.extractSelectedItem.
 */
package com.solletor.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.solletor.main.point.PointItems;
import com.solletor.main.point.PointManager;

/**
 * Shows the point balance and the point items. A picked item is exchanged only when the balance
 * covers its cost; opened for a result, it is then returned and the screen closes.
 */
public class PreferencesActivity extends BaseActivity {

    static final String EXTRA_REQUEST_CODE = "requestCode";

    private PointManager pointManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pointManager = new PointManager((AppContext) getApplication());
        final PointItems items = ((AppContext) getApplication()).getItemManagerWrapper();
        final String[] ids = items.getItems();
        String[] labels = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Every label uses the hide-ad string, with the item's cost filled in.
            labels[i] = getString(R.string.point_item_hide_ad, items.getCost(ids[i]));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> exchange(items, ids[position]));
        setContentView(list);
        showBalance();
    }

    private void showBalance() {
        setTitle(getString(R.string.point_balance, pointManager.getBalance()));
    }

    private void exchange(PointItems items, String item) {
        // Example: a balance of 60 and a cost of 50 leaves 10; a balance of 30 stays at 30 and
        // shows the not-enough toast.
        if (!pointManager.spend(items.getCost(item))) {
            Toast.makeText(this, R.string.point_not_enough, Toast.LENGTH_SHORT).show();
        } else if (getIntent().hasExtra(EXTRA_REQUEST_CODE)) {
            setResult(RESULT_OK, new Intent().putExtra(PointItems.EXTRA_ITEM, item));
            finish();
        } else {
            Toast.makeText(this, R.string.point_exchanged, Toast.LENGTH_SHORT).show();
            // The title is refreshed here because onCreate set it only once, from the balance at
            // that time.
            showBalance();
        }
    }

}
