package com.brironor.paul.brironor_beta_1;

/**
 * MainAddInfo for the private profile: the card goes under privateProfile.
 */
public class PersonalAddInfo extends MainAddInfo {

    @Override
    String profileNode() {
        return "privateProfile";
    }

    @Override
    Class<?> profileScreen() {
        return EditPersonalProfile.class;
    }
}
