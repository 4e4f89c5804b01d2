/*
 * Shows a Google map of nearby users on a screen with a sliding panel. Each location fix, taken on
 * resume or from the relocate button, recenters the camera, uploads the position, asks the server
 * for users near it and fills the search text with the locality. Nearby records are deduplicated
 * and each user's profile is fetched. The avatar loads in the background, and the user is then
 * added as an item to a cluster manager that draws the markers. Tapping a cluster or marker fills
 * a horizontal card list and expands the panel, while a place search moves the camera and fetches
 * users around the chosen place. The map view needs the fragment's lifecycle calls forwarded to
 * it, and clustering exists only once the map is ready and a location permission was granted.
 */
package chat.stupid.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.gson.MapData;
import chat.stupid.app.gson.NearByUserData;
import chat.stupid.app.gson.ProfileData;
import chat.stupid.app.view.CustomMapView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.places.ui.SupportPlaceAutocompleteFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import android.support.v4.content.ContextCompat;
import unnamed.MapUserAdapter;
import unnamed.ResponseCallback;
import unnamed.ParsedResponseHandler;
import unnamed.ConnectionApi;
import unnamed.MapApi;
import unnamed.MarkerClusterRenderer;
import unnamed.Navigator;
import unnamed.AppUtils;
import unnamed.LocalStore;
import com.arasthel.asyncjob.AsyncJob;
import unnamed.Logger;
import unnamed.DisplayUtils;

