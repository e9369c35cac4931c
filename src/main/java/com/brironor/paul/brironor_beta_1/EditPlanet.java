/*
 * Displays the activity_edit_planet layout only; it attaches no listeners and keeps no state.
 */
package com.brironor.paul.brironor_beta_1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class EditPlanet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_planet);

    }
}
