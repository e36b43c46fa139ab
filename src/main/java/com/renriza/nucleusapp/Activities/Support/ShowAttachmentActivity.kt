/*
 * Shows a support ticket's attachments as swipeable pages with a dot indicator and a download
 * button. onCreate first sets up the toolbar, then the helpers, then reads the saved attachment
 * list from preferences as JSON. It keeps only the entries whose value is non-empty and hands
 * those strings to the pager adapter. mClickedPosition tracks the shown page: it starts from the
 * intent extra, is remapped into the filtered list, is updated on every page change, and chooses
 * which string the download button passes on.
 */
package com.renriza.nucleusapp.Activities.Support

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Adapters.SupportItemsAdapters.AttachmnetScreensPagerAdapter
import com.renriza.nucleusapp.Helper.CommonHelper
import com.renriza.nucleusapp.Model.Support.Imagedata
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences
import com.renriza.nucleusapp.WebUrlHelper.ConnectionDetector
import com.renriza.nucleusapp.WebUrlHelper.NetworkHelper

class ShowAttachmentActivity : AppCompatActivity() {
    private val TAG = "ShowAttachmentActivity"
    var networkHelper: NetworkHelper? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var cd: ConnectionDetector? = null
    var mySchdulePager: ViewPager? = null
    var pagerIndicator: LinearLayout? = null
    private var dotsCount: Int = 0
    private var dots: ArrayList<ImageView> = ArrayList()
    val analysisData = ArrayList<String>()
    var mGetTicketImageList: ArrayList<Imagedata>? = ArrayList()
    var mClickedPosition: Int? = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_attachment)
        setActionBarTitle()
        // initializeHere must run before initComponents, because initComponents dereferences
        // userSavedPreferences with !!.
        initializeHere()
        initComponents()
    }

    private fun setActionBarTitle() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = "Show Attachment"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private fun initializeHere() {
        val context: Context = this
        networkHelper = NetworkHelper(context)
        userSavedPreferences = UserSavedPreferences(context)
        cd = ConnectionDetector(context)
    }

    private fun initComponents() {
        val bundle = intent!!
        // Falls back to page 0 when the intent carries no such extra.
        mClickedPosition = bundle.getIntExtra("mClickedPosition", 0)
        val gson = Gson()
        mGetTicketImageList = gson.fromJson<Any>(
            userSavedPreferences!!.supportAttachmentArray,
            object : TypeToken<ArrayList<Imagedata>>() {}.type
        ) as ArrayList<Imagedata>
        // Skips entries whose value is the empty string, so analysisData can be shorter than the
        // saved list; the pager and the download button both index into analysisData.
        for (i in mGetTicketImageList!!.indices) {
            if (mGetTicketImageList!![i].value != "") {
                analysisData.add(mGetTicketImageList!![i].value!!)
            }
        }
        // The pages hold only the non-empty values, so the clicked index is counted among those.
        mClickedPosition = mGetTicketImageList!!.take(mClickedPosition!!).count { it.value != "" }
        // Example: with values "a", "", "b" and a clicked index of 2, take(2) holds one non-empty
        // value, so the pager opens at 1, which is "b". The remap must happen before this call,
        // since both the first page and the first highlighted dot read mClickedPosition.
        setRecentScreenViewPagerComponents(analysisData)
        bindDownloadOptions()
    }

    private fun bindDownloadOptions() {
        val mDownloadOption=findViewById<ImageView>(R.id.supportDownloadIcon)
        // mClickedPosition is read when the icon is tapped, so the download uses whichever page
        // onPageSelected last recorded.
        mDownloadOption.setOnClickListener {
            val appName = resources.getString(R.string.app_name_nucleus_support)
            CommonHelper.mConvertBase64ToBitmapFile(
                this,
                analysisData[mClickedPosition!!],
                appName
            )

        }
    }

    private fun setRecentScreenViewPagerComponents(analysisData: ArrayList<String>) {
        pagerIndicator = findViewById<View>(R.id.viewPagerCountDots) as LinearLayout
        mySchdulePager = findViewById(R.id.pager_introduction)
        val fm = supportFragmentManager
        val mAdapterWebinar = AttachmnetScreensPagerAdapter(fm, analysisData)
        mySchdulePager!!.removeAllViews()
        mySchdulePager!!.adapter = mAdapterWebinar
        // currentItem is set before the listener is added, so this jump does not go through
        // onPageSelected.
        mySchdulePager!!.currentItem = mClickedPosition!!
        // Keeps one page on each side of the current one built.
        mySchdulePager!!.offscreenPageLimit = 1
        mySchdulePager!!.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Records the page for the download button, then draws only the dot at the selected
            // position as selected and resets every other dot.
            override fun onPageSelected(position: Int) {
                mClickedPosition = position
                for (i in 0 until dotsCount) {
                    if (i == position) {
                        dots[position].setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.selecteditem_dot,
                                null
                            )
                        )
                    } else {
                        dots[i].setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources, R.drawable.nonselecteditem_dot,
                                null
                            )
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The listener reads dots and dotsCount only when a page is selected, so filling them
        // after it is attached works.
        dotsCount = analysisData.size
        dots = ArrayList(dotsCount)

        // Clears any earlier dots so the indicator ends up with exactly one dot per page.
        pagerIndicator!!.removeAllViews()
        pagerIndicator!!.removeAllViewsInLayout()
        for (i in 0 until dotsCount) {
            dots.add(ImageView(this))
            dots[i].setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (i == mClickedPosition) R.drawable.selecteditem_dot else R.drawable.nonselecteditem_dot,
                    null
                )
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the dots are spaced 3 px apart on each side regardless
            // of screen density.
            params.setMargins(3, 0, 3, 0)
            pagerIndicator!!.addView(dots[i], params)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes the activity; every item, including this one, still
            // falls through to the superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