public class MapFragment extends Fragment implements LocationListener, GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnCameraChangeListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveCanceledListener,
        OnMapReadyCallback, ClusterManager.OnClusterClickListener<MapData>,
        ClusterManager.OnClusterItemClickListener<MapData>, OnLocationUpdatedListener
{

    /**
     * Places client tied to the host activity through enableAutoManage, so it connects and
     * disconnects with that activity; connection failures come back to onConnectionFailed.
     */
    private GoogleApiClient apiClient;
    private SupportPlaceAutocompleteFragment placeAutocompleteFragment;
    /**
     * Request code for the place search screen; onActivityResult uses it to tell that result apart
     * from the location-settings dialog, which uses 20001.
     */
    int PLACE_PICKER_REQUEST = 1;

    private SmartLocation locationClient;

    @BindView(R.id.main_map) CustomMapView mapView;
    @BindView(R.id.rv_map_card) RecyclerView recyclerView;
    /**
     * Static alias of slidingUpPanelLayout, set in onCreateView, so code with no reference to this
     * fragment can reach the panel; it keeps pointing at the panel of the last created view.
     */
    public static SlidingUpPanelLayout panel;
    @BindView(R.id.sliding_layout) SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.text_search_places) TextView searchText;
    @BindView(R.id.rl_search_doc) RelativeLayout rl_search_doc;
    @BindView(R.id.noConnection_card) RelativeLayout noConnection_card;

    /**
     * Null until onMapReady; anything that may run earlier must check it, as relocate does.
     */
    private GoogleMap googleMap;
    private LocationManager locationManager;
    /**
     * Created only in initClusterManager, which runs only when a location permission was granted
     * at map-ready time; otherwise it stays null and avatars that finish loading are not added to
     * the map.
     */
    private ClusterManager<MapData> clusterManager;
    private LinearLayoutManager cardLayoutManager;
    private MapUserAdapter cardAdapter;

    /**
     * Record ids of nearby entries already handled, so repeated searches over the same area do not
     * fetch or add the same user twice; relocate clears it when location is off.
     */
    private List<String> nearbyUserIds = new ArrayList<>();

    /**
     * Set when the place search opens so the following onResume does not relocate and undo the
     * searched view; nothing here sets it back to false, so later resumes skip relocate as well.
     */
    boolean searchClicked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_map, container, false);

        // Binding must come first: checkLocationPermission and every step below use the bound
        // views.
        ButterKnife.bind(this, v);
        checkLocationPermission();

        if (getContext() != null) {
            apiClient = new GoogleApiClient.Builder(getContext())
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .enableAutoManage(getActivity(), this)
                    .build();
        }

        // The autocomplete fragment is looked up in the child fragment manager because the layout
        // embeds it inside this fragment; the listener set on it only logs.
        placeAutocompleteFragment = (SupportPlaceAutocompleteFragment) getChildFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);
        setupPlaceAutocomplete();

        panel = slidingUpPanelLayout;

        if (getContext() != null) {
            // Horizontal card list; with the snap helper attached below, a fling comes to rest
            // with one card centered.
            cardLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        }

        recyclerView.setLayoutManager(cardLayoutManager);
        cardAdapter = new MapUserAdapter(getContext());
        recyclerView.setAdapter(cardAdapter);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);

        // MapView needs onCreate forwarded before any other call; getMapAsync then hands the map
        // to onMapReady once it is ready.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, final SlidingUpPanelLayout.PanelState newState) {
                // The key listener is reinstalled on every state change so it captures the newest
                // state; the view must be focusable and focused to receive the back key at all.
                if (MapFragment.this.getView() != null) {
                    MapFragment.this.getView().setFocusableInTouchMode(true);
                    MapFragment.this.getView().requestFocus();
                    MapFragment.this.getView().setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            boolean isBackButtonHandled = false;

                            // Only the release of back is handled, and every release is consumed,
                            // so in states other than collapsed or expanded the key does nothing.
                            if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {

                                // Back while collapsed closes the host activity; while expanded it
                                // only collapses the panel.
                                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                                    if (MapFragment.this.getContext() != null) {
                                        ((Activity)MapFragment.this.getContext()).finish();
                                    }
                                }

                                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                }

                                isBackButtonHandled = true;
                            }

                            return isBackButtonHandled;
                        }
                    });
                }
            }
        });

        return v;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Gesture handling is handed to the custom map view together with the map it now controls.
        mapView.setupGestures(map);

        if (getContext() != null) {
            MapsInitializer.initialize(getContext());
        }

        // The fragment registers for camera events here, but initClusterManager later replaces the
        // idle listener with the cluster manager, which re-clusters when the camera stops.
        map.setOnCameraMoveCanceledListener(this);
        map.setOnCameraIdleListener(this);
        map.setOnCameraChangeListener(this);
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.map_style));
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);

        // Either fine or coarse permission turns on the location dot, caps zoom at 13 and sets up
        // clustering; with neither, no users are drawn because clusterManager stays null.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            map.setMaxZoomPreference(13.0F);
            if (getContext() != null) {
                locationClient = new SmartLocation.Builder(getContext())
                        .logging(true)
                        .build();
            }

            initClusterManager();
        }
    }

    /**
     * Runs for each search response. Entries are deduplicated by record id, and the id is recorded
     * before the own-user check, so the current user's entry is also marked seen. For every other
     * new entry it fetches the profile, loads the avatar in the background and adds a cluster item
     * only when a bitmap comes back.
     */
    private void loadNearByUsers(NearByUserData data) {
        if (data.getUsers() != null) {
            for (final NearByUserData.UsersBean user : data.getUsers()) {
                if (!nearbyUserIds.contains(user.get_id())) {
                    nearbyUserIds.add(user.get_id());
                    if (!user.getUser_id().equals(LocalStore.getCurrentUser().get_id())){
                        // Coordinates arrive longitude first, latitude second, so index 1 is
                        // latitude: a loc of [77.6, 12.9] becomes LatLng(12.9, 77.6).
                        final LatLng position = new LatLng(user.getLoc().get(1), user.getLoc().get(0));
                        Logger.debug(position);
                        ConnectionApi.getUser(user.getUser_id(), new ParsedResponseHandler.ParsedListener() {
                            @Override
                            public void onResult(String response) {
                                Logger.debug("Map USerId ->" + user.getUser_id());
                                final ProfileData profile = new Gson().fromJson(response, ProfileData.class);
                                        new AsyncJob.AsyncJobBuilder<Bitmap>()
                                                .doInBackground(new AsyncJob.AsyncAction<Bitmap>() {
                                                    @Override
                                                    public Bitmap doAsync() {
                                                        Bitmap bitmap = null;

                                                        try {
                                                            // A detached fragment or a profile with no profile
                                                            // section yields null, and that user gets no marker,
                                                            // while the id stays in nearbyUserIds so later
                                                            // searches skip it.
                                                            if (getActivity() == null) {
                                                                return null;
                                                            } else if (profile.getProfile() == null) {
                                                                return null;
                                                            } else {
                                                                bitmap = Glide.with(getActivity())
                                                                        .asBitmap()
                                                                        .load(profile.getProfile().getAvatar())
                                                                        .submit(DisplayUtils.dpToPx(40.0F), DisplayUtils.dpToPx(40.0F))
                                                                        .get();
                                                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                                View markerView = inflater.inflate(R.layout.marker_layout, null);
                                                                CircleImageView markerImage = markerView.findViewById(R.id.marker_logo);
                                                                markerImage.setImageBitmap(bitmap);
                                                                return bitmap;
                                                            }
                                                        } catch (InterruptedException | ExecutionException e) {
                                                            // An interrupted or failed image load also returns
                                                            // null, which leaves the user without a marker.
                                                            e.printStackTrace();
                                                            return null;
                                                        }
                                                    }

                                                })
                                                .doWhenFinished(new AsyncJob.AsyncResultAction<Bitmap>() {
                                                    @Override
                                                    public void onResult(final Bitmap result) {
                                                        // Runs on the main thread after the load;
                                                        // clusterManager is null when location permission
                                                        // was missing, and then the item is dropped.
                                                        // cluster() redraws at once so the new marker
                                                        // appears without waiting for a camera move.
                                                        if (result != null && clusterManager != null) {
                                                            MapData offsetItem = new MapData(position, "yo", user.getUser_id());
                                                            offsetItem.setIcon(result);
                                                            offsetItem.setProfileData(profile);
                                                            Logger.debug("POS -> " + offsetItem.getPosition());
                                                            Logger.debug("ID ->" + offsetItem.getProfileData().get_id());
                                                            clusterManager.addItem(offsetItem);
                                                            clusterManager.cluster();
                                                        }
                                                    }
                                                })
                                                .create()
                                                .start();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Runs the settings check, which may open a dialog, and relocates at once without waiting for
     * its answer; if location is still off, relocate clears the markers.
     */
    @OnClick(R.id.btn_relocator)
    void onButtonRelocated() {
        if (getContext() != null) {
            checkLocationSettings(getContext());
        }

        relocate();
    }

    @OnClick(R.id.rl_search_doc)
    void onSearchClick() {
        // Set before launching so the onResume that follows the search screen keeps the searched
        // view.
        searchClicked = true;
        try {
            Intent intent = new PlaceAutocomplete.IntentBuilder(2).build(getActivity());
            // The chosen place comes back through onActivityResult with PLACE_PICKER_REQUEST.
            startActivityForResult(intent, PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView must receive the fragment's pause, resume, destroy and low-memory calls to
        // manage its rendering.
        mapView.onPause();
        if (getContext() != null) {
            // Stops any location request started through SmartLocation for this context while the
            // fragment is paused.
            SmartLocation.with(getContext())
            .location()
            .stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        Logger.debug("Map Search Clicked ->" + searchClicked);

        // Every resume outside a search takes a fresh fix, which also refreshes the nearby users.
        if (!searchClicked) {
            relocate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Makes the cluster manager the idle, marker-click and info-window-click listener of the map,
     * so it re-clusters when the camera stops and turns marker taps into the cluster callbacks on
     * this fragment. It must run after googleMap is set.
     */
    private void initClusterManager() {
        if (getContext() != null) {
            clusterManager = new ClusterManager<>(getContext(), googleMap);
        }

        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);
        googleMap.setOnInfoWindowClickListener(clusterManager);

        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
        // The custom renderer decides how single items and clusters are drawn.
        clusterManager.setRenderer(new MarkerClusterRenderer(getContext(), googleMap, clusterManager));
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    private void fetchNearbyUsers(LatLng location) {
        // The response is parsed into NearByUserData and passed to loadNearByUsers; errors are
        // ignored, leaving the current markers as they are.
        MapApi.searchNearby(location, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                NearByUserData data = new Gson().fromJson(response, NearByUserData.class);
                Logger.debug("NEARBYDATA ->" + data);
                loadNearByUsers(data);
                Logger.debug("Location getting");
            }

            @Override
            public void onError(String response) {

            }
        });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    @Override
    public void onCameraIdle() {

    }

    @Override
    public void onCameraMoveCanceled() {

    }

    /**
     * Near the top of the zoom range it lists the cluster's users in the card panel; farther out
     * it zooms to fit them. The threshold is 10 levels below the map's maximum: if that maximum is
     * 21, zoom 12 shows the cards and zoom 8 animates to the bounds.
     */
    @Override
    public boolean onClusterClick(Cluster<MapData> cluster) {
        Logger.debug("marker zoom -> " + googleMap.getCameraPosition().zoom);
        Logger.debug("marker max -> " + googleMap.getMaxZoomLevel());
        if ((googleMap.getMaxZoomLevel() - 10.0f) < googleMap.getCameraPosition().zoom) {
            List<MapData> list = new ArrayList<>();
            list.addAll(cluster.getItems());
            List<ProfileData> newList = new ArrayList<ProfileData>();
            for (MapData m: list) {
                newList.add(m.getProfileData());
            }
            cardAdapter.setUsers(newList);
            recyclerView.scrollToPosition(0);
            // The list was reset to the first card just above, so the expanded panel opens at the
            // start.
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (ClusterItem item : cluster.getItems()) {
                builder.include(item.getPosition());
            }
            final LatLngBounds bounds = builder.build();
            // The 100 pixel padding keeps markers at the edge of the bounds off the screen border.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
        // Returning true consumes the tap, so the map skips its own default marker handling.
        return true;
    }

    /**
     * With location on, takes one fix, centers the map there at zoom 8 if the map is ready,
     * uploads the position, searches nearby users and puts the locality, looked up off the main
     * thread, in the search text. An empty geocoder result or an IOException leaves the text
     * unchanged. With location off, it clears the seen ids and all markers so a later relocate can
     * rebuild them.
     */
    private void relocate() {
        if (AppUtils.isLocationEnabled()) {
            try {
                // Any exception thrown while starting the request is printed and ignored, leaving
                // the map as it was.
                SmartLocation.with(getContext())
                .location()
                .oneFix()
                .start(new OnLocationUpdatedListener() {
                    @Override
                    public void onLocationUpdated(final Location location) {
                        LatLng me = new LatLng(location.getLatitude(), location.getLongitude());
                        // Zoom 8 gives a regional view around the fix, wider than the zoom 10 used
                        // for searched places.
                        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(me, 8f);
                        if (googleMap != null) {
                            googleMap.animateCamera(center);
                        }
                        Logger.debug("Latitude ->" + location.getLatitude());
                        Logger.debug("Longitude ->" + location.getLongitude());
                        if (LocalStore.getLastLocation() != null) {
                            LocalStore.getLastLocation();
                        }
                        // Upload and nearby search both use this same fix.
                        uploadLocation(me);
                        fetchNearbyUsers(me);
                        final Geocoder gcd = new Geocoder(getContext(), Locale.getDefault());
                        // The geocoder blocks on the network, so it runs off the main thread.
                        new AsyncJob.AsyncJobBuilder<List<Address>>()
                                .doInBackground(new AsyncJob.AsyncAction<List<Address>>() {
                                    @Override
                                    public List<Address> doAsync() {
                                        List<Address> addresses = null;
                                        try {
                                            // Asks for at most one address; getFromLocation throws
                                            // IOException when the lookup service is unavailable,
                                            // and null is returned then.
                                            addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        return addresses;
                                    }
                                })
                                .doWhenFinished(new AsyncJob.AsyncResultAction<List<Address>>() {
                                    @Override
                                    public void onResult(List<Address> addresses) {
                                        // Runs on the main thread, where setting searchText is
                                        // allowed.
                                        if (addresses != null && !addresses.isEmpty()) {
                                            String stateName = addresses.get(0).getLocality();
                                            searchText.setText(stateName);
                                            Logger.debug("StateNAme ->" + stateName);
                                        }
                                    }
                                })
                                .create()
                                .start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            nearbyUserIds.clear();
            if (clusterManager != null) {
                clusterManager.clearItems();
                // A non-null clusterManager means googleMap was set too, because both come from
                // onMapReady; clear removes every marker and shape on the map.
                googleMap.clear();
            }
        }
    }

    /**
     * Shows a single card for the tapped user; setFilter gets that profile's id before the list is
     * set. Returning false lets the map run its default marker handling as well.
     */
    @Override
    public boolean onClusterItemClick(MapData mapData) {
        ProfileData data = mapData.getProfileData();
        List<ProfileData> list = new ArrayList<>();
        list.add(data);
        cardAdapter.setFilter(data.get_id());
        cardAdapter.setUsers(list);
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        return false;
    }

    private void setupPlaceAutocomplete() {

        placeAutocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                Logger.debug("Place: " + place.getName());
            }

            @Override
            public void onError(Status status) {
                Logger.debug("An error occurred: " + status);
            }
        });
    }

    /**
     * Two request codes arrive here: the place search and the location-settings dialog, whose code
     * 20001 is passed in checkLocationSettings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == PLACE_PICKER_REQUEST ) {
            if (resultCode == Activity.RESULT_OK) {
                // On success the search text, the nearby query and a zoom 10 camera all use the
                // chosen place; googleMap is expected to be ready by the time the search returns.
                Place place = PlaceAutocomplete.getPlace(getContext(), data);
                Logger.debug("Place: " + place.getName());
                Logger.debug("Places Latlng ->" + place.getLatLng());

                searchText.setText(place.getName());

                fetchNearbyUsers(new LatLng(place.getLatLng().latitude, place.getLatLng().longitude));

                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 10f);
                googleMap.animateCamera(center);

            } else if( resultCode == 2) {
                Status status = PlaceAutocomplete.getStatus(getContext(), data);
                Logger.debug(status.getStatusMessage());
            }
        } else if (requestCode == 20001){
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Logger.debug("User agreed to make required location settings changes.");
                    // Accepting the settings change restarts the app from its launcher instead of
                    // relocating in place.
                    Navigator.restartToLauncher(getContext());
                    break;
                case Activity.RESULT_CANCELED:
                    Logger.debug("User chose not to make required location settings changes.");
                    break;
                default:
                    break;
            }
        }
    }


    @OnClick(R.id.map_btn_permission)
    void onPermissionGrant() {
        Navigator.openPermissions(getContext());
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    private void uploadLocation(final LatLng position) {
        // On success the position is also stored locally; on error nothing is saved.
        MapApi.registerLocation(position, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.debug("Location send");
                LocalStore.saveLocation(position);
            }

            @Override
            public void onError(String response) {

            }
        });
    }

    /**
     * Centers the map at zoom 10 on the given fix; it calls googleMap with no null check, so the
     * map must already be ready.
     */
    @Override
    public void onLocationUpdated(final Location lastLocation) {

        LatLng location = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(location, 10f);
        googleMap.animateCamera(center);
    }

    /**
     * Builds a fresh client with the location services API on each call and asks whether the
     * device settings allow the request built below, answering asynchronously in the callback.
     */
    private void checkLocationSettings(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

        // High accuracy with updates every 10 s, and at most every 5 s.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // Code 0 needs nothing; code 6 starts the system dialog, whose answer reaches
                // onActivityResult with 20001; code 8502 is only logged.
                switch (status.getStatusCode()) {
                    case 0:
                        Logger.debug("All location settings are satisfied.");
                        break;
                    case 6:
                        Logger.debug("Location settings are not satisfied. Show the user a dialog to "
                                + "upgrade location settings ");
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult(getActivity(), 20001);
                        } catch (IntentSender.SendIntentException e) {
                            Logger.debug("PendingIntent unable to execute request.");
                        }
                        break;
                    case 8502:
                        Logger.debug("Location settings are inadequate, and cannot be fixed here. Dialog "
                                + "not created.");
                        break;
                }
            }
        });
    }

    private void checkLocationPermission() {
        // Only coarse location is checked, through the package manager; the card is shown when it
        // is missing and hidden otherwise. This runs once, at view creation.
        int res = getContext().getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getContext().getPackageName());
        if (res != PackageManager.PERMISSION_GRANTED) {
            noConnection_card.setVisibility(View.VISIBLE);
        } else {
            noConnection_card.setVisibility(View.GONE);
        }
    }
}
