/*
 * Computes a required-AFTE figure from seven inputs, each shown as a text field, a DiscreteSeekBar
 * and an info icon. Moving a seek bar writes its value into the matching field and recalculates.
 * Tapping an icon opens a dialog whose value, once applied, is written back to both the field and
 * the seek bar. The text fields are the calculator's state: applyAFTEFormula reads them back,
 * strips any "%", and writes a rounded whole number, never below 1, into the result TextView.
 * InitComponents must run before any listener fires, since every view reference is lateinit.
 */
package com.renriza.nucleusapp.Fragments.GroundStationFragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment

import com.renriza.nucleusapp.DiscreteSeekbar.DiscreteSeekBar
import com.renriza.nucleusapp.R

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * These keys match the literal "param1" and "param2" strings that newInstance writes into the
 * argument bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


/**
 * Acts as the click listener for the seven info icons; onClick tells them apart by view id.
 */
class GroundStationCalculatorFragment : Fragment(), View.OnClickListener {

    private lateinit var calIconCapacityUtilization: ImageView
    private lateinit var calIconExpectedHandle: ImageView
    private lateinit var calIconExpectedProductivity: ImageView
    private lateinit var calIconInfoVolume: ImageView
    private lateinit var calIconNoOfBusinessDays: ImageView
    private lateinit var calIconProductiveHours: ImageView
    private lateinit var calIconVolumeAllocation: ImageView
    /**
     * These fields hold display text, three of them with a trailing "%". applyAFTEFormula parses
     * them, so any format change here must be mirrored there.
     */
    private lateinit var calTxtCapacityUtilization: EditText
    private lateinit var calTxtExpectedHandle: EditText
    private lateinit var calTxtExpectedProductivity: EditText
    private lateinit var calTxtInfoVolume: EditText
    private lateinit var calTxtNoOfBusinessDays: EditText
    private lateinit var calTxtProductiveHours: EditText
    private lateinit var calTxtVolumeAllocation: EditText
    private lateinit var calTxtRequiredAFTE: TextView
    /**
     * Each seek bar mirrors one text field; its progress listener, set in InitComponents, keeps
     * the field in sync and triggers recalculation.
     */
    private lateinit var calSbInflowVolume: DiscreteSeekBar
    private lateinit var calSbVolumeAllocation: DiscreteSeekBar
    private lateinit var calSbExpectedHandle: DiscreteSeekBar
    private lateinit var calSbProductiveHours: DiscreteSeekBar
    private lateinit var calSbCapacityUtilization: DiscreteSeekBar
    private lateinit var calSbExpectedProductivity: DiscreteSeekBar
    private lateinit var calSbNoOfBusinessDays: DiscreteSeekBar

    /**
     * Reassigned every time openFilterDialog runs, so these fields always refer to the most
     * recently opened dialog only.
     */
    private lateinit var dialogFilter: AlertDialog
    private lateinit var reDialogFilterClose: ImageView
    lateinit var btnDialogApply: Button
    lateinit var edtDialogValue: AppCompatEditText
    private lateinit var txtDialogTitle: TextView

    private var rootView : View? = null

