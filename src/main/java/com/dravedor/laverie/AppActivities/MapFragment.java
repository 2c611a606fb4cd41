/*
 * Drives a pickup-location map screen. When the camera settles on a point, the point is
 * reverse-geocoded into an address line and its coordinates go to a presenter. The presenter
 * reports whether the zone is served and whether the spot is saved, and the HomeResponse callback
 * then swaps the marker animation, stars and bars and wires the bars to open the next fragment.
 * Location fixes, Places search and a stored-location shortcut all move the camera, which restarts
 * that cycle through the idle listener set in onMapReady. A static args map and static location
 * strings carry the current request and saved-location details between methods and other screens,
 * and per-request status counters let one connection-error banner re-send only the requests that
 * came back null.
 */
package com.dravedor.laverie.AppActivities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.Home.Core.Adapters.GridViewAdapter;
import com.dravedor.laverie.Home.Core.Adapters.ListLocationsAdapter;
import com.dravedor.laverie.Home.Core.Listeners.HomeListener;
import com.dravedor.laverie.Home.Core.Listeners.InviteusListener;
import com.dravedor.laverie.Home.Core.Listeners.LaverieOperatingLocationsListener;
import com.dravedor.laverie.Home.Core.Presenters.HomePresenter;
import com.dravedor.laverie.Home.Core.Presenters.InviteusPresenter;
import com.dravedor.laverie.Home.Core.Presenters.LaverieOperatingLocationsPresenter;
import com.dravedor.laverie.Home.Core.Responses.HomeResponse;
import com.dravedor.laverie.Home.Core.Responses.InviteusResponse;
import com.dravedor.laverie.Home.Core.Responses.LaverieOperatingLocationsResponse;
import com.dravedor.laverie.Home.Views.PickUpLocation;
import com.dravedor.laverie.Home.Views.PickUp_SavedLocation;
import com.dravedor.laverie.Home.Views.PickUp_SavedLocation_notav;
import com.dravedor.laverie.Intro.Core.Listeners.LoginListener;
import com.dravedor.laverie.Intro.Core.Models.UserLoginObject;
import com.dravedor.laverie.Intro.Core.Presenters.LoginPresenter;
import com.dravedor.laverie.Intro.Core.Responses.LoginResponse;
import com.dravedor.laverie.MyWallet.Views.MyWallet;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners.RefreshListener;
import com.irozon.sneaker.Sneaker;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenters call back into this fragment through the Home, Inviteus, Login and
 * operating-locations listener interfaces, so each network result lands in one of the isSuccessful
 * or didLogin overloads below.
 */
