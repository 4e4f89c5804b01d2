// Stand-in for Google Play services places (com.google.android.gms.location.places.ui.SupportPlaceAutocompleteFragment), which cannot run off a device.
package com.google.android.gms.location.places.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.location.places.Place;

/**
 * The search box fragment. It has no search box off a device (its view is empty, which a fragment
 * declared in a layout still needs); selectPlace stands for the user picking a place in it.
 */
public class SupportPlaceAutocompleteFragment extends Fragment {

    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /** Test hook: hands the place to the listener, as the real box does when the user picks one. */
    public void selectPlace(Place place) {
        if (listener != null) {
            listener.onPlaceSelected(place);
        }
    }
}
