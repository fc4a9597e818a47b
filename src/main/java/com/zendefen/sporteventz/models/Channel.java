/*
 * Builds one broadcast channel from its JSON object, keeping only the satellites the user has not
 * marked unwanted, and exposes them as a single collapsed parent row for the expandable list.
 * Match drops channels left empty and asks hasFreeSatellite whether any kept satellite reports
 * itself free.
 */
package com.zendefen.sporteventz.models;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Channel implements ParentListItem {

    private String name = "";
    private ArrayList satellites;

    /**
     * Holds exactly one element, the satellites list itself, so the expandable list gets one child
     * that carries every satellite rather than one child per satellite.
     */
    private List childItems = new ArrayList();

    Channel(JSONObject source){
        satellites = new ArrayList<Satellite>();

        this.name = source.optString("Name");

        JSONArray satellitesJSONArray = source.optJSONArray("Satellites");
        if (satellitesJSONArray == null) {
            // A single satellite arrives as one object; a missing one leaves a null entry.
            satellitesJSONArray = new JSONArray().put(source.optJSONObject("Satellites"));
        }
        for (int i = 0; i < satellitesJSONArray.length(); i++){
            if (satellitesJSONArray.optJSONObject(i) != null) {
                Satellite satellite = new Satellite(satellitesJSONArray.optJSONObject(i));
                // Filtering happens at parse time, so a satellite marked unwanted later stays in
                // this channel until the JSON is parsed again.
                if (!satellite.isUnwanted()) {
                    this.satellites.add(satellite);
                }
            }
        }
        this.childItems.add(satellites);
    }

    public ArrayList getSatellites() {
        return satellites;
    }

    public String getName(){
        return this.name;
    }

    /**
     * Stops at the first free satellite; an empty list gives false.
     */
    public boolean hasFreeSatellite(){
        for (Object satelliteObject : satellites) {
            Satellite satellite = (Satellite) satelliteObject;
            if (satellite.isFree()){
                return true;
            }
        }
        return false;
    }

    @Override
    public List getChildItemList() {
        return childItems;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
