package com.renriza.nucleusapp.Model;

public class MapMarker {

    public String Country;
    public String Location;
    public String State;
    public String Place;
    public String Lat;
    public String Lon;
    /**
     * Latitude and Longitude default to 0.0 and are separate from the Lat and Lon strings; nothing
     * here keeps them equal.
     */
    public double Latitude = 0.0;
    public double Longitude = 0.0;
    public String BotCount;
    public String BotsName;
    public String BotsProviderPercentage;
    public String BotsPayerPercentage;
    public String BotsLifePercentage;
    public String LocationID;

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getPlace() {
        return Place;
    }

    public void setPlace(String Place) {
        this.Place = Place;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String Lon) {
        this.Lon = Lon;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public String getBotCount() {
        return BotCount;
    }

    public void setBotCount(String BotCount) {
        this.BotCount = BotCount;
    }

    public String getBotsName() {
        return BotsName;
    }

    public void setBotsName(String BotsName) {
        this.BotsName = BotsName;
    }

    public String getBotsProviderPercentage() {
        return BotsProviderPercentage;
    }

    public void setBotsProviderPercentage(String BotsProviderPercentage) {
        this.BotsProviderPercentage = BotsProviderPercentage;
    }

    public String getBotsPayerPercentage() {
        return BotsPayerPercentage;
    }

    public void setBotsPayerPercentage(String BotsPayerPercentage) {
        this.BotsPayerPercentage = BotsPayerPercentage;
    }

    public String getBotsLifePercentage() {
        return BotsLifePercentage;
    }

    public void setBotsLifePercentage(String BotsLifePercentage) {
        this.BotsLifePercentage = BotsLifePercentage;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String LocationID) {
        this.LocationID = LocationID;
    }
}
