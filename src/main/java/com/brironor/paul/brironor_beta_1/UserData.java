/*
 * Holds one user's profile and matching values: age range, date of birth and its parts, identity
 * and preference strings, distance, location, match lists, ratings and public and private data
 * strings. It is a plain data object with no logic: an empty constructor, a constructor that sets
 * every field, and a getter/setter pair for every field except userSID. The empty constructor and
 * the accessor pairs let reflection-based mappers create an instance and fill it one property at a
 * time.
 */
package com.brironor.paul.brironor_beta_1;

public class UserData

{
    /**
     * Most fields are Strings; currAge is the only int, and the coordinates, sexConnectionAverage
     * and userMatchRating are floating-point.
     */
    public String ageRange1;
    public String ageRange2;
    public String identifyAs;
    public String lookingFor;
    public String maxDistance;
    /**
     * dob and its dobYear, dobMonth and dobDay parts are stored separately and nothing here
     * derives one from another, so callers must keep them consistent.
     */
    public String dob;
    public String dobYear;
    public String dobMonth;
    public String dobDay;
    public String userID;
    public String potential_matches;
    public String matches;
    /**
     * userSID has no getter or setter; it is reachable only through this public field.
     */
    public String userSID;
    /**
     * currAge (int) and userAge (String) are set independently; nothing here keeps them in step.
     */
    public int currAge;
    public String userAge;
    /**
     * Private, unlike the fields above, so they are reachable only through the accessors below.
     */
    private double longitude;
    private double latitude;
    public String onlyAny;
    private String userName;
    private String publicData;
    private String privateData;
    private double sexConnectionAverage;

    private String matchLabels;
    private float userMatchRating;

    /**
     * Leaves every String field null and every numeric field 0, including currAge, the
     * coordinates, sexConnectionAverage and userMatchRating.
     */
    public UserData(){
    }
    /**
     * Parameter order differs from field order: dobDay comes before dobMonth and dobYear, and
     * latitude before longitude. Neighbouring parameters share a type, so swapped arguments still
     * compile; match a call to this list, not to the field list.
     */
    public UserData(String ageRange1, String ageRange2, String identifyAs, String lookingFor, String maxDistance, String dob,
                    String dobDay, String dobMonth, String dobYear, String userID, String potential_matches, String matches, String userSID ,
                    int currAge, String userAge, double sexConnectionAverage, String publicData, String userName,
                    float userMatchRating, String matchLabels, String privateData, double latitude, double longitude, String onlyAny) {

        this.ageRange1 = ageRange1;
        this.ageRange2 = ageRange2;
        this.identifyAs = identifyAs;
        this.lookingFor = lookingFor;
        this.maxDistance = maxDistance;
        this.dob = dob;
        this.dobDay = dobDay;
        this.dobMonth = dobMonth;
        this.dobYear = dobYear;
        this.userID = userID;
        this.potential_matches = potential_matches;
        this.matches = matches;
        this.userSID = userSID;
        this.currAge = currAge;
        this.userAge = userAge;
        this.latitude = latitude;
        this.longitude = longitude;
        this.onlyAny = onlyAny;
        this.userName = userName;
        this.matchLabels = matchLabels;

        this.publicData = publicData;
        this.privateData = privateData;
        this.sexConnectionAverage = sexConnectionAverage;
        this.userMatchRating = userMatchRating;

    }

    public String getAgeRange1() { return ageRange1; }
    public void setAgeRange1(String ageRange1) { this.ageRange1 = ageRange1; }
    public String getAgeRange2() { return ageRange2; }
    public void setAgeRange2(String ageRange2) { this.ageRange2 = ageRange2; }
    public String getIdentifyAs() { return identifyAs; }
    public void setIdentifyAs(String identifyAs) { this.identifyAs = identifyAs; }
    public String getLookingFor() { return lookingFor; }
    public void setLookingFor(String lookingFor) { this.lookingFor = lookingFor; }
    public String getMaxDistance() { return maxDistance; }
    public void setMaxDistance(String maxDistance) { this.maxDistance = maxDistance; }
    public String getDob() { return dob; }
    public void setDob(String dob) { this.dob = dob; }
    public String getDobYear() {return dobYear;}
    public void setDobYear(String dobYear) {this.dobYear = dobYear;}
    public String getDobMonth() {return dobMonth;}
    public void setDobMonth(String dobMonth) {this.dobMonth = dobMonth;}
    public String getDobDay() {return dobDay;}
    public void setDobDay(String dobDay) {this.dobDay = dobDay;}
    public String getUserID() {return userID;}
    public void setUserID(String userID) {this.userID = userID;}
    public String getPotential_matches() {return potential_matches;}
    public void setPotential_matches(String potential_matches) {this.potential_matches = potential_matches;}
    public String getMatches() {return matches;}
    public void setMatches(String matches) {this.matches = matches;}

    public int getCurrAge() {
        return currAge;
    }

    public void setCurrAge(int currAge) {
        this.currAge = currAge;
    }

    public String getUserAge() { return userAge; }
    public void setUserAge(String userAge) { this.userAge = userAge; }

    public double getSexConnectionAverage() {
        return sexConnectionAverage;
    }
    public void setSexConnectionAverage(double sexConnectionAverage) {
        this.sexConnectionAverage = sexConnectionAverage;
    }
    public String getPublicData() {        return publicData;    }
    public void setPublicData(String publicData) {         this.publicData = publicData;    }
    public String getPrivateData() {        return privateData;    }
    public void setPrivateData(String privateData) {        this.privateData = privateData;    }
    public String getUserName() {        return userName;    }
    public void setUserName(String userName) {        this.userName = userName;    }
    public String getMatchLabels() {        return matchLabels;    }
    public void setMatchLabels(String matchLabels) {        this.matchLabels = matchLabels;    }
    public float getUserMatchRating() {        return userMatchRating;    }
    public void setUserMatchRating(float userMatchRating) {        this.userMatchRating = userMatchRating;    }

    public double getLongitude() {
        return longitude;
    }
    public void setLongitude(double longitude) {this.longitude = longitude;}
    public double getLatitude() {        return latitude;    }
    public void setLatitude(double latitude) {        this.latitude = latitude;    }
    public String getOnlyAny() { return onlyAny; }
    public void setOnlyAny(String onlyAny) { this.onlyAny = onlyAny; }


}
