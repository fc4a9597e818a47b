/*
 * Reads one sport entry with its id, name, rank and two count fields from JSON, and orders sports
 * for display by rank, then by name. The filtered count is hidden when it adds nothing, which
 * depends on the unwanted-satellite setting read through SportManager.
 */
package com.zendefen.sporteventz.models;

import com.zendefen.sporteventz.network.SportManager;

import org.json.JSONObject;

public class Sport implements Comparable {

    private int id = 0;
    private String name;
    private int rank = 0;
    private boolean ranked = false;
    private String number = "";
    private String filteredNumber = "";

    @Override
    public int compareTo(Object obj){
        return compareByRank((Sport) obj);
    }

    public Sport(JSONObject v) {
        // id and rank must be numeric text; a missing key yields an empty string, and parseInt
        // throws NumberFormatException.
        this.id = Integer.parseInt(v.optString("id"));
        this.name = v.optString("name");
        this.rank = Integer.parseInt(v.optString("rank"));
        this.ranked = rank > 0;
        // A count of "0" is stored as an empty string, and so is a missing count.
        this.number = v.optString("number").equals("0") ? "": v.optString("number");
        this.filteredNumber = v.optString("filtered_number").equals("0") ? "": v.optString("filtered_number");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public boolean isRanked() {
        return ranked;
    }

    public String getNumber() {
        return number;
    }

    public String getFilteredNumber() {
        // With number "12", filtered "12" and no unwanted satellites saved, this returns ""; with
        // filtered "9" it returns "9".
        if (filteredNumber.equals(number) && SportManager.getUnwantedSatellites().equals(""))
        {
            return "";
        }
        return filteredNumber;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Two ranked sports order by rank, ascending, and come before unranked ones. Two unranked
     * sports order by name.
     */
    public int compareByRank(Sport other){
        if (this.isRanked() && other.isRanked()) {
            if (this.getRank() > other.getRank()){
                return 1;
            }
            else if (this.getRank() == other.getRank()){
                return 0;
            }
            else{
                return -1;
            }
        }
        else if (this.isRanked() != other.isRanked()) {
            return this.isRanked() ? -1 : 1;
        }
        else{
            // Names compare with String.compareTo, which is case-sensitive.
            return this.getName().compareTo(other.getName());
        }
    }
}
