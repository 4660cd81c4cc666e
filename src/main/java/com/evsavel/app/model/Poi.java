package com.evsavel.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A place as its page shows it: name, where it is, pictures, experiences, rating, contact
 * details, and the lists and places related to it.
 */
public class Poi {
    public String id;
    public String realId;
    public String name;
    public ArrayList<ExperienceItemContent> contents;
    public LatLng location;
    public ArrayList<String> poiImagesUrls;
    public String poiUrl;
    public int totalPictures;
    public String experiencesCount;
    public ArrayList<RelatedTrip> relatedTrips;
    public ArrayList<PoiItemContent> relatedPois;
    public String subcategoryId;
    public WorldLocation worldLocation;
    public float rating;
    public int usersRating;
    public double latitude;
    public double longitude;
    public PoiInfo poiInfo;
    private boolean saved;

    public Poi(String id, String realId, String name, ArrayList<ExperienceItemContent> contents, LatLng location,
               ArrayList<String> poiImagesUrls, String poiUrl, int totalPictures, String experiencesCount,
               ArrayList<RelatedTrip> relatedTrips, ArrayList<PoiItemContent> relatedPois, String subcategoryId) {
        this.id = id;
        this.realId = realId;
        this.name = name;
        this.contents = contents;
        this.location = location;
        this.poiImagesUrls = poiImagesUrls;
        this.poiUrl = poiUrl;
        this.totalPictures = totalPictures;
        this.experiencesCount = experiencesCount;
        this.relatedTrips = relatedTrips;
        this.relatedPois = relatedPois;
        this.subcategoryId = subcategoryId;
    }

    /**
     * A place stored with a downloaded list: its picture and experiences only.
     */
    public Poi(String id, String name, String latitude, String longitude, String picturePath,
               List<ExperienceItemContent> contents) {
        this.id = id;
        this.realId = id;
        this.name = name;
        this.latitude = Double.parseDouble(latitude);
        this.longitude = Double.parseDouble(longitude);
        this.location = new LatLng(this.latitude, this.longitude);
        this.poiImagesUrls = new ArrayList<String>();
        this.poiImagesUrls.add(picturePath);
        this.totalPictures = 1;
        this.contents = new ArrayList<ExperienceItemContent>(contents);
        this.experiencesCount = String.valueOf(contents.size());
        this.relatedTrips = new ArrayList<RelatedTrip>();
        this.relatedPois = new ArrayList<PoiItemContent>();
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }


    /**
     * How to reach a place: address, phones, web, and its opening (or check-in) hours.
     */
    public static class PoiInfo {
        private final String address;
        private final ArrayList<String> phones;
        private final String web;
        private final String email;
        private NewPoi.Schedule schedule;
        private NewPoi.HotelsSchedule hotelsSchedule;

        public PoiInfo(String address, ArrayList<String> phones, String web, String email) {
            this.address = address;
            this.phones = phones;
            this.web = web;
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public ArrayList<String> getPhones() {
            return phones;
        }

        public String getWeb() {
            return web;
        }

        public NewPoi.Schedule getSchedule() {
            return schedule;
        }

        public void setSchedule(NewPoi.Schedule schedule) {
            this.schedule = schedule;
        }

        public NewPoi.HotelsSchedule getHotelsSchedule() {
            return hotelsSchedule;
        }

        public void setHotelsSchedule(NewPoi.HotelsSchedule hotelsSchedule) {
            this.hotelsSchedule = hotelsSchedule;
        }
    }
}