public class MapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraIdleListener, HomeListener, InviteusListener, LoginListener,
        LaverieOperatingLocationsListener {

    private static final String TAG = "MapFragment";
    /**
     * Request code matched in onActivityResult after the location-settings resolution started by
     * checkLocationSettings.
     */
    private static final int REQUEST_CHECK_SETTINGS = 2;
    /**
     * Request code passed with each fine-location permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Intervals in milliseconds: updates are wanted every 10 s but may arrive as often as every 5
     * s.
     */
    private static final long LOCATION_UPDATE_INTERVAL = 10000;
    private static final long FASTEST_LOCATION_UPDATE_INTERVAL = 5000;
    /**
     * Request code for the overlay search started by intializeAutoSearch; onActivityResult reads
     * the picked place under it.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 3;

    /**
     * These are static so other screens can read them, and they outlive this fragment, so a new
     * instance starts with the previous values. In this class, lat and lng hold the last
     * coordinates sent as strings, and zoneID is set for served spots. The saved-location fields
     * are set only when a spot is reported as saved and available.
     */
    public static String Userlocation_ID, buildingnumber, status, addressdetails, Mapname, zoneID, lat, lng;
    /**
     * When true at view creation, initializeComponents re-sends the zone check for the stored lat
     * and lng. The next 200 HomeResponse animates the camera there and clears the flag.
     */
    public static boolean isLocationSaved = false;
    /**
     * Set in onMapReady; the static GoToAddress methods and every camera move dereference it, so
     * none of them may run before the map is ready.
     */
    public static GoogleMap mMap;
    /**
     * Request parameters shared by every presenter call here. Entries are overwritten in place and
     * nothing in this class removes any, so a "location_id" put when a saved spot is opened is
     * still sent with later zone checks.
     */
    static Map<String, String> args = new HashMap<>();

    // UI Components
    private View view;
    private Context context;
    private FragmentManager fm;
    private CardView autoSearchCV;
    private RelativeLayout allLayout, LOCATIONBAR, InviteUsLayout;
    @BindView(R.id.SaveLocationRL)
    RelativeLayout SaveLocationRL;
    @BindView(R.id.LaverieOperLocationsRL)
    RelativeLayout LaverieOperLocationsRL;
    @BindView(R.id.SaveLocationContentLLO)
    LinearLayout SaveLocationContentLLO;

    private ProgressBar pbHeaderProgress, pbHeaderProgress1;
    private TextView PICKUPBAR, Currentloc_Pickup, CheckName, retryBtn, InviteUsName,
            locationInfo;
    @BindView(R.id.PICKUPBARGrey)
    TextView PICKUPBARGrey;
    private ImageView loading, star, stargray, dotRed;
    private ShimmerFrameLayout shimmer_view_container;
    private View loadingProgress;
    @BindView(R.id.laverieOperatingRL)
    RelativeLayout laverieOperatingRL;
    @BindView(R.id.laverieOperatingContentRL)
    RelativeLayout laverieOperatingContentRL;
    @BindView(R.id.laverieOperatingGV)
    GridView laverieOperatingGV;
    @BindView(R.id.laverieOperatingProfileNameTV)
    TextView laverieOperatingProfileNameTV;
    @BindView(R.id.closeLaverieOperatingIV)
    ImageView closeLaverieOperatingIV;
    @BindView(R.id.currentBtn)
    TextView currentlocBtn;
    @BindView(R.id.howItWorksBtn)
    TextView howItWorksBtn;
    @BindView(R.id.giveGetTV)
    TextView giveGetTV;
    @BindView(R.id.inviteUsRL)
    RelativeLayout inviteUsRL;
    @BindView(R.id.inviteUsContentLLO)
    LinearLayout inviteUsContentLLO;
    @BindView(R.id.closeInviteUsIV)
    ImageView closeInviteUsIV;
    @BindView(R.id.inviteUsBtn)
    Button inviteUsBtn;
    @BindView(R.id.closeSaveLocationIV)
    ImageView closeSaveLocationIV;
    @BindView(R.id.saveLocationBtn)
    Button saveLocationBtn;
    @BindView(R.id.closeIV)
    ImageView closeIV;


    // Location services
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private Location mLastLocation;

    // Places API
    private PlacesClient placesClient;
    private AutocompleteSupportFragment autocompleteFragment;
    /**
     * Fields requested by the embedded search field; LAT_LNG must stay listed because
     * onPlaceSelected reads place.getLatLng().
     */
    private List<Place.Field> placeFields = Arrays.asList(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.LAT_LNG);

    // Presenters
    private HomePresenter homePresenter = new HomePresenter();
    private InviteusPresenter inviteusPresenter = new InviteusPresenter();
    private LoginPresenter loginPresenter = new LoginPresenter();
    private LaverieOperatingLocationsPresenter laverieOperatingLocationsPresenter = new LaverieOperatingLocationsPresenter();

    // Animations
    private Animation myFadeInAnimation, mySlideUpAnimation, mySlideDownAnimation, myFadeOutAnimation;

    // Data objects
    private HomeResponse coordinates, AvailableSavedLocation;
    private UserLoginObject account;

    // Location data
    private String yourAddress, InviteUs_Address, longitude, latitude;
    private String giveGet, giveGetLongMsg, selectedLanguage;
    private boolean isFromSavedLoc, donation;

    // Handlers & State Management
    private final Handler handler = new Handler();
    /**
     * Request states: 1 means sent, 2 means a 200 response was handled, 3 means the presenter
     * returned null. isSuccessfullyLoaded re-sends only on 3, and a non-200 code leaves the state
     * at 1.
     */
    private int homeLoadedStatus, inviteusLoadedStatus;
    private boolean homeLoaded = false, inviteusLoaded = false;

    /**
     * locationBundle is one reused instance handed to each PickUpLocation opened from here, so
     * keys written for one opening remain for the next, for example isFromSavedLocations.
     */
    private Bundle coordinatesBundle = new Bundle(), bundle = new Bundle(), locationBundle = new Bundle();
    private DialogPlus connectionErrorDialog;
    private ViewHolder connectionErrorHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation comes before binding so ButterKnife can find the annotated views inside
        // content_home.
        view = inflater.inflate(R.layout.content_home, container, false);
        ButterKnife.bind(this, view);

        // Initialize core components
        context = getContext();
        // Child manager: the map, the search field and the fragments opened through fm are hosted
        // inside this fragment.
        fm = getChildFragmentManager();

        // Order matters here. initializeComponents binds the views and reads the arguments.
        // setupUI then uses autoSearchCV, and checkNetworkAndLoadData needs the
        // connectionErrorDialog and retryBtn that setupErrorDialog creates.
        initializeComponents();
        setupLocationServices();
        setupPlacesAPI();
        setupUI();
        checkNetworkAndLoadData();

        return view;
    }

    private void initializeComponents() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        // Any language code other than "en" selects the second value; isSuccessful compares this
        // against "english" to pick the marker animation.
        selectedLanguage = Language.getLanguage(requireContext()).equals("en") ? "english" : "العربيه";

        GetAnimation();
        getBundle();
        getIDs();

        // Runs after getIDs because reCheck swaps the image on loading, which getIDs looks up.
        // Here lat and lng are the static values left by an earlier instance or screen.
        if (isLocationSaved) {
            reCheck();
        }

        // Load user data
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This expects an accountObject written by an earlier login. didLogin below rewrites it
        // only after this read, and account is not reloaded then.
        String accountObject = preferences.getString("accountObject", null);
        account = new Gson().fromJson(accountObject, UserLoginObject.class);
        // The greeting in the operating-locations panel reads the first name from the stored login
        // object.
        laverieOperatingProfileNameTV.setText(getString(R.string.Hey) + " " + account.getUser().getFirst_name());
    }

    /**
     * The location request and callback must exist before any path calls startLocationUpdates. The
     * permission check then asks for access if it is missing, and its boolean result is not used
     * here.
     */
    private void setupLocationServices() {
        createLocationRequest();
        setupLocationCallback();
        checkLocationPermission();
    }

    private void createLocationRequest() {
        // checkLocationSettings also builds its settings request from this object.
        locationRequest = LocationRequest.create()
                .setInterval(LOCATION_UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_LOCATION_UPDATE_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void setupLocationCallback() {
        // Only a fix that arrives while mLastLocation is still null moves the camera. After that,
        // later fixes are received but ignored, although updates keep running until onPause.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) return;
                for (Location location : locationResult.getLocations()) {
                    if (mLastLocation == null) {
                        mLastLocation = location;
                        updateMapWithLocation(location);
                    }
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability availability) {
                // Only logged; the camera and the address state are left as they are.
                if (!availability.isLocationAvailable()) {
                    Log.w(TAG, "Location services became unavailable");
                }
            }

        };
    }

    private void setupPlacesAPI() {
        // Initialize Places SDK
        Places.initialize(context, getString(R.string.API_key));
        placesClient = Places.createClient(context);

        // Setup autocomplete fragment
        autocompleteFragment = (AutocompleteSupportFragment)
                getChildFragmentManager().findFragmentById(R.id.autocomplete_fragment);

        setupAutocompleteHint();
        autocompleteFragment.setPlaceFields(placeFields);
        // A picked place only moves the camera to zoom 17; the address text and zone check then
        // follow from the camera-idle listener.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                Log.i(TAG, "Place: " + place.getLatLng());
                LatLng selectedLocation = new LatLng(
                        place.getLatLng().latitude,
                        place.getLatLng().longitude
                );
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLocation, 17f));
            }

            @Override
            public void onError(Status status) {
                // Errors are only logged and the camera stays where it is.
                Log.i(TAG, "An error occurred: " + status);
            }

        });
    }

    private void setupAutocompleteHint() {
        // The hint is HTML so the small tag can shrink it; English is used only when the language
        // code is exactly "en".
        String hintText = Language.getLanguage(context).equals("en")
                ? "<small>ENTER PICKUP LOCATION</small>"
                : "<small>اختر موقع الاستلام</small>";

        SpannableString hintSpannableString = new SpannableString(hintText);
        hintSpannableString.setSpan(new RelativeSizeSpan(2f), 0, 5, 0);
        autocompleteFragment.setHint(Html.fromHtml(hintText));

    }

    private void setupUI() {
        // Tapping the card opens the full-screen overlay search, which reports back through
        // onActivityResult; the embedded search field reports through onPlaceSelected instead.
        autoSearchCV.setOnClickListener(v -> intializeAutoSearch());
        setupErrorDialog();
        setupInviteUsLayout();
        setupMapFragment();
    }

    private void setupErrorDialog() {
        connectionErrorHolder = new ViewHolder(R.layout.connection_error_popup);
        // Not cancelable, so the dialog closes only through dismiss calls, which here come from
        // the retry path wired in checkNetworkAndLoadData.
        connectionErrorDialog = DialogPlus.newDialog(context)
                .setContentHolder(connectionErrorHolder)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .create();
        // retryBtn comes from the dialog's inflated view, not from the fragment layout.
        retryBtn = connectionErrorHolder.getInflatedView().findViewById(R.id.retryBtn);

    }

    private void setupInviteUsLayout() {
        // Looks up the same three views getIDs already found, then adds the invite tap handler.
        InviteUsLayout = view.findViewById(R.id.InviteUsLayout);
        pbHeaderProgress1 = view.findViewById(R.id.pbHeaderProgress1);
        InviteUsName = view.findViewById(R.id.InviteUsName);
        // The tap hides the label and shows a spinner until isSuccessful(InviteusResponse)
        // answers. address_details prefers the street name and falls back to the feature name, as
        // the address line does.
        InviteUsName.setOnClickListener(v -> {
            InviteUsName.setVisibility(View.GONE);
            pbHeaderProgress1.setVisibility(View.VISIBLE);
            args.put("lat", lat);
            args.put("lng", lng);
            args.put("address_details", (yourAddress != null) ? yourAddress : InviteUs_Address);
            inviteusPresenter.InviteUs(this, args);
            // Marks the invite request as sent; isSuccessful(InviteusResponse) later sets 2 or 3.
            inviteusLoadedStatus = 1;
        });
    }

    private void setupMapFragment() {
        SupportMapFragment mapFragment = (SupportMapFragment)
                getChildFragmentManager().findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady, and mMap stays null until then.
        mapFragment.getMapAsync(this);
    }

    private void checkNetworkAndLoadData() {
        // When online, only the login refresh is sent here; the zone check comes later from the
        // camera-idle listener once the map has moved.
        if (Connectivity.isNetworkAvailable(context)) {
            // Login goes out with an empty map; didLogin stores the refreshed account and hides
            // loadingProgress.
            loginPresenter.Login(this, new HashMap<String, String>());
            connectionErrorDialog.dismiss();
        } else {
            // Each retry tap waits 1000 ms on the handler and tests the network again. Success
            // re-sends the login and the zone check with args as they stand; failure shows the
            // dialog again and hides the progress view.
            retryBtn.setOnClickListener(v -> {
                connectionErrorDialog.dismiss();
                loadingProgress.setVisibility(View.VISIBLE);
                handler.postDelayed(() -> {
                    if (Connectivity.isNetworkAvailable(context)) {
                        loginPresenter.Login(this, new HashMap<>());
                        if (donation) {
                            homePresenter.checkZoneDonation(this, args);
                        } else {
                            homePresenter.Home(this, args);
                        }
                        connectionErrorDialog.dismiss();
                    } else {
                        connectionErrorDialog.show();
                        loadingProgress.setVisibility(View.INVISIBLE);
                    }
                }, 1000);
            });
            connectionErrorDialog.show();
            loadingProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        // Asks for a fix right away so the first idle event lands on the user's position.
        getCurrentLocation();

        // This lambda is the registered idle listener, so camera stops go through
        // updateLocationInfo and not through the onCameraIdle method below.
        mMap.setOnCameraIdleListener(() -> {
            LatLng cameraPosition = new LatLng(
                    mMap.getCameraPosition().target.latitude,
                    mMap.getCameraPosition().target.longitude
            );
            updateLocationInfo(cameraPosition);
        });
    }


    /**
     * Without fine-location permission it only asks and returns. After a grant,
     * onRequestPermissionsResult starts updates, and those can still move the camera through the
     * callback.
     */
    private void getCurrentLocation() {
        // Check for permissions
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission();
            return;
        }

        // Get the last known location
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    if (location != null) {
                        mLastLocation = location;
                        updateMapWithLocation(location);
                    } else {
                        // Request location updates if last location is null
                        startLocationUpdates();
                    }
                })
                .addOnFailureListener(e -> Log.e(TAG, "Error getting last location", e));
    }

    private void updateMapWithLocation(Location location) {
        LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        // Zoom 17 is used for every programmatic camera move in this class, so each source of
        // location lands at the same scale.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17f));
    }

    /**
     * Asks for at most one address, off the main thread; the result is applied back on it. An
     * empty list keeps the previous address text and sends no zone request. An IOException is
     * only logged, again with no request.
     */
    private void updateLocationInfo(LatLng position) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        // getFromLocation blocks, so it runs on a new thread for each idle event. handler.post
        // returns the results to the handler's thread, where the views and the presenter are used.
        new Thread(() -> {
        try {
            List<Address> addresses = geocoder.getFromLocation(
                    position.latitude,
                    position.longitude,
                    1
            );

            if (!addresses.isEmpty()) handler.post(() -> {
                Address address = addresses.get(0);
                yourAddress = address.getThoroughfare();
                InviteUs_Address = address.getFeatureName();
                locationInfo.setText(yourAddress != null ? yourAddress : InviteUs_Address);

                // Coordinates are updated only after a successful lookup, so if this lookup finds
                // nothing, args still carry the previous point.
                updateLocationCoordinates(position);
                handleLocationUpdate();
            });
        } catch (IOException e) {
            Log.e(TAG, "Geocoder error", e);
        }
        }).start();
    }

    private void updateLocationCoordinates(LatLng position) {
        // Example: a camera target of 25.2048, 55.2708 stores lat "25.2048" and lng "55.2708" in
        // both the static fields and args, as String.valueOf renders the doubles.
        lng = String.valueOf(position.longitude);
        lat = String.valueOf(position.latitude);
        args.put("lng", lng);
        args.put("lat", lat);
    }

    private void handleLocationUpdate() {
        // The loading marker and grey bar go up before the request so the screen reads as pending
        // until isSuccessful swaps them.
        changeMarkerImage(R.raw.new_loading);
        PICKUPBARGrey.setVisibility(View.VISIBLE);

        // The donation flag read from the arguments picks checkZoneDonation over Home; the same
        // choice is repeated in every path that sends a zone check.
        if (donation) {
            homePresenter.checkZoneDonation(this, args);
        } else {
            homePresenter.Home(this, args);
        }
        homeLoadedStatus = 1;
    }

    protected void startLocationUpdates() {
        // Without permission it asks again through checkLocationPermission and returns. With it,
        // updates run on the main looper, so the callback can use the map directly.
        if (ActivityCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            checkLocationPermission();
            return;
        }
        fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
        );
    }

    protected void stopLocationUpdates() {
        // Paired with onResume, so updates run only while the fragment is resumed.
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts a request,
     * through a dialog whose Ok button makes it when a rationale is due, and returns false without
     * waiting for the answer.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                new AlertDialog.Builder(context)
                        .setTitle("")
                        .setMessage("")
                        .setPositiveButton("Ok", (dialogInterface, i) ->
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION))
                        .create()
                        .show();

            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        }
        return true;
    }

    private void requestLocationPermission() {
        // Asks straight away, without the rationale dialog that checkLocationPermission may show.
        ActivityCompat.requestPermissions(
                getActivity(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                MY_PERMISSIONS_REQUEST_LOCATION
        );
    }

    private void checkLocationSettings() {
        // Checks that device settings can satisfy locationRequest. If they can, updates start; if
        // the failure is resolvable, a system dialog opens under request code 2; other failures
        // are ignored.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(requireActivity());
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(requireActivity(), locationSettingsResponse -> {
            startLocationUpdates();
        });

        task.addOnFailureListener(requireActivity(), e -> {
            if (e instanceof ResolvableApiException) {
                try {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                    resolvableApiException.startResolutionForResult(requireActivity(), REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                    Log.e(TAG, "Error showing location settings resolution", sendEx);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 99 is handled. The first grant result decides, and an empty results
        // array counts as a denial.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                } else {
                    Log.w(TAG, "Location permission denied");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2 follows the settings resolution from checkLocationSettings, and OK starts
        // updates. Code 3 follows the overlay search, where a cancel is ignored.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                if (resultCode == Activity.RESULT_OK) {
                    startLocationUpdates();
                } else {
                    Log.w(TAG, "User denied location settings changes");
                }
                break;

            case AUTOCOMPLETE_REQUEST_CODE:
                // As with the search field, the camera moves to the picked place at zoom 17.
                if (resultCode == Activity.RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.i(TAG, "Place: " + place.getName() + ", " + place.getId() + ", " + place.getAddress());
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 17f));
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Log.i(TAG, status.getStatusMessage());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only restarts updates; the permission is asked for once, when the view is created.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here keeps updates from running while the fragment is paused; onResume restarts
        // them.
        stopLocationUpdates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending retries and geocoder results still queued on the handler, so none of them
        // touch views after destruction.
        handler.removeCallbacksAndMessages(null);
    }


    public static void GoToAddress() {
        // Moves the map to coordinates another screen left in ListLocationsAdapter's static
        // strings. It needs mMap set, and parseDouble throws if either string is null or not a
        // number.
        LatLng loc = new LatLng(Double.parseDouble(ListLocationsAdapter.latitude),
                Double.parseDouble(ListLocationsAdapter.longitude));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 17));
    }

    public static void GoToAddress2() {
        // Same as GoToAddress, reading PickUp_SavedLocation's static strings instead.
        LatLng loc = new LatLng(Double.parseDouble(PickUp_SavedLocation.latitude),
                Double.parseDouble(PickUp_SavedLocation.longitude));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 17));
    }

    @Override
    public void isSuccessful(HomeResponse userResponse) {
        // A null response counts as a connection failure and arms the retry banner. A non-200 code
        // changes nothing, leaving the marker on its loading animation.
        if (userResponse == null) {
            homeLoadedStatus = 3;
            homeLoaded = false;
            GetConnectionError();
            return;
        }

        switch (userResponse.getStatus().getCode()) {
            case "200":
                // Handle location availability
                userResponse.getResult().getCoordinates();
                AvailableSavedLocation = userResponse;
                // Both fields keep the whole response; coordinates supplies the LocationID handed
                // to PickUpLocation.
                this.coordinates = userResponse;

                // Availability is a string flag, and exactly "0" means not served. Any other value
                // takes the served branch, but the saved-state checks below need exactly "1", so a
                // value such as "2" shows the served marker without rewiring the bars' clicks.
                if (userResponse.getResult().getIsAvailable().equals("0")) {
                    // Location not available
                    InviteUsLayout.setVisibility(View.VISIBLE);

                    // The grey pickup bar shown when the request went out stays visible in this
                    // branch; only the served branch swaps it for PICKUPBAR.
                    if (selectedLanguage.equalsIgnoreCase("english")) {
                        changeMarkerImage(R.raw.new_notavailable_en);
                    } else {
                        changeMarkerImage(R.raw.new_notavailable_ar);
                    }

                    dotRed.setVisibility(View.VISIBLE);
                    stargray.setVisibility(View.VISIBLE);
                    star.setVisibility(View.GONE);

                    LOCATIONBAR.setEnabled(true);
                    // On an unserved spot, the location bar opens PickUp_SavedLocation_notav on
                    // the parent fragment manager, passing the location details under
                    // "LocationObject".
                    LOCATIONBAR.setOnClickListener(v -> {
                        Fragment notAvailableFragment = new PickUp_SavedLocation_notav();
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("LocationObject", userResponse.getResult().getLocationDetails());
                        notAvailableFragment.setArguments(arguments);

                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down,
                                R.anim.slide_out_down, R.anim.slide_out_up);
                        transaction.replace(R.id.mapFragmentRL, notAvailableFragment);
                        transaction.addToBackStack("HomeActivity");
                        transaction.commit();
                    });

                } else {
                    // Location available
                    InviteUsLayout.setVisibility(View.GONE);
                    PICKUPBAR.setVisibility(View.VISIBLE);
                    PICKUPBARGrey.setVisibility(View.GONE);
                    changeMarkerImage(R.raw.new_available);
                    LOCATIONBAR.setEnabled(true);
                    dotRed.setVisibility(View.GONE);
                    // zoneID is written only for served spots, so after an unserved response it
                    // still holds the last served zone.
                    zoneID = userResponse.getResult().getId();
                }

                // Handle saved location status
                if (userResponse.getResult().getLocationDetails().getIsSaved().contentEquals("0") &&
                        userResponse.getResult().getIsAvailable().contentEquals("1")) {
                    // Location not saved but available
                    LOCATIONBAR.setEnabled(true);
                    LOCATIONBAR.setOnClickListener(v -> {
                        Fragment pickUpLocationFragment = new PickUpLocation();
                        // The bundle is filled at tap time, so it carries the address and
                        // coordinates current when tapped, not when this response arrived.
                        locationBundle.putString("address", yourAddress);
                        locationBundle.putString("address2", InviteUs_Address);
                        locationBundle.putString("lng", String.valueOf(lng));
                        locationBundle.putString("lat", String.valueOf(lat));
                        locationBundle.putString("status", status);
                        locationBundle.putString("buildingNumber", buildingnumber);
                        locationBundle.putString("address_details", addressdetails);
                        locationBundle.putString("map_name ", Mapname);
                        locationBundle.putString("LocationID", this.coordinates.getResult().getId());
                        locationBundle.putString("giveGet", giveGet);
                        locationBundle.putBoolean("donationFlag", donation);

                        fm.beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down,
                                        R.anim.slide_out_down, R.anim.slide_out_up)
                                .replace(R.id.mapFragmentRL, pickUpLocationFragment)
                                .addToBackStack("")
                                .commit();

                        // commit only schedules the transaction, so arguments set right after it
                        // still reach the fragment before it is created.
                        pickUpLocationFragment.setArguments(locationBundle);
                    });

                    stargray.setVisibility(View.VISIBLE);
                    star.setVisibility(View.GONE);
                    PICKUPBAR.setOnClickListener(v -> {
                        SaveLocationRL.setAnimation(myFadeInAnimation);
                        SaveLocationRL.startAnimation(myFadeInAnimation);
                        SaveLocationContentLLO.setAnimation(mySlideUpAnimation);
                        SaveLocationContentLLO.startAnimation(mySlideUpAnimation);
                        SaveLocationRL.setVisibility(View.VISIBLE);
                        SaveLocationContentLLO.setVisibility(View.VISIBLE);
                    });

                } else if (userResponse.getResult().getLocationDetails().getIsSaved().contentEquals("1") &&
                        userResponse.getResult().getIsAvailable().contentEquals("1")) {
                    // Location saved and available
                    star.setVisibility(View.VISIBLE);

                    // A saved, served spot copies its details into the static fields, which other
                    // screens read and the PickUpLocation paths put into locationBundle.
                    Userlocation_ID = userResponse.getResult().getLocationDetails().getId();
                    status = userResponse.getResult().getLocationDetails().getStatus();
                    buildingnumber = userResponse.getResult().getLocationDetails().getBuildingNumber();
                    addressdetails = userResponse.getResult().getLocationDetails().getAddress_details();
                    Mapname = userResponse.getResult().getLocationDetails().getMap_name();

                    // For a saved spot, tapping the pickup bar only reports that it is already
                    // saved.
                    PICKUPBAR.setOnClickListener(v -> {
                        Toast.makeText(context, R.string.locationSaved, Toast.LENGTH_LONG).show();
                    });

                    LOCATIONBAR.setOnClickListener(v -> {
                        Fragment savedLocationFragment = new PickUp_SavedLocation();
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("LocationObject", userResponse.getResult().getLocationDetails());
                        // location_id stays in the shared args after this tap and is sent with
                        // every later request built from args.
                        args.put("location_id", userResponse.getResult().getLocationDetails().getId());

                        savedLocationFragment.setArguments(arguments);

                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down,
                                R.anim.slide_out_down, R.anim.slide_out_up);
                        transaction.replace(R.id.mapFragmentRL, savedLocationFragment);
                        transaction.addToBackStack("HomeActivity");
                        transaction.commit();
                    });

                    // Posts a RefreshListener event on the default EventBus for whichever
                    // subscribers are registered.
                    EventBus.getDefault().post(new RefreshListener());
                }

                // Handle location saved state
                if (isLocationSaved) {
                    // Runs for every 200 response, whatever its availability, and Double.valueOf
                    // throws if lat or lng is still null. Clearing the flag keeps the camera move,
                    // and the zone check that follows it, from triggering this step again.
                    LatLng loc = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 17));
                    isLocationSaved = false;
                }

                homeLoadedStatus = 2;
                homeLoaded = true;
                break;

            default:
                break;
        }
    }

    @Override
    public void reCheck() {
        // Re-sends the zone check for the static lat and lng; if either is still null,
        // String.valueOf puts the text "null" into args.
        args.put("lng", String.valueOf(lng));
        args.put("lat", String.valueOf(lat));

        PICKUPBARGrey.setVisibility(View.VISIBLE);
        changeMarkerImage(R.raw.new_loading);


        if (donation) {
            homePresenter.checkZoneDonation(this, args);
        } else {
            homePresenter.Home(this, args);
        }

        homeLoadedStatus = 1;
    }


    @Override
    public void isSuccessful(InviteusResponse userResponse) {
        // Null arms the retry banner with state 3. A 200 restores the label, hides the spinner and
        // slides in the invite overlay; any other code leaves the spinner showing.
        if (userResponse == null) {
            inviteusLoadedStatus = 3;
            inviteusLoaded = false;
            GetConnectionError();
            return;
        }

        switch (userResponse.getStatus().getCode()) {
            case "200":
                InviteUsName.setVisibility(View.VISIBLE);
                pbHeaderProgress1.setVisibility(View.GONE);
                inviteUsRL.setAnimation(myFadeInAnimation);
                inviteUsRL.startAnimation(myFadeInAnimation);
                inviteUsContentLLO.setAnimation(mySlideUpAnimation);
                inviteUsContentLLO.startAnimation(mySlideUpAnimation);
                inviteUsRL.setVisibility(View.VISIBLE);
                inviteUsContentLLO.setVisibility(View.VISIBLE);

                inviteusLoadedStatus = 2;
                inviteusLoaded = true;

                break;
            default:
                break;
        }
    }


    @Override
    public void didLogin(LoginResponse userResponse) {
        // The progress view is hidden first, so it is cleared even for a null or failed login.
        loadingProgress.setVisibility(View.GONE);
        if (userResponse == null) return;

        // Only a 200 rewrites accountObject, and apply writes it in the background.
        if (userResponse.getStatus().getCode().equals("200")) {
            SharedPreferences Preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = Preferences.edit();
            editor.putString("accountObject", new Gson().toJson(userResponse.getResults()));
            editor.apply();
        }

    }

    @Override
    public void isSuccessful(LaverieOperatingLocationsResponse userResponse) {
        // Answers the request made when LaverieOperLocationsRL is tapped. The grid is filled only
        // on a 200, and null or other codes leave the adapter it had.
        if (userResponse == null) return;

        switch (userResponse.getStatus().getCode()) {
            case "200":
                // Load locations in GridView
                laverieOperatingGV.setAdapter(new GridViewAdapter(context, userResponse.getResult()));

                break;
            default:
                break;
        }
    }

    public void GetConnectionError(){
        // Shown only while attached to an activity. The banner stays until tapped, and the tap
        // re-sends each request in state 3 and hides the banner.
        if (getActivity() != null){
            Sneaker.with(getActivity())
                    .setMessage(getResources().getString(R.string.FailedToConnect)+"\n"+getResources().getString(R.string.Retry), R.color.white)
                    .autoHide(false)
                    .setHeight(100)
                    .setOnSneakerClickListener(v -> {

                        isSuccessfullyLoaded();
                        Sneaker.hide();

                    })
                    .sneak(R.color.primaryColor);
        }
    }

    public void isSuccessfullyLoaded(){
        // Example: home in state 3 and invite in state 2 re-sends only the zone check, again
        // choosing the donation variant from the flag.
        if (!homeLoaded && homeLoadedStatus == 3){
            if (donation) {
                homePresenter.checkZoneDonation(this, args);
            } else {
                homePresenter.Home(this, args);
            }
        }
        if (!inviteusLoaded && inviteusLoadedStatus == 3){
            // The invite retry reuses args, so address_details is still the one written at the
            // failed tap.
            inviteusPresenter.InviteUs(this, args);
        }



    }

    public void changeMarkerImage(Integer resourceId) {
        // Each call builds a new APNG drawable from a raw resource and shows it in the centre
        // marker view. The registered callback only defers to the default end handling.
        ResourceStreamLoader resourceStreamLoader = new ResourceStreamLoader(context, resourceId);
        APNGDrawable apngDrawable = new APNGDrawable(resourceStreamLoader);
        loading.setImageDrawable(apngDrawable);

        apngDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
            }
        });
    }

    public void getBundle() {
        // When PickUpLocation.FragmentClose is set, the lat and lng arguments go into latitude and
        // longitude and the flag is cleared, so only the first read after that screen closes sees
        // it.
        if (PickUpLocation.FragmentClose) {
            coordinatesBundle = this.getArguments();
            latitude = coordinatesBundle.getString("lat");
            longitude = coordinatesBundle.getString("lng");
            PickUpLocation.FragmentClose = false;
        }

        // Precondition: the fragment has arguments, because bundle is dereferenced below without a
        // null check.
        bundle = this.getArguments();

        // giveGetTV keeps its layout text when the short message is absent, but giveGet is still
        // set to null.
        if (bundle.getString("giveGetShortMsg") != null) {
            giveGetTV.setText(bundle.getString("giveGetShortMsg"));
        }

        giveGet = bundle.getString("giveGetShortMsg");
        giveGetLongMsg = bundle.getString("giveGetLongMsg");
        // Missing booleans read as false, so without fromDonation the Home endpoint is used.
        donation = bundle.getBoolean("fromDonation");

        isFromSavedLoc = bundle.getBoolean("isFromSavedLocations");
    }

    public void getIDs() {

        // Must run before anything touches these views; setupInviteUsLayout later looks up three
        // of them again.
        stargray = view.findViewById(R.id.stargray);
        star = view.findViewById(R.id.star);
        loading = view.findViewById(R.id.loading);
        locationInfo = view.findViewById(R.id.locationInfo);

        PICKUPBAR = view.findViewById(R.id.PICKUPBAR);

        Currentloc_Pickup = view.findViewById(R.id.Currentloc_Pickup);
        pbHeaderProgress = view.findViewById(R.id.pbHeaderProgress);
        CheckName = view.findViewById(R.id.CheckName);
        dotRed = view.findViewById(R.id.dotRed);
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        loadingProgress = view.findViewById(R.id.loadingProgress);
        autoSearchCV = view.findViewById(R.id.autoSearchCV);



        InviteUsLayout = view.findViewById(R.id.InviteUsLayout);
        pbHeaderProgress1 = view.findViewById(R.id.pbHeaderProgress1);
        InviteUsName = view.findViewById(R.id.InviteUsName);
        LOCATIONBAR = view.findViewById(R.id.LOCATIONBAR);
        allLayout = view.findViewById(R.id.allLayout);

        currentlocBtn = view.findViewById(R.id.currentBtn);

    }

    public void intializeAutoSearch() {
        // Requests the same four fields as placeFields in an overlay search; the result arrives in
        // onActivityResult under request code 3.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG );
        Intent i = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields)
                .build(context);
        startActivityForResult(i, AUTOCOMPLETE_REQUEST_CODE);

    }


    public void GetAnimation() {
        // Loaded once and shared by every overlay: fade-in and slide-up to show, fade-out and
        // slide-down to hide.
        myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.header_fade_in);
        mySlideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.fragments_slide_up);
        mySlideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.fragments_slide_down);
        myFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.buttons_animation_fadeout);
    }


    @OnClick({R.id.LaverieOperLocationsRL, R.id.closeIV, R.id.closeLaverieOperatingIV,
            R.id.currentBtn,R.id.howItWorksBtn, R.id.closeInviteUsIV, R.id.inviteUsBtn, R.id.closeSaveLocationIV, R.id.saveLocationBtn})
    public void onViewClicked(View view) {
        // Only views listed in the annotation reach this switch; ButterKnife binds it to those
        // views in content_home.
        switch (view.getId()) {
            case R.id.LaverieOperLocationsRL:
                //show Operation laverie Container
                laverieOperatingRL.setAnimation(myFadeInAnimation);
                laverieOperatingRL.startAnimation(myFadeInAnimation);
                laverieOperatingContentRL.setAnimation(mySlideUpAnimation);
                laverieOperatingContentRL.startAnimation(mySlideUpAnimation);
                laverieOperatingRL.setVisibility(View.VISIBLE);
                laverieOperatingContentRL.setVisibility(View.VISIBLE);
                //RequestLocations For Adapter
                laverieOperatingLocationsPresenter.LaverieLocations(this, Language.getLanguage(context));
                break;

            case R.id.closeIV:
                // Pops the parent manager's back stack, which the PickUp_SavedLocation screens are
                // pushed onto; PickUpLocation and MyWallet go on the child manager fm instead.
                getFragmentManager().popBackStack();
                break;

            case R.id.closeInviteUsIV:
            // The invite button only closes the overlay, as the close icon does.
            case R.id.inviteUsBtn:
                //HideInviteDialog
                inviteUsRL.setAnimation(myFadeOutAnimation);
                inviteUsRL.startAnimation(myFadeOutAnimation);
                inviteUsContentLLO.setAnimation(mySlideDownAnimation);
                inviteUsContentLLO.startAnimation(mySlideDownAnimation);
                inviteUsRL.setVisibility(View.GONE);
                inviteUsContentLLO.setVisibility(View.GONE);
                break;

            case R.id.closeLaverieOperatingIV:
                //Hide Operation laverie Container
                laverieOperatingRL.setAnimation(myFadeOutAnimation);
                laverieOperatingRL.startAnimation(myFadeOutAnimation);
                laverieOperatingContentRL.setAnimation(mySlideDownAnimation);
                laverieOperatingContentRL.startAnimation(mySlideDownAnimation);
                laverieOperatingRL.setVisibility(View.GONE);
                laverieOperatingContentRL.setVisibility(View.GONE);
                break;

            case R.id.closeSaveLocationIV:
                //HideSaveLocDialog
                SaveLocationRL.setAnimation(myFadeOutAnimation);
                SaveLocationRL.startAnimation(myFadeOutAnimation);
                SaveLocationContentLLO.setAnimation(mySlideDownAnimation);
                SaveLocationContentLLO.startAnimation(mySlideDownAnimation);

                SaveLocationRL.setVisibility(View.GONE);
                SaveLocationContentLLO.setVisibility(View.GONE);
                break;

            case R.id.currentBtn:
                //Get Current location Of User
                getCurrentLocation();
                break;

            case R.id.howItWorksBtn:
                //gototWallet Witth short Msg;
                Bundle bunldeShareAd = new Bundle();
                MyWallet NewFragmentHIW = new MyWallet();
                bunldeShareAd.putString("giveGetShortMsg", giveGet);
                // The long message is passed under "giveGetmessage", not the "giveGetLongMsg" key
                // it arrived under.
                bunldeShareAd.putString("giveGetmessage", giveGetLongMsg);
                FragmentTransaction transactionHIW = fm.beginTransaction();
                transactionHIW.replace(R.id.mapFragmentRL, NewFragmentHIW);
                transactionHIW.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down,
                        R.anim.slide_out_down, R.anim.slide_out_up);
                transactionHIW.addToBackStack("");
                transactionHIW.commit();
                NewFragmentHIW.setArguments(bunldeShareAd);

                //Hide Operation laverie Container
                laverieOperatingRL.setAnimation(myFadeOutAnimation);
                laverieOperatingRL.startAnimation(myFadeOutAnimation);
                laverieOperatingContentRL.setAnimation(mySlideDownAnimation);
                laverieOperatingContentRL.startAnimation(mySlideDownAnimation);
                laverieOperatingRL.setVisibility(View.GONE);
                laverieOperatingContentRL.setVisibility(View.GONE);
                break;

            case R.id.saveLocationBtn:
                // Fragment Pickup location
                Fragment pickUpLocationFragment = new PickUpLocation();
                locationBundle.putString("address", yourAddress);
                locationBundle.putString("address2", InviteUs_Address);
                locationBundle.putString("lng", String.valueOf(lng));
                locationBundle.putString("lat", String.valueOf(lat));

                locationBundle.putString("status", status);
                locationBundle.putString("buildingNumber", buildingnumber);
                locationBundle.putString("address_details", addressdetails);
                locationBundle.putString("map_name ", Mapname);
                locationBundle.putString("LocationID", coordinates.getResult().getId());
                locationBundle.putString("giveGet", giveGet);
                locationBundle.putBoolean("donationFlag", donation);
                locationBundle.putBoolean("isFromSavedLocations", isFromSavedLoc);


                fm.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down,
                        R.anim.slide_out_down, R.anim.slide_out_up).replace(R.id.mapFragmentRL, pickUpLocationFragment)
                        .addToBackStack("pickUpLocation")
                        .commit();
                pickUpLocationFragment.setArguments(locationBundle);

                break;
        }
    }


    @Override
    public void onCameraIdle() {
        // Does the same lookup and zone check as updateLocationInfo, but synchronously on the
        // calling thread, and it sends the request even when no address is found. When
        // PickUpLocation.FragmentClose is set, args take latitude and longitude from the arguments
        // instead of the camera, and lat and lng are left unchanged.
        LatLng latLng = new LatLng(mMap.getCameraPosition().target.latitude,
                mMap.getCameraPosition().target.longitude);

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses.size() > 0) {
                yourAddress = addresses.get(0).getThoroughfare();
                InviteUs_Address = addresses.get(0).getFeatureName();
                if (yourAddress!=null){
                    locationInfo.setText(yourAddress);
                } else {
                    locationInfo.setText(InviteUs_Address);
                }
            }

            if (PickUpLocation.FragmentClose){
                args.put("lng", longitude);
                args.put("lat", latitude);
            } else{
                args.put("lng", String.valueOf(latLng.longitude));
                args.put("lat", String.valueOf(latLng.latitude));
                lng = String.valueOf(latLng.longitude);
                lat = String.valueOf(latLng.latitude);
            }

            PICKUPBARGrey.setVisibility(View.VISIBLE);

            if (donation) {
                homePresenter.checkZoneDonation(this, args);
            } else {
                homePresenter.Home(this, args);
            }
            homeLoadedStatus = 1;

        } catch (IOException e) {
            // An IOException from the geocoder skips the request entirely, leaving the grey bar
            // and the status as they were.
            e.printStackTrace();
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker behaviour: it centres on the marker and
        // opens its info window.
        return false;
    }
}
