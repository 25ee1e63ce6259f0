/*
 * Builds the scoreboard in code, with no layout file: a vertical LinearLayout of plain white
 * TextViews. newInstance stores the JSON text as an argument, onCreateView parses it into one line
 * per round plus a totals line, and row formats each line.
 */
package app.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The scoreboard's page: one line per round with the four seats' scores in seat order, then
 * their totals, read from the "data" extra the table sends.
 */
public class ScoreSoloRoundsPage extends Fragment {
    /**
     * The text goes into the arguments Bundle rather than a field, so the platform can recreate
     * the fragment with its data.
     */
    public static ScoreSoloRoundsPage newInstance(String data) {
        ScoreSoloRoundsPage page = new ScoreSoloRoundsPage();
        Bundle arguments = new Bundle();
        arguments.putString("data", data);
        page.setArguments(arguments);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        try {
            // Expects {"data":{"result":[...]}}. A JSONException is printed, and the page shows
            // whatever rows were added before it was thrown.
            JSONArray results = new JSONObject(getArguments().getString("data")).getJSONObject("data").getJSONArray("result");
            for (int i = 0; i < results.length(); i++) {
                // Each round shows its rtotal values; entry 0 is labelled "Round 1".
                rows.addView(row(inflater, "Round " + (i + 1), results.getJSONObject(i), "rtotal"));
            }
            // The Total line reads "total" from the last round only, and an empty result adds no
            // Total line.
            if (results.length() > 0) {
                rows.addView(row(inflater, "Total", results.getJSONObject(results.length() - 1), "total"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }

    public TextView row(LayoutInflater inflater, String label, JSONObject round, String key) throws JSONException {
        StringBuilder line = new StringBuilder(label);
        // Seats g1 to g4 are read in order, each value after four spaces, for example "Round 2
        // 10    -5    0    20".
        for (int seat = 1; seat <= 4; seat++) {
            line.append("    ").append(round.getJSONObject("g" + seat).getString(key));
        }
        TextView row = new TextView(inflater.getContext());
        row.setText(line.toString());
        // 0xFFFFFFFF is opaque white.
        row.setTextColor(0xFFFFFFFF);
        return row;
    }
}
