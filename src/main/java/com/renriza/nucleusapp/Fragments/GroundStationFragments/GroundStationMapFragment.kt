/*
 * Shows the locations of ground station bots as markers on a Google map, with a custom info window
 * for each marker. onActivityCreated registers two broadcast receivers, loads the stored
 * preferences, asks for the map asynchronously and, if a business map id is stored and the device
 * is online, posts a location request. The reply is parsed into gsBotLocationArrayList. Markers
 * are drawn by whichever comes second, the reply through setMapData or the map through onMapReady,
 * so the two may arrive in either order. Each plot rebuilds the marker-to-data lookup that the
 * info window adapter reads, and every failure path only hides the progress bar.
 */
package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.androidnetworking.common.Priority
import com.github.siyamed.shapeimageview.CircularImageView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.renriza.nucleusapp.Model.MapMarker
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.Constants
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper
import com.renriza.nucleusapp.WebUrlHelper.OnNetworkResponse
import com.renriza.nucleusapp.WebUrlHelper.WebServicesUrlHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * cd, userSavedPreferences and networkHelper are assigned in onActivityCreated, and the request,
 * receiver and click-listener code dereferences them with !!, so none of it may run before that
 * method.
 */
class GroundStationMapFragment : Fragment(), OnNetworkResponse, OnMapReadyCallback {

    private var rootView: View? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var serverName: String? = null
    private var clickListenerError: View.OnClickListener? = null

    private val TAG = "GroundStationMapFragment"

    /**
     * Holds the last parsed reply, so onMapReady can still plot a list that arrived before the map
     * was ready.
     */
    private var gsBotLocationArrayList: ArrayList<MapMarker>? = null

    // Network Helper Class
    private var networkHelper: NetworkHelper? = null

    private var mMap: GoogleMap? = null

    //Markers for Custom Boxes
    private var mMarkersHashMap: HashMap<Marker, MapMarker>? = null


    /**
     * These hold the coordinates of the last marker whose info window was tapped, and stay 0.0
     * until a tap happens.
     */
    private var latPosition = 0.00
    private var longPosition = 0.00

    fun getGsBotLocationArrayList(): ArrayList<MapMarker>? {
        return gsBotLocationArrayList
    }

    fun setGsBotLocationArrayList(gsBotLocationArrayList: ArrayList<MapMarker>?) {
        this.gsBotLocationArrayList = gsBotLocationArrayList
    }

    fun getNetworkHelper(): NetworkHelper? {
        return networkHelper
    }