    var ARG_SCHEDULE_DATA = "shedule_data"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ground_station_calculator, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // rootView!! depends on onCreateView having inflated the layout; all lateinit views are
        // bound here.
        InitComponents(rootView!!)
    }

    private fun InitComponents(rootView: View) {

        calTxtRequiredAFTE = rootView.findViewById(R.id.cal_TxtRequiredAFTE)

        calTxtInfoVolume = rootView.findViewById(R.id.cal_TxtInfoVolume)
        calTxtVolumeAllocation = rootView.findViewById(R.id.cal_TxtVolumeAllocation)
        calTxtExpectedHandle = rootView.findViewById(R.id.cal_TxtExpectedHandle)
        calTxtProductiveHours = rootView.findViewById(R.id.cal_TxtProductiveHours)
        calTxtCapacityUtilization = rootView.findViewById(R.id.cal_TxtCapacityUtilization)
        calTxtExpectedProductivity = rootView.findViewById(R.id.cal_TxtExpectedProductivity)
        calTxtNoOfBusinessDays = rootView.findViewById(R.id.cal_TxtNoOfBusinessDays)

        calIconInfoVolume = rootView.findViewById(R.id.cal_IconInfoVolume)
        calIconInfoVolume.setOnClickListener(this)
        calIconVolumeAllocation = rootView.findViewById(R.id.cal_IconVolumeAllocation)
        calIconVolumeAllocation.setOnClickListener(this)
        calIconExpectedHandle = rootView.findViewById(R.id.cal_IconExpectedHandle)
        calIconExpectedHandle.setOnClickListener(this)
        calIconProductiveHours = rootView.findViewById(R.id.cal_IconProductiveHours)
        calIconProductiveHours.setOnClickListener(this)
        calIconCapacityUtilization = rootView.findViewById(R.id.cal_IconCapacityUtilization)
        calIconCapacityUtilization.setOnClickListener(this)
        calIconExpectedProductivity = rootView.findViewById(R.id.cal_IconExpectedProductivity)
        calIconExpectedProductivity.setOnClickListener(this)
        calIconNoOfBusinessDays = rootView.findViewById(R.id.cal_IconNoOfBusinessDays)
        calIconNoOfBusinessDays.setOnClickListener(this)


        calSbInflowVolume = rootView.findViewById(R.id.cal_SbInflowVolume)
        calSbVolumeAllocation = rootView.findViewById(R.id.cal_SbVolumeAllocation)
        calSbExpectedHandle = rootView.findViewById(R.id.cal_SbExpectedHandle)
        calSbProductiveHours = rootView.findViewById(R.id.cal_SbProductiveHours)
        calSbCapacityUtilization = rootView.findViewById(R.id.cal_SbCapacityUtilization)
        calSbExpectedProductivity = rootView.findViewById(R.id.cal_SbExpectedProductivity)
        calSbNoOfBusinessDays = rootView.findViewById(R.id.cal_SbNoOfBusinessDays)



        // fromUser is ignored, so a progress change set in code, such as from the dialog's apply
        // button, also rewrites the field and recalculates.
        calSbInflowVolume.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtInfoVolume.setText(value.toString())
                applyAFTEFormula()
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        // Volume allocation, expected handle and capacity utilization are shown with a "%" suffix,
        // which applyAFTEFormula strips before parsing.
        calSbVolumeAllocation.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtVolumeAllocation.setText(value.toString() + "%")
                applyAFTEFormula()

            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        calSbExpectedHandle.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtExpectedHandle.setText(value.toString() + "%")
                applyAFTEFormula()

            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        // Productive hours, expected productivity and business days are written as bare numbers
        // without a suffix.
        calSbProductiveHours.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtProductiveHours.setText(value.toString())
                applyAFTEFormula()

            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        calSbCapacityUtilization.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtCapacityUtilization.setText(value.toString() + "%")
                applyAFTEFormula()

            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        calSbExpectedProductivity.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtExpectedProductivity.setText(value.toString())
                applyAFTEFormula()

            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        calSbNoOfBusinessDays.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtNoOfBusinessDays.setText(value.toString())
                applyAFTEFormula()

            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

    }

    /**
     * The last argument chooses the dialog's limit: 0 allows up to 100 with a "%" label, 1 up to
     * 100, 2 up to 24 hours and 3 up to 31 days.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.cal_IconInfoVolume -> {
                setIconInflowVolume("Inflow Volume", calTxtInfoVolume, 1, calSbInflowVolume)
            }
            R.id.cal_IconVolumeAllocation -> {
                setIconInflowVolume("Volume allocation for Automation", calTxtVolumeAllocation, 0, calSbVolumeAllocation)

            }
            R.id.cal_IconExpectedHandle -> {
                setIconInflowVolume("Expected Handle", calTxtExpectedHandle, 0, calSbExpectedHandle)

            }
            R.id.cal_IconProductiveHours -> {
                setIconInflowVolume("AFTE Productive Hours / Day", calTxtProductiveHours, 2, calSbProductiveHours)

            }
            R.id.cal_IconCapacityUtilization -> {
                setIconInflowVolume("Capacity Utilization", calTxtCapacityUtilization, 0, calSbCapacityUtilization)

            }
            R.id.cal_IconExpectedProductivity -> {

                setIconInflowVolume("Expected Productivity / Hour", calTxtExpectedProductivity, 1, calSbExpectedProductivity)
            }
            R.id.cal_IconNoOfBusinessDays -> {
                setIconInflowVolume("INo. of Business Days for AFTE / Month", calTxtNoOfBusinessDays, 3, calSbNoOfBusinessDays)
            }
        }
    }

    private fun setIconInflowVolume(mTitle: String, mValues: EditText, type: Int, seekBar: DiscreteSeekBar) {
        // activity!! throws if the fragment is no longer attached when an icon is tapped.
        openFilterDialog(activity!!, mTitle, mValues, type, seekBar)
    }

    /**
     * Builds a new dialog each time, pre-filled from mValues, and attaches one validating
     * TextWatcher chosen by type. The apply button then writes the value into mValues and seekBar.
     */
    private fun openFilterDialog(context: Context,
                                 mTitle: String,
                                 mValues: EditText,
                                 type: Int,
                                 seekBar: DiscreteSeekBar) //type 0 = percentage up to 100, type 1 = value up to 100, type 2 = hours up to 24, type 3 = days up to 31
    {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val convertView = inflater.inflate(R.layout.dialog_afte_cal_input, null)
        txtDialogTitle = convertView.findViewById(R.id.dialog_txt_title)
        txtDialogTitle.setText(mTitle)

        edtDialogValue = convertView.findViewById(R.id.dialog_edt_value)
        reDialogFilterClose = convertView.findViewById(R.id.reDialogFilterClose)
        btnDialogApply = convertView.findViewById(R.id.dialog_cl_btn_apply)
        val txtValue = convertView.findViewById<TextView>(R.id.dialog_txt_value)

        dialogFilter = AlertDialog.Builder(activity!!)
                .setView(convertView)
                .create()

        // Removing the title and using a transparent window background leaves the inflated layout
        // as the whole visible dialog.
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogFilter.window!!.setGravity(Gravity.CENTER)
        dialogFilter.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The "%" is stripped so the edit box holds a bare number, and the cursor is placed after
        // it.
        edtDialogValue.setText(mValues.text.toString().replace("%", ""))
        edtDialogValue.setSelection(edtDialogValue.text!!.length)

        // Each watcher enables or disables the apply button against its limit. Empty text leaves
        // the button as it was. For type 2, typing "25" shows "Maximum 24 hours only" and disables
        // apply; deleting back to "2" enables it again.
        when (type) {
            0 -> {

                txtValue.visibility = View.VISIBLE
                txtValue.text = "%"

                edtDialogValue.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.toString().isNotEmpty()) {
                            if (type == 0) {
                                // Text that is not an Int, such as "12a" or a number too large for
                                // Int, becomes Int.MAX_VALUE and is therefore rejected as over the
                                // limit.
                                if ((s.toString().toIntOrNull() ?: Int.MAX_VALUE) <= 100) {
                                    btnDialogApply.isEnabled = true
                                } else {
                                    edtDialogValue.error = "Maximum value 100 only"
                                    btnDialogApply.isEnabled = false
                                }
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable) {}
                })
            }
            1 -> {

                txtValue.visibility = View.GONE
                edtDialogValue.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.toString().isNotEmpty()) {
                            if (type == 1) {
                                if ((s.toString().toIntOrNull() ?: Int.MAX_VALUE) <= 100) {
                                    btnDialogApply.isEnabled = true
                                } else {
                                    edtDialogValue.error = "Maximum value 100 only"
                                    btnDialogApply.isEnabled = false
                                }
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable) {}
                })
            }

            2 -> {

                txtValue.visibility = View.GONE
                edtDialogValue.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.toString().isNotEmpty()) {
                            if (type == 2) {
                                if ((s.toString().toIntOrNull() ?: Int.MAX_VALUE) <= 24) {
                                    btnDialogApply.isEnabled = true
                                } else {
                                    edtDialogValue.error = "Maximum 24 hours only"
                                    btnDialogApply.isEnabled = false
                                }
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable) {}
                })
            }

            3 -> {

                txtValue.visibility = View.GONE
                edtDialogValue.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.toString().isNotEmpty()) {
                            if (type == 3) {
                                if ((s.toString().toIntOrNull() ?: Int.MAX_VALUE) <= 31) {
                                    btnDialogApply.isEnabled = true
                                } else {
                                    edtDialogValue.error = "Maximum 31 days only"
                                    btnDialogApply.isEnabled = false
                                }
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable) {}
                })
            }

            else -> {
                txtValue.visibility = View.GONE
                if (edtDialogValue.text.toString().isNotEmpty()) {
                    val inFlowValue = edtDialogValue.text.toString().toInt()
                    seekBar.progress = inFlowValue

                }
            }

        }

        // Closing discards the edited value; mValues and the seek bar are left unchanged.
        reDialogFilterClose.setOnClickListener { dialogFilter.dismiss() }
        btnDialogApply.setOnClickListener {
            // Blank input is ignored, and the dialog stays open.
            if (edtDialogValue.text.toString().isBlank()) return@setOnClickListener
            mValues.setText(edtDialogValue.getText().toString().trim { it <= ' ' })
            // Only type 0 gets the "%" suffix back, matching the fields the percentage seek bars
            // write.
            if (type == 0) {
                val inFlowValue = edtDialogValue.text.toString().toInt()
                // Recalculation is left to the seek bar's progress listener; this handler does not
                // call applyAFTEFormula itself.
                seekBar.progress = inFlowValue
                mValues.setText("$inFlowValue%")
            } else {
                val inFlowValue = edtDialogValue.text.toString().toInt()
                seekBar.progress = inFlowValue
                mValues.setText("$inFlowValue")
            }
            dialogFilter.dismiss()
        }

        dialogFilter.show()
    }

    fun percentageCalculator(value: String?, percentage: String?): Double {
        return if (null != value && null != percentage) {
            val `val` = value.toDouble()
            val percentageVal = percentage.toDouble()
            val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
            df.format(`val` * (percentageVal / 100)).toDouble()
        } else {
            0.0
        }
    }

    /**
     * Reads all seven fields and recomputes the result. Example: inflow 100, allocation 100% gives
     * 100.0. Handle 100% gives a workload of 100.0. Capacity 10% is taken of the allocated volume,
     * giving 10.0. firstStep is 100 × 100 = 10000. With 8 hours, productivity 1 and 20 days,
     * secondStep is 8 × 1 × 10 × 20 = 1600. The result is 6.25, which displays as "6".
     */
    private fun applyAFTEFormula(){

        val inflowVolume = calTxtInfoVolume.text.toString()
        val volumeAllocation = calTxtVolumeAllocation.text.toString().replace("%", "")
        val expectedHandleTime = calTxtExpectedHandle.text.toString().replace("%", "")
        val aFTEProductiveHours = calTxtProductiveHours.text.toString()
        val capacityUtilization = calTxtCapacityUtilization.text.toString().replace("%", "")
        val expectedProductivityPerHour = calTxtExpectedProductivity.text.toString()
        val noOfBusinessDaysForAfte = calTxtNoOfBusinessDays.text.toString()

        val volumeAllocationValue: Double = percentageCalculator(inflowVolume, volumeAllocation)
        val workloadValue: Double = percentageCalculator(volumeAllocationValue.toString(), expectedHandleTime)
        // As written, capacityValue is the capacity percentage of the allocated volume, not the
        // bare percentage, so allocated volume enters the denominator as well.
        val capacityValue: Double = percentageCalculator(volumeAllocationValue.toString(), capacityUtilization)

        //Volume Allocation * Workload / (Productive hours * Expected Productivity per Hour * Capacity Utilization
        // * No. of Business days for AFTE)

        val firstStep = volumeAllocationValue * workloadValue
        val secondStep = aFTEProductiveHours.toDouble() * expectedProductivityPerHour.toDouble() *
                capacityValue * noOfBusinessDaysForAfte.toDouble()
        val result = firstStep / secondStep

        // The pattern "0" rounds to a whole number with DecimalFormat's default half-even mode, so
        // 6.5 gives "6" and 7.5 gives "8". This formatter uses the default locale, unlike
        // percentageCalculator.
        val df = DecimalFormat("0")
        val resultAFTE : String = df.format(result).toString()

        // A result that formats as "NaN" or rounds to "0" is shown as 1. Example: a result of
        // 0.078 formats as "0" and displays 1.
        if (resultAFTE == "NaN" || resultAFTE == "0"){
            calTxtRequiredAFTE.setText("1")
        }else{
            calTxtRequiredAFTE.setText(resultAFTE)
        }

    }




    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                GroundStationCalculatorFragment().apply {
                    // Stores both parameters in the arguments bundle under the same keys as
                    // ARG_PARAM1 and ARG_PARAM2.
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
