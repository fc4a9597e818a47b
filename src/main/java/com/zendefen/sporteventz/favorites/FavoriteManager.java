/*
 * Keeps the user's favorite matches as a JSON array in shared preferences, alongside one boolean
 * flag per match id, and schedules or cancels a reminder alarm for each. A single instance, built
 * on the first getInstance call, loads the saved array into memory. Add, remove and clear then
 * change that array, write it back with the flags, post a FavoritesUpdatedEvent carrying the
 * array, and set or cancel the alarm. Add and remove also send an analytics event labelled with
 * the match title.
 */
package com.zendefen.sporteventz.favorites;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.events.FavoritesUpdatedEvent;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteManager {
    /**
     * Created once by getInstance and never reset, so the context from the first call is the one
     * kept.
     */
    private static FavoriteManager instance = null;
    /**
     * Holds the application context, so the singleton does not keep an activity alive.
     */
    private Context context;
    private static String favoritesKey="FAVORITES";
    /**
     * In-memory copy that every write serializes whole under favoritesKey; isFavorite reads the
     * per-id flags instead.
     */
    private JSONArray favorites;

    private FavoriteManager(){

    }

    private FavoriteManager(Context context){
        this.context=context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences(this.context.getApplicationInfo().name, Context.MODE_PRIVATE);
        // With nothing saved, the default "[]" parses to an empty array.
        String savedFavorites=prefs.getString(favoritesKey,"[]");
        try {
            favorites=new JSONArray(savedFavorites);
        } catch (JSONException e) {
            favorites= new JSONArray();
        }
    }


    public static FavoriteManager getInstance(Context context){
        // Not synchronized; whichever call comes first, from any thread, builds the instance.
        if(null == instance) {
            instance = new FavoriteManager(context);
        }
        return instance;
    }

    public boolean isFavorite(String id){
        // Same preferences file as the array, keyed by the match id itself.
        SharedPreferences prefs = context.getSharedPreferences(context.getApplicationInfo().name, Context.MODE_PRIVATE);
        return prefs.getBoolean(id,false);
    }

    public void addFavorite(JSONObject match,
                            String id,
                            String title,
                            Date timestamp){
        // The in-memory array changes first, so the string written below and the posted event both
        // include the new match.
        favorites.put(match);
        SharedPreferences prefs = context.getSharedPreferences(context.getApplicationInfo().name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString(favoritesKey, favorites.toString());
        editor.putBoolean(id,true);
        // commit writes synchronously before the event is posted, so subscribers that read
        // preferences see the new state.
        editor.commit();
        EventBus.getDefault().post(new FavoritesUpdatedEvent(favorites));

        AlarmManager am =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The extras carry the title, the match as JSON text and the numeric id for the
        // notification receiver.
        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
        notificationIntent.putExtra("match_info_key", title);
        notificationIntent.putExtra("EXTRA_JSON_MATCH_DETAIL",match.toString());
        int intId=alarmRequestCode(id);
        notificationIntent.putExtra("match_info_id_key", intId);

        // Remind the user five minutes before the match starts
        PendingIntent broadcast = PendingIntent.getBroadcast(context, intId, notificationIntent, 0);
        // Fires at the start time minus 5*60*1000 = 300,000 ms. The request code is the numeric
        // id, or 0. Cancelling must rebuild the same action, category and code, because
        // extras are ignored when intents are matched.
        am.set(AlarmManager.RTC_WAKEUP, timestamp.getTime() - 5 * 60 * 1000, broadcast);

        // Tracked after the alarm is set, using the match title as label.
        App.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("favorites")
                .setAction("addedFavorite")
                .setLabel(title)
                .build());
    }

    /**
     * Empties the whole array. For each given id it also drops that id's flag and cancels its
     * alarm, under 0 where the id is not a plain integer, as addFavorite set it. An empty ids list
     * still clears the array.
     */
    public void clearFavorites(List ids){
        favorites=new JSONArray();
        SharedPreferences prefs = context.getSharedPreferences(context.getApplicationInfo().name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(favoritesKey,favorites.toString());
        // Each id must be a String, because it is cast before use as a preference key and as a
        // request code.
        for(int i=0;i<ids.size();i++){
            editor.remove((String) ids.get(i));
            AlarmManager am =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
            PendingIntent broadcast = PendingIntent.getBroadcast(context,alarmRequestCode((String) ids.get(i)), notificationIntent, 0);
            am.cancel(broadcast);
        }
        // One commit after the loop writes the empty array and every flag removal together.
        editor.commit();
        EventBus.getDefault().post(new FavoritesUpdatedEvent(favorites));
    }

    public void removeFavorite(String matchId,String matchIdKey,String title){
        // Rebuilds the array, keeping every entry whose value under matchIdKey differs from
        // matchId. All entries with that id go, and an unknown id leaves the array unchanged.
        JSONArray tempFavorites=new JSONArray();
        for(int i=0;i<favorites.length();i++){
            if(favorites.optJSONObject(i).optString(matchIdKey).compareTo(matchId)!=0){
                tempFavorites.put(favorites.optJSONObject(i));
            }
        }
        favorites=tempFavorites;
        SharedPreferences prefs = context.getSharedPreferences(context.getApplicationInfo().name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(favoritesKey,favorites.toString());
        // The flag is removed under matchId, so it must be the same string that was passed as id
        // to addFavorite.
        editor.remove(matchId);
        editor.commit();
        EventBus.getDefault().post(new FavoritesUpdatedEvent(favorites));
        AlarmManager am =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // The request code comes from alarmRequestCode as in addFavorite, so this matches the
        // alarm set there.
        PendingIntent broadcast = PendingIntent.getBroadcast(context,alarmRequestCode(matchId), notificationIntent, 0);
        am.cancel(broadcast);
        App.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("favorites")
                .setAction("removedFavorite")
                .setLabel(title)
                .build());
    }

    /**
     * The id as the reminder's request code, and 0 when the id is not a plain integer. Adding,
     * removing and clearing all take it from here, so a cancel matches the alarm that was set.
     */
    private static int alarmRequestCode(String id){
        try{
            // "1234" gives 1234; "12a", or a value beyond int range, throws and gives 0.
            return Integer.parseInt(id);
        }catch(NumberFormatException e){
            return 0;
        }
    }

    public JSONArray getFavorites(){
        // Returns the live array itself; changes made through it are not written to preferences
        // until the next add, remove or clear.
        return favorites;
    }
}
