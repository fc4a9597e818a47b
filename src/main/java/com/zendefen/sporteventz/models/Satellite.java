/*
 * Holds one satellite entry for a channel, read from JSON as text fields, and knows how to sort
 * itself, show itself and tell whether the user has hidden it. Fields are reachable by index
 * through getField, so a table can loop over getFieldCount columns. Ordering compares positions
 * written as a number followed by a one-letter unit such as E or W. isUnwanted reads the hidden
 * flag from shared preferences keyed by the id.
 */
package com.zendefen.sporteventz.models;

import android.content.Context;

import com.zendefen.sporteventz.App;

import org.json.JSONObject;

public class Satellite implements Comparable {
    private int id;
    private String name;
    private String pos;
    private String satFreq;
    private String polarisation;
    private String sr;
    private String fec;
    private String system;
    private String modulation;
    private String crypt;
    private String channelType;

    @Override
    public int compareTo(Object c) {

        // Any argument that is not a Satellite throws ClassCastException from the cast.
        return comparePosition((Satellite) c);
    }

    /**
     * Missing keys become 0 for id and empty strings for the rest, so every field is non-null
     * here.
     */
    public Satellite(JSONObject v){
        this.id = v.optInt("id");
        this.name = v.optString("Name");
        this.pos = v.optString("Pos");
        this.satFreq = v.optString("SatFreq");
        this.polarisation = v.optString("Polarisation");
        this.sr = v.optString("SR");
        this.fec = v.optString("FEC");
        this.system = v.optString("System");
        this.modulation = v.optString("Modulation");
        this.crypt = v.optString("Crypt");
        this.channelType = v.optString("ChannelType");
    }

    /**
     * Sets only id, name and pos; the other fields stay null, so getField(2) and isFree throw
     * NullPointerException on an object built this way.
     */
    public Satellite(int id, String name, String pos){
        this.id=id;
        this.name = name;
        this.pos = pos;
    }

    public int getId() {
        return id;
    }

    public String getName(){
        return this.name;
    }

    /**
     * Indexes 0 to 8 match getFieldCount; index 2 joins frequency and polarisation with no
     * separator, and any other index returns null.
     */
    public String getField(int fieldIndex){
        switch (fieldIndex){
            case 0:
                return getPos();

            case 1:
                return getName();

            case 2:
                return getSatFreq().concat(getPolarisation());

            case 3:
                return getSr();

            case 4:
                return getFec();

            case 5:
                return getSystem();

            case 6:
                return getModulation();

            case 7:
                return getCrypt();

            case 8:
                return getChannelType();
        }
        return  null;
    }

    public static int getFieldCount(){
        return 9;
    }

    public String getPos(){
        return this.pos;
    }

    public String getSatFreq(){
        return this.satFreq;
    }

    public String getPolarisation(){
        return this.polarisation;
    }

    public String getSr(){
        return this.sr;
    }

    public String getFec(){
        return this.fec;
    }

    public String getSystem(){
        return this.system;
    }

    public String getModulation(){
        return this.modulation;
    }

    public String getCrypt(){
        return this.crypt;
    }

    public String getChannelType(){
        return  this.channelType;
    }

    // east positions come first (highest first), west positions after (lowest first)
    public int comparePosition(Satellite o){
        // pos must be a number followed by a one-character unit, and an empty pos or a non-numeric
        // prefix throws. For example, "19.2E" against "13.0E" gives -1, so 19.2E sorts first;
        // "5.0W" against "30.0W" also gives -1; and "7.0E" against any W position gives -1.
        String secondUnit = pos.substring(pos.length()-1);
        String firstUnit = o.pos.substring(o.pos.length()-1);
        double secondValue = Double.parseDouble(pos.substring(0, (pos.length()-1)));
        double firstValue = Double.parseDouble(o.pos.substring(0, (o.pos.length()-1)));

        // The unit match is case-sensitive while the E and W checks ignore case; equal units other
        // than E or W fall through to the final -1.
        if (secondUnit.equals(firstUnit)){
            if (secondValue == firstValue){
                return 0;
            }
            if (secondUnit.toLowerCase().equals("e")){
                if (secondValue > firstValue){
                    return -1;
                }
                else{
                    return 1;
                }
            }
            else if (secondUnit.toLowerCase().equals("w")){
                if (secondValue > firstValue){
                    return 1;
                }
                else{
                    return -1;
                }
            }
        }
        else{
            if (secondUnit.toLowerCase().equals("e")){
                return -1;
            }
            else{
                return 1;
            }
        }

        return -1;
    }

    public boolean isFree(){
        // Compares against the two accepted words, ignoring case; a null crypt throws.
        return crypt.toLowerCase().equals("frei") || crypt.toLowerCase().equals("free");
    }

    @Override
    public String toString() {
        return pos + " - " + name;
    }

    public boolean isUnwanted(){
        // The preference key is the id as decimal text, and a missing key means the satellite is
        // wanted.
        boolean isUnwanted = App.getInstance().getSharedPreferences("unwantedSatellitesPrefs", Context.MODE_PRIVATE).getBoolean(Integer.toString(this.id), false);
        return isUnwanted;
    }

}
