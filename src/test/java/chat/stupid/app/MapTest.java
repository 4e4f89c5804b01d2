/*
 * Tests the nearby-users map page of Home against the server, with the device's position set
 * through SmartLocation.setLocation. openMapAt grants location permission, signs in a new user,
 * sets the position and opens Home on pager page 1; mapOf, awaitMarkers and awaitCard then poll
 * until the map, its markers and the tapped card exist. Other users are registered with an avatar
 * and coordinates before the map opens, and the tests check marker positions, card texts and
 * buttons, the intents started and the connections recorded on the server. One test holds the
 * server's lock to delay its answers while a card is rebound.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import chat.stupid.app.launchers.Launcher;
import chat.stupid.app.pages.FriendsProfile;
import chat.stupid.app.pages.Home;
import chat.stupid.app.pages.PermissionPage;
import chat.stupid.server.Connection;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import com.google.android.gms.location.SettingsApi;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;

import io.nlopez.smartlocation.SmartLocation;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.LocalStore;

/** The nearby users map page of Home. Each test uses its own region, more than 50 km from the others. */
@RunWith(AppTestRunner.class)
public class MapTest {

    /** An avatar the marker can load (markers are only added once the avatar bitmap loads). */
    private static final String AVATAR = "file://" + new File("src/main/res/drawable/ic_chat.png").getAbsolutePath();

