/*
 * Parses one scheduled match from its JSON object into names, a start time and the channels that
 * carry it, then formats those values into the labels, titles and flag address the screens show.
 * Channels come from Channel, which in turn builds Satellite objects and drops unwanted ones, so
 * the channel list reflects the unwanted-satellite preferences at construction time. The
 * formatting methods read the device's default time zone and the app's string resources through
 * App, so labels follow device settings.
 */
package com.zendefen.sporteventz.models;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class Match {

    private String id;
    private ArrayList channels;
    private String sportName;
    private Date date;
    private String beginText;
    private String team1Name;
    private String team2Name;
    private String team1Code;
    private String team2Code;
    private String categoryName;
    private String tournamentName;
    private int sportId;
    /**
     * Keeps the raw object so callers can reach fields that are not copied out.
     */
    private JSONObject json;

    /**
     * Names the JSON key that the id is read from.
     */
    public String getIdKey(){
        return "id";
    }

    public Match(JSONObject v){
        channels = new ArrayList<Channel>();
        json = v;
        id = v.optString("id");
        beginText = v.optString("Begin");
        date = parseDate(beginText);
        // The Sport, Category, Tournament, Team1 and Team2 objects must be present, since a
        // missing one makes optJSONObject return null and the chained optString throws; the Sport
        // id must also be numeric text, or parseInt throws NumberFormatException.
        sportName = v.optJSONObject("Sport").optString("text");
        sportId = Integer.parseInt(v.optJSONObject("Sport").optString("id"));

        categoryName = v.optJSONObject("Category").optString("text");
        tournamentName = v.optJSONObject("Tournament").optString("text");
        team1Name = v.optJSONObject("Team1").optString("text");
        team2Name = v.optJSONObject("Team2").optString("text");
        // A missing code becomes an empty string, which getFlagUrl then compares like any other
        // code.
        team1Code = v.optString("Team1CountryCode");
        team2Code = v.optString("Team2CountryCode");

        // "Channels" may arrive as an array or as a single object, or be missing, which leaves no
        // channels. Both paths keep only channels with at least one wanted satellite.
        if (v.opt("Channels") instanceof JSONArray) {
            JSONArray channelsJSONArray = v.optJSONArray("Channels");
            for (int i = 0; i < channelsJSONArray.length(); i++) {

                if (channelsJSONArray.optJSONObject(i) != null) {
                    Channel channel = new Channel(channelsJSONArray.optJSONObject(i));
                    if (channel.getSatellites().size() > 0) {
                        this.channels.add(channel);
                    }
                }
            }
        }
        else if (v.optJSONObject("Channels") != null) {
            JSONObject channelsJSONObject = v.optJSONObject("Channels");
            Channel channel = new Channel(channelsJSONObject);
            if (channel.getSatellites().size() > 0) {
                this.channels.add(channel);
            }
        }

    }

    public String getTeam1Name(){
        return team1Name;
    }
    public String getTeam2Name(){
        return team2Name;
    }
    public String getCategoryName(){
        return categoryName;
    }
    public String getTournamentName(){
        return tournamentName;
    }
    public List getChannels(){
        return  channels;
    }
    public String getSportName(){
        return sportName;
    }
    public Date getDate(){
        return date;
    }
    public String getId(){
        return id;
    }
    public JSONObject getJsonObject(){return json;}

    /**
     * Parses with the full_date_format resource pattern in Locale.US; when the text does not
     * parse, the stack trace is printed and the current time is returned, so a bad Begin value
     * shows up as now rather than failing.
     */
    private Date parseDate(String date){
        SimpleDateFormat sourceDF = new SimpleDateFormat(App.getAppContext().getResources().getString(R.string.full_date_format), Locale.US);
        Date sourceDate = new Date();
        try {
            sourceDate = sourceDF.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sourceDate;
    }

    public String getTitle(){
        // With sportId 5, category "A" and tournament "B" this gives "0005 - A - B".
        return formatSportId() + " - " + getSubtitle();
    }
    public String getSubtitle(){
        return categoryName + " - " + tournamentName;
    }

    public String getSubtitleUpperCase(){
        // Only the category is upper-cased; the tournament keeps its case.
        return categoryName.toUpperCase() + " - " + tournamentName;
    }

    public String getFullTitle(){
        return formatTime() + " " + categoryName + " - " + tournamentName;
    }

    public String formatTime() {
        // No locale is given, so the default one applies, and the 24-hour pattern shows 21:05 for
        // a match at 9:05 pm in the device zone.
        SimpleDateFormat timeDF = new SimpleDateFormat("HH:mm");
        timeDF.setTimeZone(TimeZone.getDefault());
        return timeDF.format(date);
    }
    public String formatShortDate() {
        SimpleDateFormat dateDF = new SimpleDateFormat(App.getAppContext().getResources().getString(R.string.short_date_format));
        dateDF.setTimeZone(TimeZone.getDefault());
        return dateDF.format(date);
    }

    public String getDateLabel(){
        String dateLabel;
        SimpleDateFormat dayDF = new SimpleDateFormat("dd MMMM yyyy");
        dayDF.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat todayDF = new SimpleDateFormat("dd MMMM yyyy");
        todayDF.setTimeZone(TimeZone.getDefault());

        // Both sides are cut to day, month and year in the default zone, so a match counts as
        // today whenever it falls on the device's current calendar day, whatever the hour.
        if (dayDF.format(date).equals(todayDF.format(new Date()))){
            dateLabel = App.getAppContext().getResources().getString(R.string.today);
        } else {
            dateLabel = formatShortDate();
        }
        return  dateLabel;
    }

    public String getDateTimeLabel(){
        return getDateLabel() + ", " + formatTime();
    }

    public String getTeamsLabel(){
        return team1Name + " : " + team2Name;
    }

    public String getFlagUrl(){
        String flagUrl = "";
        //--- get flag url
        if (team1Code.equals(team2Code)) {
            flagUrl = "https://www.matchflags.example/components/com_magictable/flags_ios/" + team1Code.toLowerCase() + ".png";
        }
        else{
            // dummy flag (international match)
            flagUrl = "https://www.matchflags.example/components/com_magictable/flags_ios/int" + ".png";
        }
        return flagUrl;
    }

    public boolean hasFreeSatellite(){

        // True as soon as any kept channel has a free satellite; no channels gives false.
        for (Object channelObject : channels) {
            Channel channel = (Channel) channelObject;
            if (channel.hasFreeSatellite()){
                return true;
            }
        }
        return false;
    }

    // left-pads the sport id with zeros
    private String formatSportId(){
        String fsid = "";
        int maxPadSize = 2;
        // Adds one zero for each i from 2 down to sportId / 10, so 5 gives "0005" and 12 gives
        // "0012".
        for (int i = maxPadSize; i >= (sportId/10); i --){
            fsid += "0";
        }
        return fsid + String.valueOf(sportId);
    }
}
