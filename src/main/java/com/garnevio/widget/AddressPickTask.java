/*
 * Reads a JSON array of provinces from the app's assets on a background thread. On the main thread
 * it then chains up to three single-choice dialogs: picking a province opens its cities, and
 * picking a city opens its counties unless counties are hidden. The last pick reports all three to
 * the callback as Province, City and County objects. The two optional execute arguments name the
 * province and city to preselect. The callback and hideCounty should be set before the task
 * completes, since onPostExecute reads them. A read or parse failure, or an empty array, reports
 * onAddressInitFailed instead.
 */
package com.garnevio.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Loads the areas from assets/city.json in the background, then lets the user pick a province,
 * a city and (unless hidden) a county. execute(province, city) marks the rows picked first.
 */
public class AddressPickTask extends AsyncTask<String, Void, JSONArray> {

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    private final Context context;
    private Callback callback;
    private boolean hideCounty;
    /**
     * Defaults to empty, which leaves the first row checked unless an area has an empty name.
     */
    private String selectedProvince = "";
    private String selectedCity = "";

    public AddressPickTask(Context context) {
        this.context = context;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected JSONArray doInBackground(String... params) {
        // Arguments after the second are ignored, and null entries keep the empty defaults.
        if (params.length > 0 && params[0] != null) {
            selectedProvince = params[0];
        }
        if (params.length > 1 && params[1] != null) {
            selectedCity = params[1];
        }
        try {
            // The whole file is buffered in 4 KB chunks and decoded as UTF-8 before parsing.
            InputStream in = context.getAssets().open("city.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Any exception while opening, reading or parsing gives a null result, which
            // onPostExecute reports as a failure.
            return new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(final JSONArray provinces) {
        if (provinces == null || provinces.length() == 0) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        // Each nested listener captures the earlier picks, so the final done call gets the
        // province, city and county chosen in this run.
        pick(provinces, selectedProvince, new OnPicked() {
            @Override
            public void picked(final JSONObject province) {
                // optJSONArray gives null when cities is missing, and pick then passes an empty
                // object onward without showing a dialog.
                pick(province.optJSONArray("cities"), selectedCity, new OnPicked() {
                    @Override
                    public void picked(final JSONObject city) {
                        if (hideCounty) {
                            // With counties hidden, done gets null and passes null for the County.
                            done(province, city, null);
                            return;
                        }
                        // No county is preselected by name.
                        pick(city.optJSONArray("counties"), "", new OnPicked() {
                            @Override
                            public void picked(JSONObject county) {
                                done(province, city, county);
                            }
                        });
                    }
                });
            }
        });
    }

    private interface OnPicked {
        void picked(JSONObject area);
    }

    private void pick(final JSONArray areas, String selected, final OnPicked onPicked) {
        // With no choices there is no dialog. An empty JSONObject is passed on, and its optString
        // calls later give an empty id and name.
        if (areas == null || areas.length() == 0) {
            onPicked.picked(new JSONObject());
            return;
        }
        String[] names = new String[areas.length()];
        // Row 0 is checked by default; when several names match, the last one wins.
        int checked = 0;
        for (int i = 0; i < names.length; i++) {
            // A missing areaName shows as an empty row.
            names[i] = areas.optJSONObject(i).optString("areaName");
            if (names[i].equals(selected)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing a row closes this dialog and opens the next level. Dismissing
                        // without a choice ends the chain with no callback.
                        dialog.dismiss();
                        onPicked.picked(areas.optJSONObject(which));
                    }
                })
                .show();
    }

    private void done(JSONObject province, JSONObject city, JSONObject county) {
        // Without a callback the picks are dropped.
        if (callback == null) {
            return;
        }
        // Ids and names are read with optString, so missing keys become empty strings.
        callback.onAddressPicked(new Province(province.optString("areaId"), province.optString("areaName")),
                new City(city.optString("areaId"), city.optString("areaName")),
                county == null ? null : new County(county.optString("areaId"), county.optString("areaName")));
    }
}
