package com.renriza.nucleusapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.room.Room;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renriza.nucleusapp.Activities.HomeDrawerActivity;
import com.renriza.nucleusapp.LocalDatabase.AppDatabase;
import com.renriza.nucleusapp.NotificationUtility.NotificationData;
import com.renriza.nucleusapp.NotificationUtility.NotificationItem;
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Receives the app's pushes. Each message is stored as an unread NotificationItem in the local
 * database "niji_android" (its data is the NotificationData JSON that the sender puts under the
 * data key "body", as SimulatorFragment does), posted as a notification that opens
 * HomeDrawerActivity on it (extras "comeFrom" = "Notification", "data" = the item's JSON), and
 * announced with the "refresh_notif" broadcast. A new token is kept in prefs ah_firebase/regId
 * and sent to the server again on the next start of HomeDrawerActivity.
 */
public class NijiFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "niji_notifications";

    @Override
    public void onNewToken(String token) {
        getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit().putString("regId", token).commit();
        new UserSavedPreferences(this).setIsRegisteredFcmId(false);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Gson gson = new Gson();
        String data = remoteMessage.getData().get("body");
        if (data == null) {
            // A message without the data body: its notification part becomes the item's data
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("nId", String.valueOf(System.currentTimeMillis() / 1000));
            if (remoteMessage.getNotification() != null) {
                jsonObject.addProperty("nTitle", remoteMessage.getNotification().getTitle());
                jsonObject.addProperty("nDescription", remoteMessage.getNotification().getBody());
            }
            data = jsonObject.toString();
        }
        NotificationData notificationData = gson.fromJson(data, NotificationData.class);

        NotificationItem notificationItem = new NotificationItem();
        notificationItem.nId = Integer.parseInt(notificationData.getnId());
        notificationItem.setData(data);
        notificationItem.setNotifyTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        notificationItem.setNotifyStatus(1);
        AppDatabase db = Room.databaseBuilder(this, AppDatabase.class, "niji_android").allowMainThreadQueries().build();
        // The row id lets the detail screen delete this very item
        notificationItem.id = (int) db.getNotificationDao().insertAll(notificationItem)[0];
        db.close();

        showNotification(notificationData.getnTitle(), notificationData.getnDescription(), gson.toJson(notificationItem));
        sendBroadcast(new Intent("refresh_notif"));
    }

    private void showNotification(String title, String message, String notificationItemJson) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(this, HomeDrawerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("comeFrom", "Notification");
        intent.putExtra("data", notificationItemJson);
        int requestCode = (int) (System.currentTimeMillis() & 0xfffffff);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(requestCode, builder.build());
    }
}
