/*
 * Holds a user's settings as public String fields: age range, identity and preference strings,
 * maximum distance, date of birth and its parts, user ID, rating, onlyAny and userAge. Like
 * UserData it has no logic, only an empty constructor, a constructor that sets every field, and a
 * getter/setter pair for each field. It shares many field names with UserData but has rating in
 * place of the match, location and data fields, and every value here is a String, rating and
 * userAge included.
 */
package com.brironor.paul.brironor_beta_1;

public class UserSettings

{
    public String ageRange1;
    public String ageRange2;
    public String identifyAs;
    public String lookingFor;
    public String maxDistance;
    public String dob;
    public String dobYear;
    public String dobMonth;
    public String dobDay;
    public String userID;
    public String rating;
    public String onlyAny;
    public String userAge;



    /**
     * Leaves every field null.
     */
    public UserSettings(){
    }


    /**
     * Parameters run dobDay, dobMonth, dobYear and end with rating, userAge, onlyAny, which
     * differs from the field order. All are Strings, so a swapped argument compiles without
     * complaint; match calls to this list.
     */
    public UserSettings(String ageRange1, String ageRange2 ,String identifyAs, String lookingFor,String maxDistance,String dob,
                        String dobDay, String dobMonth, String dobYear, String userID, String rating, String userAge, String onlyAny) {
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
        this.rating = rating;
        this.onlyAny = onlyAny;
        this.userAge = userAge;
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


    public String getRating() {
        return rating;
    }

    public void setRating(String rating) { this.rating = rating; }

    public String getUserAge() { return userAge; }

    public void setUserAge(String userAge) { this.userAge = userAge; }

    public String getOnlyAny() { return onlyAny; }

    public void setOnlyAny(String onlyAny) { this.onlyAny = onlyAny; }


}