    fun setNetworkHelper(networkHelper: NetworkHelper?) {
        this.networkHelper = networkHelper
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_ground_station_map, container, false)

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both receivers are registered on the activity and are removed in onDestroy. The
        // "refresh" receiver only shows the offline state, and only when the current fragment is
        // Dashboard.
        requireActivity().registerReceiver(mRefreshBotLocationListData, IntentFilter("refresh"))
        // The bot list page sends "refresh_map_fragment" after each reload; the map reloads with it.
        requireActivity().registerReceiver(mRefreshMapData, IntentFilter("refresh_map_fragment"))
        // Preferences and the connection detector must exist before checkInternetConnection, and
        // networkHelper before getGroundStationMapList, because both are dereferenced with !!.
        getUserSavedPreferenceData()
        networkHelper = NetworkHelper(requireActivity() as Context)
        // The map is looked up by R.id.map in the child fragment manager, and the !! throws if the
        // layout lacks it. onMapReady arrives later, so the request made below may finish before
        // or after the map is ready.
        val mapFragment = childFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
        checkInternetConnection()

    }


    private fun checkInternetConnection() {
        // Builds a retry listener that reloads when online and otherwise stops the progress bar.
        clickListenerError = View.OnClickListener {
            if (cd!!.isConnectedToInternet) {
                getGroundStationMapList()
            } else {
                showFailedMessage()
            }
        }

        // Without a stored, non-empty business map id no request is sent, and the progress bar is
        // left untouched.
        if (userSavedPreferences!!.businessMapId != null && userSavedPreferences!!.businessMapId.isNotEmpty()) {
            if (cd!!.isConnectedToInternet) {
                getGroundStationMapList()
            } else {
                showNoInternetConnection()
            }
        }
    }


    //get UserSaved Preferences
    private fun getUserSavedPreferenceData() {
        //Inter net Connection check
        cd = ConnectionDetector(activity)

        // get user data from session
        userSavedPreferences = UserSavedPreferences(activity)
    }


    fun setMapData(myMapBotsLocationList: List<MapMarker>) {
        MarkerOptions()
        // Markers are only drawn once onMapReady has stored the map. A list delivered before then
        // stays in gsBotLocationArrayList and onMapReady plots it.
        if (mMap != null) {
            plotMarkers(myMapBotsLocationList)
        }
    }

    private fun plotMarkers(marker: List<MapMarker>) {
        // A fresh lookup is built on every plot, and the markers of the last plot go with it (the
        // bot list's reload replots), since the info window adapter resolves its data only here.
        mMap!!.clear()
        mMarkersHashMap = HashMap()
        if (marker.isNotEmpty()) {
            for (marker1 in marker) {
                if (marker1.Lat != null && marker1.Lon != null && marker1.Lat != ""
                        && marker1.Lon != ""
                ) {
                    val position = LatLng(marker1.Lat!!.toDouble(), marker1.Lon!!.toDouble())

                    val options = MarkerOptions().position(position)

                    val bitmapdraw = ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.icon_map_marker
                    ) as BitmapDrawable
                    val b = bitmapdraw.bitmap
                    // The drawable is scaled to 100 by 100 pixels for every marker.
                    val smallMarker = Bitmap.createScaledBitmap(b, 100, 100, false)
                    options.icon(BitmapDescriptorFactory.fromBitmap(smallMarker))

                    // The Marker returned by addMarker is the key that getInfoContents uses later
                    // to find its row.
                    mMap!!.addMarker(options).also { marker2 -> mMarkersHashMap!![marker2!!] = marker1 }
                    // Each call replaces the previous adapter, and every new adapter inflates its
                    // own view in init.
                    mMap!!.setInfoWindowAdapter(MarkerInfoWindowAdapter())
                    mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 3F))

                }
            }
            InitializeMap()
        }
    }

    /**
     * Initialize Map for set listner for Custom InfoWindows
     */
    private fun InitializeMap() {
        // The click listener and UI settings are only set after a plot that had at least one row.
        if (mMap != null) {

            //Set Listner for InfoWindow Events
            mMap!!.setOnInfoWindowClickListener { marker ->
                latPosition = marker.position.latitude
                Log.e("latpos", "maplat$latPosition")
                longPosition = marker.position.longitude
                Log.e("longpos", "maplong$longPosition")
            }

            mMap!!.uiSettings.isZoomControlsEnabled = true
            mMap!!.uiSettings.isRotateGesturesEnabled = true
            mMap!!.uiSettings.isCompassEnabled = true
        }

    }

    /**
     * getInfoWindow returns null, so the map keeps its default frame and asks getInfoContents for
     * the inner view. The single view inflated in init is reused for every marker shown through
     * this adapter.
     */
    inner class MarkerInfoWindowAdapter : GoogleMap.InfoWindowAdapter {
        internal var v: View

        override fun getInfoContents(marker: Marker): View? {
            v.layoutParams = RelativeLayout.LayoutParams(900, RelativeLayout.LayoutParams.WRAP_CONTENT)
            val displayMetrics = DisplayMetrics()
            activity!!.windowManager
                    .defaultDisplay
                    .getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            val widthDpi = displayMetrics.xdpi
            val heightDpi = displayMetrics.ydpi

            // The width is fixed at 900 pixels, or 950 on screens of 6.5 inches or more. For
            // example, 1080 by 2340 pixels at 400 dpi gives 2.7 by 5.85 inches and a diagonal of
            // about 6.44, so the width is 900.
            val widthInches = width / widthDpi
            val heightInches = height / heightDpi

            val diagonalInches = Math.sqrt((widthInches * widthInches + heightInches * heightInches).toDouble())
            if (diagonalInches >= 6.5) {
                // 6.5inch device or bigger
                v.layoutParams = RelativeLayout.LayoutParams(950, RelativeLayout.LayoutParams.WRAP_CONTENT)
            } else {
                // smaller device
                v.layoutParams = RelativeLayout.LayoutParams(900, RelativeLayout.LayoutParams.WRAP_CONTENT)
            }

            // This throws if the marker is not in the lookup built by the latest plot.
            val infoWindowData: MapMarker = mMarkersHashMap!![marker]!!
            val profile = v.findViewById<CircularImageView>(R.id.profile)
            val botsLocation = v.findViewById<TextView>(R.id.botsLocation)
            val botPlace = v.findViewById<TextView>(R.id.botPlace)
            val botsAddress = v.findViewById<TextView>(R.id.botsAddress)
            botsLocation.text = infoWindowData.Location
            try {
                // Location is read as comma-separated parts: the second part goes to botPlace and
                // the third to botsAddress, untrimmed. With fewer than three parts the index
                // throws and the error is swallowed; views it does not reach stay blank.
                botPlace.text = ""
                botsAddress.text = ""
                // For example, "Site, North Block, Gate 2" gives " North Block" and " Gate 2",
                // each with its leading space kept.
                botPlace.text = infoWindowData.Location!!.split(",").toTypedArray()[1]
                botsAddress.text = infoWindowData.Location!!.split(",").toTypedArray()[2]
            } catch (e: Exception) {
            }
            return v
        }

        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        init {
            v = activity!!.layoutInflater.inflate(R.layout.info_window_layout, null)
        }
    }



    /**
     * Returns without doing anything when the view is gone, and otherwise shows the progress bar
     * until a reply path hides it.
     */
    private fun getGroundStationMapList() {
        val root = view ?: return

        root.findViewById<ProgressBar>(R.id.progressBar).visibility = ProgressBar.VISIBLE
        if (userSavedPreferences!!.serverDetails == null) {
            serverName = ""
        } else {
            serverName = userSavedPreferences!!.serverDetails.servername
        }

        //Header
        val fHeaders = HashMap<String, String>()

        //Pass Value in Header
        val fParamsHeader = HashMap<String, String>()

        // The header value is token_type, a space, then access_token; a token_type of "Bearer" and
        // a token of "xyz" give "Bearer xyz". With no stored token, the header is sent empty.
        if (userSavedPreferences!!.accessToken != null) {
            fParamsHeader[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type.toString() + " " + userSavedPreferences!!.accessToken.access_token
        }

        //Request body
        val params = JsonObject()
        try {
            // authentication and userID must be non-null, because a null here throws a
            // NullPointerException out of this method. The server name falls back to an empty
            // string when no server details are stored.
            params.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            params.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            params.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID!!)
            params.addProperty(Constants.GETSERVERNAME, serverName!!)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }

        // The tag "GetMapLocationData" is what onNetworkResponse matches to recognise this reply.
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_GROUNDSTATION_MAPLOCATION_LIST, fParamsHeader, params, Priority.HIGH, "GetMapLocationData", this)
    }

    /**
     * Any code other than 0, or any other tag, takes the timeout path. The reply must be valid
     * JSON containing both an Authentication key and a data key, because the JSONObject
     * constructor and get throw otherwise. A JSON null in data is caught by its "null" string
     * form.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {
        if (responseCode == 0 && tag == "GetMapLocationData") {
            val objResponse = JSONObject(response)
            if (objResponse["Authentication"] != "Authentication Failed") {
                if (objResponse["data"] != null && objResponse["data"].toString() != "null") {
                    gsBotLocationArrayList = Gson().fromJson<ArrayList<MapMarker>>(objResponse["data"].toString(),
                            object : TypeToken<ArrayList<MapMarker>>() {}.type)!!
                    // The list is stored before the view check, so a reply that arrives without a
                    // view is not plotted but is kept for a later onMapReady.
                    val root = view ?: return
                    setMapData(gsBotLocationArrayList!!)

                    root.findViewById<ProgressBar>(R.id.progressBar).visibility = ProgressBar.GONE
                } else {
                    showNoDataFoundMessage()
                }
            } else {
                HyperLog.i(TAG, "Response is Null or Empty " + objResponse["data"])
                showNoDataFoundMessage()
            }
        } else {
            showTimeOutException()
        }
    }


    /**
     * This receiver never reloads the data; it only shows the offline state.
     */
    private val mRefreshBotLocationListData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {


            if (userSavedPreferences!!.currentFragment == "Dashboard") {
                if (!cd!!.isConnectedToInternet) {
                    showNoInternetConnection()
                }
            }
        }
    }

    private val mRefreshMapData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The map data is reloaded through the same business-map-id and connectivity checks
            // used at startup.
            checkInternetConnection()
        }
    }

    /**
     * Unregistering throws IllegalArgumentException for a receiver that was never registered, and
     * requireActivity throws once the fragment is detached. Both cases are caught and only
     * printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            requireActivity().unregisterReceiver(mRefreshBotLocationListData)
            requireActivity().unregisterReceiver(mRefreshMapData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment; the parameters are currently unused.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): GroundStationMapFragment {
            return GroundStationMapFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    /**
     * The map has no message area, so a failed or empty reply only stops the progress bar.
     */
    private fun hideProgressBar() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = ProgressBar.GONE
    }

    private fun showNoDataFoundMessage() {
        hideProgressBar()
    }

    private fun showFailedMessage() {
        hideProgressBar()
    }

    private fun showNoInternetConnection() {
        hideProgressBar()
    }

    private fun showTimeOutException() {
        hideProgressBar()
    }

    /**
     * The map is switched to hybrid, and a list stored before the map was ready is plotted now.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
        if (gsBotLocationArrayList != null) {
            plotMarkers(gsBotLocationArrayList!!)
        }
    }
}