    private final GameServer server = Servers.get();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        // Clears the set position and stops location updates, so a later test neither starts from
        // this test's position nor receives its updates.
        SmartLocation.setLocation(null);
        SmartLocation.with(RuntimeEnvironment.getApplication()).location().stop();
    }


    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Signs in as a new user whose device is at the point, and opens Home on the map page. */
    private Home openMapAt(String username, double lat, double lng) {
        grantLocation();
        TestSupport.signInWithProfile(server.addUser(username).token);
        // SmartLocation is handed this fixed position for the page to read.
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        SmartLocation.setLocation(location);
        return openMap();
    }

    /** Home on the map page, once its pager has laid the page out. */
    private static Home openMap() {
        // The extra viewpager_position 1 opens Home on the map page; the map view exists only once
        // the pager has laid that page out, hence the wait.
        Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("viewpager_position", 1)).setup().get();
        TestSupport.await(() -> home.findViewById(R.id.main_map) != null);
        return home;
    }

    private static void assertAt(double lat, double lng, LatLng point) {
        assertEquals(lat, point.latitude, 1e-9);
        assertEquals(lng, point.longitude, 1e-9);
    }

    private User registeredAt(String username, double lat, double lng) {
        User user = server.addUser(username);
        user.avatar = AVATAR;
        user.lat = lat;
        user.lng = lng;
        return user;
    }

    private static GoogleMap mapOf(Activity home) {
        // A one-slot array lets the lambda store the map handed to getMapAsync's callback, which
        // arrives later.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) home.findViewById(R.id.main_map)).getMapAsync(m -> map[0] = m);
        TestSupport.await(() -> map[0] != null);
        return map[0];
    }

    private static List<Marker> awaitMarkers(GoogleMap map, int count) {
        // The count must match exactly, so callers also wait out markers still being added.
        TestSupport.await(() -> map.getMarkers().size() == count);
        return map.getMarkers();
    }

    private static View awaitCard(Activity home, int position) {
        RecyclerView cards = home.findViewById(R.id.rv_map_card);
        TestSupport.await(() -> cards.findViewHolderForAdapterPosition(position) != null);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the only marker on the map and returns the card it opens. */
    private static View openCard(Home home) {
        GoogleMap map = mapOf(home);
        map.clickMarker(awaitMarkers(map, 1).get(0));
        return awaitCard(home, 0);
    }

    @Test
    public void registersTheLocationAndShowsUsersNearItAsMarkersAndCards() {
        registeredAt("map_near", 12.0, 77.0);
        // map_near is 0.01 degrees from the device and map_far 2 degrees north, about 220 km, so
        // only map_near's marker should appear.
        registeredAt("map_far", 14.0, 77.0);
        Home home = openMapAt("map_me", 12.01, 77.01);
        User me = server.userByName("map_me");

        // The server holds the device's position only after the page sends it, so the test waits
        // for it and then compares exactly.
        TestSupport.await(() -> me.lat != null);
        assertEquals(12.01, me.lat, 0);
        assertEquals(77.01, me.lng, 0);
        // The same position is also kept locally as the last location.
        TestSupport.await(() -> LocalStore.getLastLocation() != null);
        assertAt(12.01, 77.01, LocalStore.getLastLocation());

        Marker marker = awaitMarkers(mapOf(home), 1).get(0);
        assertAt(12.0, 77.0, marker.getPosition());
        View card = openCard(home);
        assertEquals("map_near", text(card, R.id.map_user_name));
    }

    @Test
    public void aCardSendsAFriendRequest() {
        User near = registeredAt("map_friend", 22.0, 77.0);
        Home home = openMapAt("map_asker", 22.01, 77.01);
        TextView button = openCard(home).findViewById(R.id.map_add_friend_btn);

        TestSupport.await(() -> button.hasOnClickListeners());
        button.performClick();
        TestSupport.await(() -> button.getText().toString().equals(home.getString(R.string.sent)));
        // The request is the connection to the tapped user; it must come from the asker and not
        // yet be connected.
        Connection request = server.connections().stream().filter(c -> c.toId.equals(near.id)).findFirst().get();
        assertEquals(server.userByName("map_asker").id, request.fromId);
        assertFalse(request.connected);
    }

    /** Home of a user with a friend 0.3 degrees north and someone who asked to be friends 0.3 degrees south. */
    private Home openWithFriendAndAsker(String name, double lat) {
        User friend = registeredAt(name + "_friend", lat + 0.3, 77.0);
        User asker = registeredAt(name + "_asker", lat - 0.3, 77.0);
        Home home = openMapAt(name, lat, 77.0);
        // The user and the friend are connected; the asker's connection to the user is not, which
        // makes it a request from the other side.
        server.connect(server.userByName(name), friend, true);
        server.connect(asker, server.userByName(name), false);
        awaitMarkers(mapOf(home), 2);
        return home;
    }

    /** Taps the marker north or south of the given latitude; returns the card's button once it shows that user. */
    private static TextView tapMarker(Home home, double lat, boolean north, String name) {
        GoogleMap map = mapOf(home);
        // Relational operators bind tighter than ==, so this reads (latitude > lat) == north: with
        // lat 72 and north true only the friend at 72.3 is tapped, with north false only the asker
        // at 71.7.
        for (Marker m : map.getMarkers()) if (m.getPosition().latitude > lat == north) map.clickMarker(m);
        // The card at position 0 is reused for each tapped user, so the wait is on its name rather
        // than on the card existing.
        TestSupport.await(() -> text(awaitCard(home, 0), R.id.map_user_name).equals(name));
        return awaitCard(home, 0).findViewById(R.id.map_add_friend_btn);
    }

    @Test
    public void aCardReusedForSomeoneWhoAskedDropsTheFriendsChatButton() {
        Home home = openWithFriendAndAsker("map_reuser", 72.0);
        TextView friendButton = tapMarker(home, 72.0, true, "map_reuser_friend");
        // A connected friend's card button reads chat.
        TestSupport.await(() -> friendButton.getText().toString().equals(home.getString(R.string.chat)));

        TextView askerButton = tapMarker(home, 72.0, false, "map_reuser_asker");
        // the status of a request from the other user only sets the button's colour
        TestSupport.await(() -> askerButton.getBackground() instanceof ColorDrawable);
        assertEquals(home.getString(R.string.add_friend), askerButton.getText().toString());
        // After the card switches to the asker, the button reads add_friend and keeps no click
        // listener from the friend's chat button.
        assertFalse(askerButton.hasOnClickListeners());
    }

    @Test
    public void aLateAnswerForTheCardsEarlierUserIsDropped() {
        Home home = openWithFriendAndAsker("map_late", 82.0);
        TextView askerButton;
        // the server, its lock held, answers nothing until the card has been bound to both users
        synchronized (server) {
            tapMarker(home, 82.0, true, "map_late_friend");
            askerButton = tapMarker(home, 82.0, false, "map_late_asker");
        }
        // Both answers arrive only after the lock is released; the wait needs the asker's colour
        // and a connection text starting with 0, and the button must then still read add_friend,
        // so the friend's answer left the card alone.
        TestSupport.await(() -> askerButton.getBackground() instanceof ColorDrawable
                && text(awaitCard(home, 0), R.id.map_user_connection).startsWith("0 "));
        assertEquals(home.getString(R.string.add_friend), askerButton.getText().toString());
    }

    @Test
    public void aCardOpensTheUsersProfile() {
        User near = registeredAt("map_profiled", 32.0, 77.0);
        Home home = openMapAt("map_viewer", 32.01, 77.01);
        openCard(home).findViewById(R.id.map_card_parent).performClick();

        Intent next = TestSupport.awaitStarted(home);
        assertEquals(FriendsProfile.class.getName(), next.getComponent().getClassName());
        // The profile is chosen for the card's user by its id in the user_id extra.
        assertEquals(near.id, next.getStringExtra("user_id"));
    }

    @Test
    public void aPlaceSearchMovesTheSearchToThePlace() {
        registeredAt("map_faraway", 42.0, 77.0);
        // The device is at latitude 40 and the only other user at 42, about 220 km away, so that
        // user can appear only after the search moves to the place at 42.01, 77.01.
        Home home = openMapAt("map_searcher", 40.0, 77.0);
        GoogleMap map = mapOf(home);
        TestSupport.await(() -> server.userByName("map_searcher").lat != null);

        home.findViewById(R.id.rl_search_doc).performClick();
        ShadowActivity.IntentForResult search = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PlaceAutocomplete.ACTION, search.intent.getAction());
        // A result carrying the place is handed back as if the autocomplete screen had finished.
        shadowOf(home).receiveResult(search.intent, Activity.RESULT_OK,
                PlaceAutocomplete.newResultIntent(new Place("Faraway", new LatLng(42.01, 77.01))));

        assertEquals("Faraway", text(home.findViewById(R.id.sliding_layout), R.id.text_search_places));
        // The camera moves to the place itself, while the marker stays at the user's own position.
        assertAt(42.01, 77.01, map.getCameraPosition().target);
        assertAt(42.0, 77.0, awaitMarkers(map, 1).get(0).getPosition());
    }

    @Test
    public void closeUsersShareAClusterThatZoomsInAndThenOpensAllTheirCards() {
        // The three users are 0.001 degrees of latitude apart, about 110 m, close enough to share
        // one cluster marker.
        for (int i = 0; i < 3; i++) registeredAt("map_crowd" + i, 52.0 + i * 0.001, 77.0);
        Home home = openMapAt("map_watcher", 52.01, 77.01);
        GoogleMap map = mapOf(home);
        RecyclerView cards = home.findViewById(R.id.rv_map_card);

        // The crowd's avatars load one by one: wait for the marker of all three.
        TestSupport.await(() -> map.getMarkers().size() == 1 && map.getMarkers().get(0).getTag() instanceof Cluster
                && ((Cluster<?>) map.getMarkers().get(0).getTag()).getSize() == 3);
        map.clickMarker(map.getMarkers().get(0));
        // The first tap on the cluster zooms to 13 and opens no cards.
        assertEquals(13, map.getCameraPosition().zoom, 0);
        assertEquals(0, cards.getAdapter().getItemCount());

        // At zoom 13 the three still share one marker, and tapping it now opens a card for each of
        // them.
        map.clickMarker(awaitMarkers(map, 1).get(0));
        awaitCard(home, 0);
        assertEquals(3, cards.getAdapter().getItemCount());
    }

    @Test
    public void aDoubleTapZoomsInOneLevel() {
        Home home = openMapAt("map_zoomer", -12.0, 77.0);
        GoogleMap map = mapOf(home);
        TestSupport.await(() -> server.userByName("map_zoomer").lat != null);
        float zoom = map.getCameraPosition().zoom;
        View view = home.findViewById(R.id.main_map);
        long now = SystemClock.uptimeMillis();
        // Two taps 150 ms apart at the same point, each lifted 50 ms after it went down, make a
        // double tap.
        for (long down : new long[] {now, now + 150}) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        // A double tap raises the zoom by exactly one level.
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void withoutPermissionThePermissionCardOpensThePermissionPage() {
        TestSupport.signInWithProfile(server.addUser("map_unpermitted").token);
        // Robolectric's package manager grants the app whatever its manifest asks for: ask for nothing.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[0];
        Home home = openMap();
        View card = home.findViewById(R.id.noConnection_card);
        // Without permission the page shows the permission card.
        assertEquals(View.VISIBLE, card.getVisibility());

        card.findViewById(R.id.map_btn_permission).performClick();
        // The card's button opens the permission page.
        assertEquals(PermissionPage.class.getName(), TestSupport.awaitStarted(home).getComponent().getClassName());
    }

    @Test
    public void withoutPermissionAPlaceSearchNearUsersDrawsNoMarker() {
        // The user is 0.01 degrees from the searched place, so only the missing permission keeps
        // its marker away.
        registeredAt("map_unclustered", -22.0, 77.0);
        TestSupport.signInWithProfile(server.addUser("map_unpermitted_searcher").token);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[0];
        Home home = openMap();
        GoogleMap map = mapOf(home);

        home.findViewById(R.id.rl_search_doc).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PlaceAutocomplete.newResultIntent(new Place("Unclustered", new LatLng(-22.01, 77.01))));
        // Time for the user's avatar to load, which would add its marker.
        long until = System.nanoTime() + 3_000_000_000L;
        // Polls until three seconds of wall-clock time have passed.
        TestSupport.await(() -> System.nanoTime() > until);
        assertEquals(0, map.getMarkers().size());
    }

    @Test
    public void theRelocateButtonAsksToTurnLocationOnOnlyWhileItIsOffAndRestartsOnceItIsOn() {
        Home home = openMapAt("map_relocator", 62.0, 77.0);
        View relocate = home.findViewById(R.id.btn_relocator);
        relocate.performClick();
        // With location on, a tap followed by a second of idle main-looper time asks for nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        LocationManager locationManager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // Turning location off makes the next tap start the settings resolution, expected with
        // request code 20001.
        shadowOf(locationManager).setLocationEnabled(false);
        relocate.performClick();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // Each call takes the next started-for-result intent, so the one found is kept in an array
        // rather than fetched again.
        TestSupport.await(() -> (asked[0] = shadowOf(home).getNextStartedActivityForResult()) != null);
        assertEquals(SettingsApi.ACTION_RESOLVE, asked[0].intent.getAction());
        assertEquals(20001, asked[0].requestCode);

        shadowOf(home).receiveResult(asked[0].intent, Activity.RESULT_OK, null);
        // Accepting the resolution restarts the app from the launcher.
        assertEquals(Launcher.class.getName(), TestSupport.awaitStarted(home).getComponent().getClassName());
    }
}
