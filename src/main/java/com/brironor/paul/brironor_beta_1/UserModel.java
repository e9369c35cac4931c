package com.brironor.paul.brironor_beta_1;

/**
 * One profile card: an image URI and its description. profileID is the card's key under
 * publicProfile or privateProfile.
 */
public class UserModel {
    private String image;
    private String description;
    private String profileID;

    /**
     * Firebase getValue needs this no-argument constructor to build instances.
     */
    public UserModel() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProfileID() {
        return profileID;
    }

    public void setProfileID(String profileID) {
        this.profileID = profileID;
    }
}
