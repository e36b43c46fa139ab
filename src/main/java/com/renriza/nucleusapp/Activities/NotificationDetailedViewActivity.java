/*
 * Shows one notification passed in as JSON under the intent extra "notificationDetails", fills
 * four text views from its nested data payload, and posts the device and notification ids to the
 * server. onCreate opens the Room database and parses the outer item, and onStart parses the inner
 * data string, formats the time and sends the update. Leaving by the up button, by back or by
 * delete broadcasts "refresh_notif" and then finishes, so a listener can reload its list. The
 * database opened in onCreate is closed in onDestroy.
 */
package com.renriza.nucleusapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.room.Room;

import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.renriza.nucleusapp.LocalDatabase.AppDatabase;
import com.renriza.nucleusapp.NotificationUtility.NotificationData;
import com.renriza.nucleusapp.NotificationUtility.NotificationItem;
import com.renriza.nucleusapp.R;
import com.renriza.nucleusapp.WebUrlHelper.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationDetailedViewActivity extends AppCompatActivity {

    TextView txtTitle,txtDesc,txtType,txtTime;

    /**
     * Stays null when the extra is missing; onStart then shows nothing, and delete passes null to
     * the DAO.
     */
    NotificationItem notificationItem;

    Gson gson;

    AppDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detailed_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Notification");
        // allowMainThreadQueries lets deleteNotification run its DAO call directly on the UI
        // thread; the name "niji_android" selects the database file.
        db = Room.databaseBuilder(this,
                AppDatabase.class, "niji_android").allowMainThreadQueries().build();

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtDesc = (TextView) findViewById(R.id.txtDesc);
        txtType = (TextView) findViewById(R.id.txtNotifyType);
        txtTime = (TextView) findViewById(R.id.txtTime);


       gson = new Gson();

        String text = getIntent().getStringExtra("notificationDetails");
        if (text != null) {
            // Malformed JSON throws here, because this parse is not inside a try.
            notificationItem = gson.fromJson(text, NotificationItem.class);
        }

    }



    @Override
    protected void onStart() {
        super.onStart();

        // Any exception, such as a parse error or null data, is logged. Fields not yet set stay
        // blank and the server update is skipped.
        try {
            if (notificationItem != null) {
                // The item's data field is itself a JSON string, so it needs a second parse into
                // NotificationData.
                NotificationData notificationData = gson.fromJson(notificationItem.getData(), NotificationData.class);

                txtTitle.setText(notificationData.getnTitle());
                txtDesc.setText(notificationData.getnDescription());
                // Joins type and name with " - ", for example "Alert - Payroll".
                txtType.setText(notificationData.getnType()+" - "+notificationData.getnName());

                SimpleDateFormat apiDateForm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Turns the API's 24-hour text into a 12-hour form with an abbreviated month name
                // and an AM/PM marker, using the default locale.
                SimpleDateFormat myDateForm = new SimpleDateFormat("yyyy-MMM-dd hh:mm aa");

                Date date = apiDateForm.parse(notificationItem.getNotifyTime());
                txtTime.setText(myDateForm.format(date));

                // Runs on every onStart, so returning to this screen posts the update again.
                updateNotificationFlag(notificationData.getnId());
            }

        }catch (Exception ex){
            Log.e("NotificationDetail", "Failed to show notification details", ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notification_detailed, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finishing, the call still falls through to super, as the delete branch does.
        if(item.getItemId()==android.R.id.home){
            sendBroadcast(new Intent("refresh_notif"));
            finish();
        }else {
            if(item.getItemId()==R.id.action_delete){
                deleteNotification(notificationItem);
            }
        }
        return super.onOptionsItemSelected(item);
    }


    private void deleteNotification(NotificationItem notificationItem){
        db.getNotificationDao().deleteAll(notificationItem);
        sendBroadcast(new Intent("refresh_notif"));
        finish();
    }

    public void updateNotificationFlag(String notifyID) {
        // ANDROID_ID gives a per-device string that the server gets as DeviceID.
        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Ion.with(this)
                .load("POST", Config.updateNotificationUrl)
                .setTimeout(300000)
                .setBodyParameter("DeviceID", deviceId)
                .setBodyParameter("NotificationId", notifyID)
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, Response<String> result) {
                        // Errors are only printed, and the screen is never told whether the update
                        // succeeded.
                        if (e != null) {
                            e.printStackTrace();
                        } else if (result != null) {
                            if (result.getResult() != null) {
                                Log.d("resultFCM", result.getResult().toString());
                                result.getResult().toString().contains("Successflly");
                            }
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action so the refresh broadcast is sent before closing.
        sendBroadcast(new Intent("refresh_notif"));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Guards against onCreate having failed before the database was built.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }
}
