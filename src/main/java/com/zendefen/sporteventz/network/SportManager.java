/*
 * Static helpers that read and write app state in three SharedPreferences files: the last request
 * date, the refresh day and the chosen sport in LAST_REQUEST_DATA, the unwanted-satellite list in
 * unwantedSatellitesPrefs, and the primary sport in PrimarySportPrefs. Each getter falls back to a
 * default, so callers get a value even before anything was saved. Every call needs
 * App.getAppContext() to be ready.
 */
package com.zendefen.sporteventz.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;

import java.util.Calendar;

public class SportManager {

    public static void saveRequestDate(String lastRefresh) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 below; neither month nor day is zero-padded,
        // so the ninth day of the first month is written as year-1-9.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        SharedPreferences dataPrefs;
        dataPrefs = App.getAppContext().getSharedPreferences("LAST_REQUEST_DATA", Context.MODE_PRIVATE);
        // Each key is written in its own apply(), so the two saves are separate edits.
        dataPrefs.edit().putString("savedDate", lastRefresh).apply();
        dataPrefs.edit().putString("last_refreshed", year + "-" + (month+1) + "-" + day).apply();
    }

    public  static String getSavedDate(){
        SharedPreferences dataPrefs =  App.getAppContext().getSharedPreferences("LAST_REQUEST_DATA", Context.MODE_PRIVATE);
        Calendar calendar = Calendar.getInstance();
        // With nothing saved, the default is today's date in the same unpadded year-month-day form
        // that saveRequestDate writes.
        String defaultDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        return dataPrefs.getString("savedDate", defaultDate);
    }

    public static String getLastRefreshed() {
        SharedPreferences dataPrefs = App.getAppContext().getSharedPreferences("LAST_REQUEST_DATA", Context.MODE_PRIVATE);
        Calendar calendar = Calendar.getInstance();
        String defaultDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        return dataPrefs.getString("last_refreshed", defaultDate);
    }

    public static String getUnwantedSatellites(){
        SharedPreferences dataPrefs = App.getAppContext().getSharedPreferences("unwantedSatellitesPrefs", Context.MODE_PRIVATE);
        // An empty string means no satellites are marked unwanted; Sport.getFilteredNumber relies
        // on that.
        return dataPrefs.getString("unwantedSatellites", "");
    }

    public static void saveSportSelection(int sportId, String sportName){
        SharedPreferences dataPrefs =  App.getAppContext().getSharedPreferences("LAST_REQUEST_DATA", Context.MODE_PRIVATE);
        dataPrefs.edit().putInt("sport_id", sportId).apply();
        dataPrefs.edit().putString("sport_name", sportName).apply();
    }

    public static int getSportId(){
        SharedPreferences dataPrefs =  App.getAppContext().getSharedPreferences("LAST_REQUEST_DATA", Context.MODE_PRIVATE);
        // Defaults to sport id 1, and the name to the footbal_default string, when no selection
        // was saved.
        return dataPrefs.getInt("sport_id", 1);
    }

    public static String getSportName(){
        SharedPreferences dataPrefs =  App.getAppContext().getSharedPreferences("LAST_REQUEST_DATA", Context.MODE_PRIVATE);
        return dataPrefs.getString("sport_name", App.getAppContext().getResources().getString(R.string.footbal_default));
    }

    public static int getPrimarySport(){
        SharedPreferences primaryPrefs  =  App.getAppContext().getSharedPreferences("PrimarySportPrefs", Context.MODE_PRIVATE);
        // Uses the same defaults as the saved selection, but reads a separate file that this class
        // never writes.
        return primaryPrefs.getInt("PrimarySport", 1);
    }

    public static String getPrimarySportName(){
        SharedPreferences primaryPrefs  =  App.getAppContext().getSharedPreferences("PrimarySportPrefs", Context.MODE_PRIVATE);
        return primaryPrefs.getString("PrimarySportName", App.getAppContext().getResources().getString(R.string.footbal_default));
    }
}
